/*
 * Drives the club search screens under Robolectric. Each scenario starts the search activity,
 * enters a keyword or sets a fixed GPS fix, and clicks a search button. It then builds the result
 * activity from the intent the search started. The helpers read the expandable list back as day
 * headers with their club rows, tap headers or rows through the list's packed-position mapping,
 * and follow a map pin through its confirmation dialog. openedDetail checks that each path ends in
 * the detail activity. Static fields on the search, common, overlay and parser classes carry state
 * between screens, so setUp clears them before every test and seeds one district.
 */
package com.app.clubfinder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.app.clubfinder.model.CL_Common_Model;
import com.app.clubfinder.model.CL_District_Model;
import com.app.clubfinder.model.CL_Parser_District;
import com.app.clubfinder.model.CL_Search_By_Keyword_Model;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Runs on Robolectric so activities, views, location, maps and dialogs work on the JVM without a
 * device.
 */
@RunWith(RobolectricTestRunner.class)
public class CL_SearchResultTest {

    /**
     * Result screen built by the latest search call; shown, tap, tapPin and openedDetail all act
     * on it, so search must run first.
     */
    private CL_SearchResult result;
    /**
     * The result screen's expandable list, looked up again after each search; shown and tap read
     * its adapter through it.
     */
    private ExpandableListView list;

    @Before
    public void setUp() {
        // Started before any activity is built; the contacts provider it returns is not used by
        // these tests.
        TestHost.start();
        // The search mode flags are static, so a near-me search in one test would otherwise change
        // the path the next test takes.
        CL_SearchActivity.isNearMe = false;
        CL_SearchActivity.flag = false;
        // Cleared so a position stored by an earlier near-me search can't carry into a keyword
        // search.
        CL_Common.str_latitude = null;
        CL_Common.str_longitude = null;
        // Result lists and the chosen detail are static models shared between screens; nulling
        // them makes each assertion depend only on this test's own search.
        CL_Common_Model.arrayList_SearchResult = null;
        CL_Common_Model.arrayList_SearchResult_MI = null;
        CL_Common_Model.SearchResult_Detail_Model = null;
        // A detail screen referenced from an earlier test would otherwise still be held here.
        CL_MapItemizedOverlay.clSearchResultDetail = null;
        // The district list is emptied and given one entry with id 5010, the district id that
        // keyword results are later checked to carry into the detail intent.
        CL_Parser_District.arrlst_District.clear();
        CL_District_Model district = new CL_District_Model();
        district.setStr_district_id("5010");
        CL_Parser_District.arrlst_District.add(district);
    }

    /** Runs a search on CL_SearchActivity (keyword, or near me from Salem's centre when null) and opens what it starts. */
    private void search(String keyword) {
        // A fresh search activity on each call, so one test can run a keyword search and then a
        // near-me search in turn.
        CL_SearchActivity search = Robolectric.buildActivity(CL_SearchActivity.class, new Intent()).setup().get();
        if (keyword == null) {
            // Salem's centre is set as the last GPS fix, and MyCurrentLocation then reads it, so a
            // position is known before the near-me button is clicked.
            Location salem = new Location(LocationManager.GPS_PROVIDER);
            salem.setLatitude(44.9429);
            salem.setLongitude(-123.0351);
            shadowOf((LocationManager) search.getSystemService(Context.LOCATION_SERVICE))
                    .setLastKnownLocation(LocationManager.GPS_PROVIDER, salem);
            new CL_Common(search).new MyCurrentLocation().getLocation(search);
        } else {
            ((EditText) search.findViewById(R.id.edt_keywordSA)).setText(keyword);
        }
        // A null keyword clicks the near-me button; any other keyword clicks the keyword search
        // button.
        search.findViewById(keyword == null ? R.id.btn_nearMeSA : R.id.btn_searchSA).performClick();
        // The result screen may be started later than the click, so this waits until an intent is
        // queued before taking it.
        TestHost.waitFor(() -> shadowOf(search).peekNextStartedActivity() != null);
        // getNextStartedActivity removes the intent from the queue, so a second search in the same
        // test waits for a new one.
        result = Robolectric.buildActivity(CL_SearchResult.class, shadowOf(search).getNextStartedActivity()).setup().get();
        // Idles the main looper so the work the result screen posted during setup has run before
        // the list is read.
        shadowOf(Looper.getMainLooper()).idle();
        list = (ExpandableListView) result.findViewById(R.id.exlv_searchresultSR);
    }

    /** Each header with the texts of its rows, e.g. "Monday: Club of Salem 12:00 PM, ...". */
    private List<String> shown() {
        // Each group is one header. The builder writes "header:", then a space before the first
        // row and ", " before each later one. This gives "Tuesday: Club of Salem Capitol 7:15 AM",
        // or "More Clubs...:" for a header with no rows.
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        List<String> groups = new ArrayList<String>();
        for (int g = 0; g < adapter.getGroupCount(); g++) {
            StringBuilder sb = new StringBuilder((String) adapter.getGroup(g)).append(":");
            for (int c = 0; c < adapter.getChildrenCount(g); c++) {
                // Each row is inflated fresh with no convertView; the club name and meeting time
                // are read from its two text views.
                View row = adapter.getChildView(g, c, false, null, list);
                sb.append(c == 0 ? " " : ", ").append(((TextView) row.findViewById(R.id.lblListItem)).getText())
                        .append(" ").append(((TextView) row.findViewById(R.id.tv_clubTime)).getText());
            }
            groups.add(sb.toString());
        }
        return groups;
    }

    /** Taps a header (child -1) or a club row as a user's tap does. */
    private void tap(int group, int child) {
        // Flat positions count only the children of expanded groups, so the packed group/child
        // position is converted by the list rather than computed by hand. For example, tap(3, 1)
        // picks the second club under the fourth header.
        long packed = child < 0 ? ExpandableListView.getPackedPositionForGroup(group)
                : ExpandableListView.getPackedPositionForChild(group, child);
        int flat = list.getFlatListPosition(packed);
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        // performItemClick needs a view, so the adapter builds the header or child view that is
        // passed with the click.
        View row = child < 0 ? adapter.getGroupView(group, true, null, list) : adapter.getChildView(group, child, false, null, list);
        // Routed through the list so its group or child click listeners fire as they do for a real
        // tap.
        list.performItemClick(row, flat, list.getItemIdAtPosition(flat));
    }

    /**
     * Waits for the result screen to start an activity, takes that intent, and checks that it
     * targets CL_SearchResult_Detail.
     */
    private Intent openedDetail() {
        TestHost.waitFor(() -> shadowOf(result).peekNextStartedActivity() != null);
        Intent detail = shadowOf(result).getNextStartedActivity();
        assertEquals(CL_SearchResult_Detail.class.getName(), detail.getComponent().getClassName());
        return detail;
    }

    /**
     * Keyword results are grouped by day and end with a "More Clubs..." header that has no rows.
     * Saturday and South Salem appear only after that header is tapped.
     */
    @Test
    public void keywordResultsByDayWithMoreClubs() {
        search("Salem");
        assertEquals("[Monday: Club of Salem 12:00 PM, Club of Salem Evening 7:30 PM, "
                + "Tuesday: Club of Salem Capitol 7:15 AM, "
                + "Wednesday: Club of Salem Arts & Letters 12:15 PM, Club of Salem Sunrise 7:00 AM, "
                + "Thursday: Club of Salem Hills 12:15 PM, Club of Salem Lakeside 7:00 PM, "
                + "Friday: Club of East Salem 6:30 AM, Club of Salem Riverfront 12:30 PM, "
                + "Sunday: Club of North Salem 7:00 PM, More Clubs...:]", shown().toString());

        // Group 6 is "More Clubs...", the seventh header after Monday to Friday and Sunday.
        // Tapping it loads the remaining clubs and regroups them, and the wait on the progress
        // dialog holds the assertion until loading ends.
        tap(6, -1);
        TestHost.waitFor(() -> !result.clCommon.progressDialog.isShowing());
        assertEquals("[Monday: Club of Salem 12:00 PM, Club of Salem Evening 7:30 PM, "
                + "Tuesday: Club of Salem Capitol 7:15 AM, "
                + "Wednesday: Club of Salem Arts & Letters 12:15 PM, Club of Salem Sunrise 7:00 AM, Club of South Salem 6:00 PM, "
                + "Thursday: Club of Salem Hills 12:15 PM, Club of Salem Lakeside 7:00 PM, "
                + "Friday: Club of East Salem 6:30 AM, Club of Salem Riverfront 12:30 PM, "
                + "Saturday: Club of Salem Weekend 9:00 AM, Club of West Salem 5:00 PM, "
                + "Sunday: Club of North Salem 7:00 PM]", shown().toString());
    }

    @Test
    public void nearMeResultsByDay() {
        // Near-me results arrive with all seven days and no "More Clubs..." header, and clubs
        // within a day come in a different order from the keyword search.
        search(null);
        assertEquals("[Monday: Club of Salem 12:00 PM, Club of Salem Evening 7:30 PM, "
                + "Tuesday: Club of Salem Capitol 7:15 AM, "
                + "Wednesday: Club of Salem Sunrise 7:00 AM, Club of Salem Arts & Letters 12:15 PM, Club of South Salem 6:00 PM, "
                + "Thursday: Club of Salem Hills 12:15 PM, "
                + "Friday: Club of Salem Riverfront 12:30 PM, Club of East Salem 6:30 AM, "
                + "Saturday: Club of Salem Weekend 9:00 AM, Club of West Salem 5:00 PM, "
                + "Sunday: Club of North Salem 7:00 PM]", shown().toString());

        // Back lets the results go, as the other tabbed screens do.
        result.onBackPressed();
        // Back finishes the screen and empties the near-me lists, so a later search does not start
        // from the old ones.
        assertTrue(result.isFinishing());
        assertTrue(CL_Common_Model.arrayList_SearchResult_MI.isEmpty() && CL_SearchResult.mondayClubListNearMe.isEmpty());
    }

    @Test
    public void tappingAClubOpensItsDetail() {
        search("Salem");
        // Group 3, row 1 is the second club under Thursday, Club of Salem Lakeside.
        tap(3, 1);
        Intent detail = openedDetail();
        assertEquals("Club of Salem Lakeside", detail.getStringExtra("club_name"));
        assertEquals("30112", detail.getStringExtra("club_id"));
        // 5010 is the district seeded in setUp; the near-me path below gives an empty district id
        // instead.
        assertEquals("5010", detail.getStringExtra("club_district_id"));
        assertEquals("K-1012", detail.getStringExtra("club_key"));
        // Tapping a row also fills the shared detail model, here with the club's meeting place,
        // before the detail screen opens.
        assertEquals("Lakeside Boathouse", CL_Common_Model.SearchResult_Detail_Model.getStr_adr_meeting_name_ext());

        // A second search in the same test; search replaces both the result and list fields.
        search(null);
        // Row 1 under Monday in the near-me list is Club of Salem Evening.
        tap(0, 1);
        detail = openedDetail();
        assertEquals("Club of Salem Evening", detail.getStringExtra("club_name"));
        assertEquals("30103", detail.getStringExtra("club_id"));
        assertEquals("", detail.getStringExtra("club_district_id"));
        assertEquals("K-1003", detail.getStringExtra("club_key"));
        assertEquals("Mill Creek Community Hall", CL_Common_Model.SearchResult_Detail_Model.getStr_adr_meeting_name_ext());
    }

    /** Clicks the map's pin for this club and presses Ok in the dialog it shows. */
    private void tapPin(String key, int pins) {
        // A one-element array lets the map callback hand its GoogleMap out of the lambda.
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) result.getSupportFragmentManager().findFragmentById(R.id.map_SR)).getMapAsync(m -> map[0] = m);
        // getMapAsync delivers on the main looper, so idling it runs the callback before map[0] is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        // The caller passes the expected pin count: 9 after the keyword search and 12 after near
        // me. The camera must be centred within 0.03 degrees of latitude 44.94.
        assertEquals(pins, map[0].markers.size());
        assertEquals(44.94, map[0].cameraUpdate.target.latitude, 0.03);
        // Markers carry the club key as their snippet; the matching marker has its click listener
        // fired as a tap would.
        for (Marker marker : map[0].markers) {
            if (marker.getSnippet().equals(key)) {
                map[0].onMarkerClickListener.onMarkerClick(marker);
            }
        }
        // The pin's click shows a confirmation dialog, and btn_1 is pressed as its Ok.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Would you like to see more details about this club?",
                ((TextView) dialog.findViewById(R.id.txtv_message_dialog)).getText().toString());
        dialog.findViewById(R.id.btn_1).performClick();
    }

    @Test
    public void pinAndOkOpensThatClub() {
        search("Salem");
        tapPin("K-1009", 9);
        Intent detail = openedDetail();
        assertEquals("Club of East Salem", detail.getStringExtra("club_name"));
        assertEquals("30109", detail.getStringExtra("club_id"));
        assertEquals("5010", detail.getStringExtra("club_district_id"));
        assertEquals("K-1009", detail.getStringExtra("club_key"));

        search(null);
        tapPin("K-1011", 12);
        detail = openedDetail();
        assertEquals("Club of North Salem", detail.getStringExtra("club_name"));
        assertEquals("30111", detail.getStringExtra("club_id"));
        assertEquals("", detail.getStringExtra("club_district_id"));
        assertEquals("K-1011", detail.getStringExtra("club_key"));
    }

    /**
     * The flat adapter is checked on its own. One keyword model in the shared static list becomes
     * one row, whose View_Holder tag carries the name, day and time as given.
     */
    @Test
    public void flatResultRowShowsDayAndTime() {
        CL_Search_By_Keyword_Model club = new CL_Search_By_Keyword_Model();
        club.setStr_Club_Name("Club of Salem");
        club.setStr_MeetingDay("Mon");
        club.setStr_Time("12:00 PM");
        CL_Common_Model.arrayList_SearchResult = new ArrayList<CL_Search_By_Keyword_Model>(List.of(club));
        Context context = RuntimeEnvironment.getApplication();
        // getView with no convertView inflates a row and stores its View_Holder as the tag, which
        // is read back here.
        View_Holder row = (View_Holder) new CL_Adapter_SearchResult(context).getView(0, null, new FrameLayout(context)).getTag();
        assertEquals("Club of Salem", row.txtv_name.getText().toString());
        assertEquals("Mon", row.txtv_day.getText().toString());
        assertEquals("12:00 PM", row.tv_day_time.getText().toString());
    }

    @Test
    public void nearMeAdapterWithoutResultsShowsNoDays() {
        // An empty header list and an empty map give zero groups rather than a failure.
        ExpandableListAdapterNearMe adapter = new ExpandableListAdapterNearMe(RuntimeEnvironment.getApplication(),
                new ArrayList<String>(), new HashMap<String, List<String>>());
        assertEquals(0, adapter.getGroupCount());
    }
}
