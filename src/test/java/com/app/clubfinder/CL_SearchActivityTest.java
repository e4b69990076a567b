/*
 * Drives the search screen with Robolectric: the day and time pickers, keyword and district
 * searches, the near-me search with and without saved near-me settings, and the cases that must
 * open nothing. Before each test, openSearch starts TestHost, clears the static search flags,
 * location and result lists, and loads three district ids as the splash does. click presses a
 * button and waits until either a results screen has been started or a new titled dialog is
 * showing, then returns the started intent or null. saveNearMe writes a settings row, after which
 * open builds a fresh screen that shows the saved day and time.
 */
package com.app.clubfinder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.app.clubfinder.model.CL_Common_Model;
import com.app.clubfinder.model.CL_District_Model;
import com.app.clubfinder.model.CL_Parser_District;
import com.app.clubfinder.model.CL_Search_By_Keyword_Model;
import com.app.clubfinder.model.CL_Search_By_MI_Model;
import com.app.clubfinder.networking.CL_Urls;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.TreeSet;

@RunWith(RobolectricTestRunner.class)
public class CL_SearchActivityTest {

    /**
     * Built by open, which every test calls before touching the screen.
     */
    private CL_SearchActivity search;

    /** Opens the search screen as the splash does once the districts are loaded. */
    @Before
    public void openSearch() {
        TestHost.start();
        // These statics outlive a single test in the same JVM, so each one is reset to stop one
        // test's search from changing the next.
        CL_SearchActivity.isNearMe = false;
        CL_SearchActivity.flag = false;
        CL_Common.str_latitude = null;
        CL_Common.str_longitude = null;
        CL_Common_Model.arrayList_SearchResult = null;
        CL_Common_Model.arrayList_SearchResult_MI = null;
        CL_Parser_District.arrlst_District.clear();
        // Three district ids; the screen's spinner then has four entries, because an empty "any
        // district" entry comes first.
        for (String id : new String[] {"5010", "5020", "5030"}) {
            CL_District_Model district = new CL_District_Model();
            district.setStr_district_id(id);
            CL_Parser_District.arrlst_District.add(district);
        }
    }

    private void open() {
        search = Robolectric.buildActivity(CL_SearchActivity.class, new Intent()).setup().get();
    }

    /** Clicks a search button and waits until a screen opens or a dialog answers. */
    private Intent click(int id) {
        // The dialog that was showing before the click is kept so it cannot end the wait; only a
        // newer dialog that is showing and has a title view counts.
        Dialog before = ShadowDialog.getLatestDialog();
        search.findViewById(id).performClick();
        // peekNextStartedActivity leaves the intent queued, so getNextStartedActivity can still
        // take it afterwards.
        TestHost.waitFor(() -> shadowOf(search).peekNextStartedActivity() != null
                || (ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing()
                        && ShadowDialog.getLatestDialog().findViewById(R.id.txtv_title_dialog) != null));
        // Null when the search answered with a dialog instead of opening a screen.
        return shadowOf(search).getNextStartedActivity();
    }

    private static String dialogText(int id) {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
    }

    @Test
    public void keywordSearchOnTwoDaysOpensResults() {
        open();
        search.findViewById(R.id.txtv_meetingDaySA).performClick();
        // The day picker gets the search screen's id and ID_VISI_DAY_TIME 1; the time picker below
        // gets 0.
        Intent picker = shadowOf(search).getNextStartedActivity();
        assertEquals(CL_Day_List.class.getName(), picker.getComponent().getClassName());
        assertEquals(CL_Common.int_search, picker.getIntExtra("ID", -1));
        assertEquals(1, picker.getIntExtra("ID_VISI_DAY_TIME", -1));
        // receiveResult hands back the picker's choice as if the user had made it, with the text
        // in the "str" extra.
        shadowOf(search).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("str", "Mondays, Fridays"));
        assertEquals("Mondays, Fridays", CL_SearchActivity.txtv_meetingDaySA.getText().toString());
        search.findViewById(R.id.txtv_meetingTimeSA).performClick();
        picker = shadowOf(search).getNextStartedActivity();
        assertEquals(0, picker.getIntExtra("ID_VISI_DAY_TIME", -1));
        shadowOf(search).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("str", "Noon"));
        assertEquals("Noon", CL_SearchActivity.txtv_meetingTimeSA.getText().toString());
        // Choosing a time leaves the chosen days in place.
        assertEquals("Mondays, Fridays", CL_SearchActivity.txtv_meetingDaySA.getText().toString());

        ((EditText) search.findViewById(R.id.edt_keywordSA)).setText("Salem");
        Intent results = click(R.id.btn_searchSA);
        assertEquals(CL_SearchResult.class.getName(), results.getComponent().getClassName());
        TreeSet<String> keys = new TreeSet<String>(), days = new TreeSet<String>();
        // Keys and days go into sorted sets, so order and repeats do not matter: four clubs, all
        // meeting on Friday or Monday, the chosen days.
        for (CL_Search_By_Keyword_Model club : CL_Common_Model.arrayList_SearchResult) {
            keys.add(club.getStr_Club_Key());
            days.add(club.getStr_MeetingDay());
        }
        assertEquals("[K-1001, K-1003, K-1004, K-1009]", keys.toString());
        assertEquals("[Fri, Mon]", days.toString());
        // A keyword search leaves the near-me list empty and isNearMe false.
        assertTrue(CL_Common_Model.arrayList_SearchResult_MI.isEmpty());
        assertTrue(!CL_SearchActivity.isNearMe);
    }

    @Test
    public void emptyCriteriaAskForOneAndSendNothing() {
        open();
        // The empty-form check answers at once with a dialog, so no wait is needed.
        search.findViewById(R.id.btn_searchSA).performClick();
        assertEquals("Search", dialogText(R.id.txtv_title_dialog));
        assertNull(shadowOf(search).getNextStartedActivity());
        assertNull(CL_Common_Model.arrayList_SearchResult);

        // A district alone is enough; the first, empty entry stands for any district.
        Spinner districts = (Spinner) search.findViewById(R.id.spn_districtSA);
        assertEquals(4, districts.getCount());
        // Index 0 is the empty entry, so 1 is "5010" and 2 is "5020"; every returned club then
        // belongs to district 5020.
        districts.setSelection(2);
        Intent results = click(R.id.btn_searchSA);
        assertEquals(CL_SearchResult.class.getName(), results.getComponent().getClassName());
        assertEquals(5, CL_Common_Model.arrayList_SearchResult.size());
        assertEquals("5020", CL_Common_Model.arrayList_SearchResult.get(0).getStr_Dst());

        // Without a network nothing is sent either.
        ConnectivityManager cm = (ConnectivityManager) search.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no network the screen shows the no-connection dialog, and the result list stays
        // null, so nothing was searched.
        shadowOf(cm).setActiveNetworkInfo(null);
        CL_Common_Model.arrayList_SearchResult = null;
        search.findViewById(R.id.btn_searchSA).performClick();
        assertEquals(CL_Urls.NO_INTERNET_CONNECTION, dialogText(R.id.txtv_message_dialog));
        assertNull(shadowOf(search).getNextStartedActivity());
        assertNull(CL_Common_Model.arrayList_SearchResult);
    }

    @Test
    public void nearMeUsesTheLocationAndTheSettingsUnit() {
        open();
        // Before any location is known, near me only shows a dialog.
        search.findViewById(R.id.btn_nearMeSA).performClick();
        assertEquals("Near Me", dialogText(R.id.txtv_title_dialog));
        assertNull(shadowOf(search).getNextStartedActivity());

        Location salem = new Location(LocationManager.GPS_PROVIDER);
        salem.setLatitude(44.9429);
        salem.setLongitude(-123.0351);
        shadowOf((LocationManager) search.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, salem);
        // Asking the location helper after the GPS fix is set gives the screen Salem's coordinates
        // for the next near-me search.
        new CL_Common(search).new MyCurrentLocation().getLocation(search);

        // Nothing saved: 40 miles, Salem only.
        assertEquals(CL_SearchResult.class.getName(), click(R.id.btn_nearMeSA).getComponent().getClassName());
        // A near-me search fills arrayList_SearchResult_MI and empties the keyword list, the
        // reverse of a keyword search.
        assertEquals(12, CL_Common_Model.arrayList_SearchResult_MI.size());
        assertTrue(CL_Common_Model.arrayList_SearchResult.isEmpty());
        assertTrue(CL_SearchActivity.isNearMe);

        // Miles reach Portland's clubs; the saved day and time show on the screen and filter the search.
        saveNearMe("1", "Mondays", "Noon");
        // A fresh screen is opened so the row just saved is loaded, which shows in the day and
        // time fields.
        open();
        assertEquals("Mondays", CL_SearchActivity.txtv_meetingDaySA.getText().toString());
        assertEquals("Noon", CL_SearchActivity.txtv_meetingTimeSA.getText().toString());
        click(R.id.btn_nearMeSA);
        // Range 50 with unit "1", Mondays and Noon leaves one Salem club (K-1001) and one from the
        // K-2 group (K-2004).
        assertEquals("[K-1001, K-2004]", keys(CL_Common_Model.arrayList_SearchResult_MI).toString());

        // Unit "0" with the same range of 50 gives the same 12 clubs as the unsaved default, none
        // from the K-2 group.
        saveNearMe("0", "Any", "Any");
        open();
        click(R.id.btn_nearMeSA);
        assertEquals(12, CL_Common_Model.arrayList_SearchResult_MI.size());
        // Sorted strings put "K-1012" before "K-2001" because '1' < '2', so when the largest key
        // starts with "K-10" no K-2 key is present.
        assertEquals("K-10", keys(CL_Common_Model.arrayList_SearchResult_MI).last().substring(0, 4));
    }

    private static TreeSet<String> keys(ArrayList<CL_Search_By_MI_Model> clubs) {
        TreeSet<String> keys = new TreeSet<String>();
        for (CL_Search_By_MI_Model club : clubs) {
            keys.add(club.getStr_Club_Key());
        }
        return keys;
    }

    /** Saves range 50 as CL_Setting_NearMe saves it. */
    private void saveNearMe(String uom, String day, String time) {
        // A new helper on the screen's context writes to the same database the screen reads.
        CL_GetDB db = new CL_GetDB(search);
        // The table is emptied first so the screen reads only this row.
        db.deleteTableQuery("NearMeSettings");
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put(CL_GetDB.COL0_NEAR_ME_RANGE, 50);
        map.put(CL_GetDB.COL1_NEAR_ME_DAY, day);
        map.put(CL_GetDB.COL2_NEAR_ME_UOM, uom);
        map.put(CL_GetDB.COL3_NEAR_ME_TIME, time);
        db.insertQuery(3, map);
    }

    @Test
    public void searchOpensNothingWhenNothingFoundOrLeft() {
        open();
        ((EditText) search.findViewById(R.id.edt_keywordSA)).setText("Atlantis");
        // "Atlantis" matches no club, so nothing opens and the No Clubs dialog is shown.
        assertNull(click(R.id.btn_searchSA));
        assertEquals("No Clubs", dialogText(R.id.txtv_title_dialog));

        // Leaving while a search runs: its clubs open no results screen.
        ((EditText) search.findViewById(R.id.edt_keywordSA)).setText("Salem");
        search.findViewById(R.id.btn_searchSA).performClick();
        // Back is pressed while the search runs; waiting until the progress dialog closes lets the
        // search finish before the check that no results screen was started.
        search.onBackPressed();
        TestHost.waitFor(() -> !search.clCommon.progressDialog.isShowing());
        assertNull(shadowOf(search).getNextStartedActivity());
    }
}
