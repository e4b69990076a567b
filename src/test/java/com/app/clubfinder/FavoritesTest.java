/*
 * Tests CL_Favorites against clubs stored in table 1 of CL_GetDB. With no rows it shows the empty
 * message and hides the list. With two saved clubs the list shows them in the order they were
 * saved. Tapping a row starts CL_SearchResult_Detail with the club's name, id, district and key,
 * and fills the shared static detail model from the stored row. That screen then offers Refresh
 * and Delete, and a deleted club is gone once the list activity resumes.
 */
package com.app.clubfinder;

import static org.junit.Assert.assertEquals;
import static com.app.clubfinder.CL_GetDB.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.app.clubfinder.model.CL_Common_Model;
import com.app.clubfinder.model.CL_Search_Result_Detail_Model;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class FavoritesTest {

    /** Saves a club as CL_SearchResult_Detail.fun_add_to_favorite does: table 1 with its 26 columns. */
    private static void save(CL_GetDB db, String... v) {
        // Values are matched to columns by position, so v must hold at least 26 values in this
        // order; fewer throws ArrayIndexOutOfBoundsException and extra values are ignored.
        String[] cols = {COL0_CLUB_DETAIL_CLUB_ID, COL1_CLUB_DETAIL_DIST, COL2_CLUB_DETAIL_CLUB_KEY, COL3_CLUB_DETAIL_CLUB_NAME, COL4_CLUB_DETAIL_ADR_MEETING_NAME_EXT, COL5_CLUB_DETAIL_ADR_LINE1,
                COL6_CLUB_DETAIL_ADR_LINE2, COL7_CLUB_DETAIL_ADR_LINE3, COL8_CLUB_DETAIL_ADR_POST_CODE,
                COL9_CLUB_DETAIL_CLUB_STATE, COL10_CLUB_DETAIL_CLUB_COUNTRY, COL11_CLUB_DETAIL_WEBSITE,
                COL12_CLUB_DETAIL_MEETS_DAY, COL13_CLUB_DETAIL_MEETS_TIME, COL14_CLUB_DETAIL_P_NAME,
                COL15_CLUB_DETAIL_P_CONTACT, COL16_CLUB_DETAIL_P_MAIL, COL17_CLUB_DETAIL_S_NAME,
                COL18_CLUB_DETAIL_S_CONTACT, COL19_CLUB_DETAIL_S_MAIL, COL20_CLUB_DETAIL_LATITUDE,
                COL21_CLUB_DETAIL_LONGITUDE, COL22_CLUB_DETAIL_CITY, COL23_CLUB_DETAIL_G_NAME,
                COL24_CLUB_DETAIL_G_CONTACT, COL25_CLUB_DETAIL_G_MAIL};
        HashMap<String, Object> map = new HashMap<String, Object>();
        for (int i = 0; i < cols.length; i++) {
            map.put(cols[i], v[i]);
        }
        db.insertQuery(1, map);
    }

    private static String name(CL_Favorites favorites, int row) {
        // Each row view is built directly from the adapter with no recycled view, and the club
        // name is read from its name TextView.
        View view = favorites.lstv_favorite.getAdapter().getView(row, null, favorites.lstv_favorite);
        return ((TextView) view.findViewById(R.id.txtv_clubname_listview_searchresult)).getText().toString();
    }

    @Test
    public void listsSavedClubsAndOpensOne() {
        CL_SearchResult_Detail.int_click_fav = 0;
        // The detail model is cleared so the one checked after the tap can only come from that
        // tap.
        CL_Common_Model.SearchResult_Detail_Model = null;
        CL_Favorites none = Robolectric.buildActivity(CL_Favorites.class).setup().get();
        assertEquals(View.VISIBLE, none.txtv_noFavorites.getVisibility());
        assertEquals(View.GONE, none.lstv_favorite.getVisibility());

        CL_GetDB db = new CL_GetDB(none);
        String[] club = {"30104", "5010", "K-1004", "Club of Salem Riverfront", "Riverfront Pavilion", "116 Water St NE",
                "Upper Deck", "Enter from the park side", "97301", "OR", "United States", "https://salem-riverfront.example.org",
                "Fri", "1230", "Gray Nakamura", "503-555-0117", "gray.nakamura@example.org", "Harper Quist", "503-555-0118",
                "harper.quist@example.org", "44.9448", "-123.0440", "Salem", "Dana Whitfield", "503-555-0101",
                "governor.5010@example.org"};
        // The copy differs only in id, key and name, giving a second club; it is saved first and
        // so is expected at row 0.
        String[] other = club.clone();
        other[0] = "30101";
        other[2] = "K-1001";
        other[3] = "Club of Salem";
        save(db, other);
        save(db, club);

        ActivityController<CL_Favorites> controller = Robolectric.buildActivity(CL_Favorites.class).setup();
        CL_Favorites favorites = controller.get();
        assertEquals(View.GONE, favorites.txtv_noFavorites.getVisibility());
        assertEquals("Club of Salem", name(favorites, 0));
        assertEquals("Club of Salem Riverfront", name(favorites, 1));

        // Row 1 is the Riverfront club; its detail screen is started later than the click, so the
        // test waits for it.
        shadowOf(favorites.lstv_favorite).performItemClick(1);
        TestHost.waitFor(() -> shadowOf(favorites).peekNextStartedActivity() != null);
        Intent opened = shadowOf(favorites).getNextStartedActivity();
        assertEquals(CL_SearchResult_Detail.class.getName(), opened.getComponent().getClassName());
        assertEquals("Club of Salem Riverfront", opened.getStringExtra("club_name"));
        assertEquals("30104", opened.getStringExtra("club_id"));
        assertEquals("5010", opened.getStringExtra("club_district_id"));
        assertEquals("K-1004", opened.getStringExtra("club_key"));
        // The model carries columns of the stored row, such as the meeting name extension, the
        // secretary and the district governor's e-mail.
        CL_Search_Result_Detail_Model model = CL_Common_Model.SearchResult_Detail_Model;
        assertEquals("Riverfront Pavilion", model.getStr_adr_meeting_name_ext());
        assertEquals("Harper Quist", model.getStr_Secretary_name());
        assertEquals("governor.5010@example.org", model.getStr_DistrictGovernor_Email());

        CL_SearchResult_Detail detail = Robolectric.buildActivity(CL_SearchResult_Detail.class, opened).setup().get();
        TestHost.waitFor(() -> ((TextView) detail.findViewById(R.id.txtv_club_name_SRD)).getText().length() > 0);
        assertEquals("Club of Salem Riverfront", ((TextView) detail.findViewById(R.id.txtv_club_name_SRD)).getText().toString());
        // Opened from favorites, the add button reads Refresh and the delete button shows.
        assertEquals("Refresh", ((Button) detail.findViewById(R.id.btn_add_to_favorite_SRD)).getText().toString());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.btn_delete_SRD).getVisibility());

        // Deleted there, it is gone when the list shows again.
        detail.findViewById(R.id.btn_delete_SRD).performClick();
        // Cycling the list activity through stop, restart and resume makes it show the table
        // again, now with one row instead of two.
        controller.pause().stop().restart().start().resume();
        assertEquals(1, favorites.lstv_favorite.getCount());
        assertEquals("Club of Salem", name(favorites, 0));
    }
}
