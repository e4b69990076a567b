package com.app.clubfinder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.app.clubfinder.model.CL_Common_Model;
import com.app.clubfinder.model.CL_Search_By_Keyword_Model;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class TabbarTest {

    /** Taps a tab on a fresh find-out-more screen, which has all four; checks it finishes and returns what it opened. */
    private static String tab(int id) {
        Activity screen = Robolectric.buildActivity(CL_Find_Out_More.class).setup().get();
        screen.findViewById(id).performClick();
        assertTrue(screen.isFinishing());
        return shadowOf(screen).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void eachTabOpensItsScreen() {
        CL_Common_Model.arrayList_SearchResult = null;
        CL_Common_Model.arrayList_SearchResult_MI = null;
        CL_SearchResult_Detail.int_click_login_detail = 1;
        assertEquals(CL_AboutRotary.class.getName(), tab(R.id.btn_aboutRotary));
        assertEquals(CL_Favorites.class.getName(), tab(R.id.btn_favorite));
        assertEquals(CL_Settings.class.getName(), tab(R.id.btn_settings));
        assertEquals(0, CL_SearchResult_Detail.int_click_login_detail);
        assertEquals(CL_SearchActivity.class.getName(), tab(R.id.btn_findClub));
    }

    @Test
    public void findClubReturnsToHeldResultsElseStartsAFreshSearch() {
        CL_Search_By_Keyword_Model club = new CL_Search_By_Keyword_Model();
        CL_Common_Model.arrayList_SearchResult = new ArrayList<CL_Search_By_Keyword_Model>();
        CL_Common_Model.arrayList_SearchResult.add(club);
        CL_Common_Model.arrayList_SearchResult_MI = null;
        CL_SearchResult.mondayClubList.clear();
        CL_SearchResult.mondayClubList.add(club);
        assertEquals(CL_SearchResult.class.getName(), tab(R.id.btn_findClub));
        assertEquals(1, CL_Common_Model.arrayList_SearchResult.size());

        // Back on a tab screen drops the held results and finishes the screens the tab bar holds.
        Activity favorites = Robolectric.buildActivity(CL_Favorites.class).setup().get();
        Robolectric.buildActivity(CL_AboutRotary.class).setup().get().onBackPressed();
        assertTrue(favorites.isFinishing());
        assertEquals(0, CL_Common_Model.arrayList_SearchResult.size());
        assertEquals(0, CL_SearchResult.mondayClubList.size());

        CL_SearchActivity.isNearMe = true;
        CL_SearchActivity.flag = true;
        assertEquals(CL_SearchActivity.class.getName(), tab(R.id.btn_findClub));
        assertFalse(CL_SearchActivity.isNearMe);
        assertFalse(CL_SearchActivity.flag);
    }
}
