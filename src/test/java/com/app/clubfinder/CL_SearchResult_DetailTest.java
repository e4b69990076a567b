/*
 * Exercises the club detail screen under Robolectric. It covers loading a club's detail from the
 * service, showing its fields and map pin, and saving, refreshing and deleting favourites in the
 * local database. It also covers handing off calls, mail, web, calendar and contacts through
 * started intents. Detail data reaches the page through the static
 * CL_Common_Model.SearchResult_Detail_Model. That model is filled either by fun_Club_Detail_Api on
 * a background thread or directly by a test, and each test fills it before calling open. setUp
 * resets the login model and the page's static counters so each test starts logged out and not in
 * favourite mode.
 */
package com.app.clubfinder;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.provider.CalendarContract.Events;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.text.Spanned;
import android.text.format.DateUtils;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.TextView;

import com.app.clubfinder.model.CL_Common_Model;
import com.app.clubfinder.model.CL_Login_Model;
import com.app.clubfinder.model.CL_Parser_Login;
import com.app.clubfinder.model.CL_Search_Result_Detail_Model;
import com.app.clubfinder.networking.CL_Urls;
import com.google.android.gms.maps.model.Marker;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.TimeZone;
import java.util.concurrent.FutureTask;

import standin.ContactsProvider;

@RunWith(RobolectricTestRunner.class)
public class CL_SearchResult_DetailTest {
    /**
     * Expected address text: meeting place, street, city line and country joined by newlines, as
     * the page shows it and as the calendar event location carries it.
     */
    private static final String ADDRESS = "Mill Creek Community Hall\n1220 Mission St SE\nSalem, OR 97302\nUnited States";
    private Application app;
    /**
     * Contacts provider returned by TestHost.start; the contacts test reads the raw contacts and
     * data rows written into it.
     */
    private ContactsProvider contacts;

    @Before
    public void setUp() {
        contacts = TestHost.start();
        app = RuntimeEnvironment.getApplication();
        // A fresh login model has no member status set until logIn sets one, so the page starts
        // out refusing member-only actions.
        CL_Parser_Login.clLoginModel = new CL_Login_Model();
        // Static counters: int_click_fav set to 1 opens the page as a saved favourite, and
        // int_click_login_detail counts the trip to settings. Both must start at 0.
        CL_SearchResult_Detail.int_click_fav = 0;
        CL_SearchResult_Detail.int_click_login_detail = 0;
        // A page held from an earlier test is dropped.
        CL_SearchResult_Detail.clSearchResultDetail = null;
    }

    /** Fetches the club's detail off the main thread and opens its page, as the results screen does. */
    private ActivityController<CL_SearchResult_Detail> openFromResults(String name, String id, String district, String key) throws Exception {
        // A page instance made only to call the fetch; it is never started. join blocks until the
        // fetch has stored the model, so the page opened next finds its data.
        CL_SearchResult_Detail fetcher = new CL_SearchResult_Detail();
        Thread thread = new Thread(() -> fetcher.fun_Club_Detail_Api(key));
        thread.start();
        thread.join();
        // The extras carry name, id, district and key. The page shows the first three and uses the
        // key as the pin snippet and the favourite's lookup key.
        return open(new Intent(app, CL_SearchResult_Detail.class).putExtra("club_name", name).putExtra("club_id", id)
                .putExtra("club_district_id", district).putExtra("club_key", key));
    }

    /** Starts the page and waits for the map, on which it fills its views. */
    private static ActivityController<CL_SearchResult_Detail> open(Intent intent) {
        // setup runs the page through resume. Views are filled once googleMap is set, so this
        // waits for it before returning.
        ActivityController<CL_SearchResult_Detail> controller = Robolectric.buildActivity(CL_SearchResult_Detail.class, intent).setup();
        TestHost.waitFor(() -> controller.get().googleMap != null);
        return controller;
    }

    /** Opens a page on a club's detail as it stands in the app's model. */
    private CL_SearchResult_Detail openDetail(String day, String time) {
        // Only the meeting place, day and time are set. The address therefore shows just the place
        // name, as showsMeetingWithDayOrTimeMissing checks.
        CL_Search_Result_Detail_Model club = new CL_Search_Result_Detail_Model();
        club.setStr_adr_meeting_name_ext("Riverside Diner");
        club.setStr_Meeting_Day(day);
        club.setStr_Time(time);
        CL_Common_Model.SearchResult_Detail_Model = club;
        return open(new Intent(app, CL_SearchResult_Detail.class).putExtra("club_name", "Club of Salem Sunrise")
                .putExtra("club_id", "30102").putExtra("club_district_id", "5010").putExtra("club_key", "K-1002")).get();
    }

    private CL_SearchResult_Detail openEvening() throws Exception {
        return openFromResults("Club of Salem Evening", "30103", "5010", "K-1003").get();
    }

    /** A saved account and an active member's status, as a log-in leaves them. */
    private void logIn() {
        HashMap<String, Object> row = new HashMap<String, Object>();
        // Row written to table 2 with the account's name and password columns; status "1" then
        // marks an active member.
        row.put(CL_GetDB.COL0_USER_DETAIL_NAME, "active.member@example.org");
        row.put(CL_GetDB.COL1_USER_DETAIL_PASSWORD, "Club&Pass1");
        new CL_GetDB(app).insertQuery(2, row);
        CL_Parser_Login.clLoginModel.setStr_MemberStatus("1");
    }

    private static String text(CL_SearchResult_Detail detail, int id) {
        return ((TextView) detail.findViewById(id)).getText().toString();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Presses the latest dialog's button and returns what the page started. */
    private static Intent press(CL_SearchResult_Detail detail, int button) {
        // Returns null when the press started nothing, as for a meeting missing its day or time.
        dialog().findViewById(button).performClick();
        return shadowOf(detail).getNextStartedActivity();
    }

    @Test
    public void showsClubOpenedFromResults() throws Exception {
        // Service data for K-1003 fills every field. The time shows as "7:30  PM", with two
        // spaces, from the stored "1930".
        CL_SearchResult_Detail detail = openEvening();

        assertEquals("Club of Salem Evening", text(detail, R.id.txtv_club_name_SRD));
        assertEquals("30103", text(detail, R.id.txtv_clubid_SRD));
        assertEquals("5010", text(detail, R.id.txtv_districtid_SRD));
        assertEquals(ADDRESS, text(detail, R.id.txtv_address_SRD));
        assertEquals("Mondays", text(detail, R.id.txtv_meets_day_SRD));
        assertEquals("7:30  PM", text(detail, R.id.txtv_meets_time_SRD));
        // The website is set as styled text carrying one underline span, so it is read as Spanned
        // rather than as a plain string.
        Spanned site = (Spanned) detail.txtv_sitelink_SRD.getText();
        assertEquals("https://salem-evening.example.org", site.toString());
        assertEquals(1, site.getSpans(0, site.length(), UnderlineSpan.class).length);
        assertEquals("Add to Favorites", detail.btn_add_to_favorite_SRD.getText().toString());

        // Exactly one pin, titled with the club name, with the key as snippet, at the club's
        // coordinates to within 1e-9.
        Marker pin = detail.googleMap.markers.get(0);
        assertEquals(1, detail.googleMap.markers.size());
        assertEquals("Club of Salem Evening", pin.getTitle());
        assertEquals("K-1003", pin.getSnippet());
        assertEquals(44.9310, pin.getPosition().latitude, 1e-9);
        assertEquals(-123.0455, pin.getPosition().longitude, 1e-9);
    }

    @Test
    public void addsToFavoritesOnce() throws Exception {
        CL_SearchResult_Detail detail = openEvening();
        // The first press saves the club and reports it as a new favourite. The saved row keeps
        // the raw "1930" time rather than the displayed one.
        detail.btn_add_to_favorite_SRD.performClick();
        assertEquals(CL_Common.str_new_favorite_added, text(dialog(), R.id.txtv_title_dialog));
        assertEquals(CL_Common.str_club_added_to_favorites, text(dialog(), R.id.txtv_message_dialog));
        CL_Search_Result_Detail_Model saved = new CL_GetDB(app).select_clubDetail("K-1003");
        assertEquals("Club of Salem Evening", saved.getStr_club_name());
        assertEquals("1930", saved.getStr_Time());

        // A second press finds the key already saved and adds no row, so one club remains.
        detail.btn_add_to_favorite_SRD.performClick();
        assertEquals(CL_Common.str_club_already_added_to_favorites, text(dialog(), R.id.txtv_message_dialog));
        assertEquals(1, new CL_GetDB(app).select_ClubName_ClubKey().size());
    }

    @Test
    public void favoriteRefreshesFromServiceAndDeletes() throws Exception {
        // A favourite saved earlier, holding an old website and no address.
        HashMap<String, Object> row = new HashMap<String, Object>();
        row.put(CL_GetDB.COL0_CLUB_DETAIL_CLUB_ID, "30103");
        row.put(CL_GetDB.COL1_CLUB_DETAIL_DIST, "5010");
        row.put(CL_GetDB.COL2_CLUB_DETAIL_CLUB_KEY, "K-1003");
        row.put(CL_GetDB.COL3_CLUB_DETAIL_CLUB_NAME, "Club of Salem Evening");
        row.put(CL_GetDB.COL11_CLUB_DETAIL_WEBSITE, "https://old.example.org");
        row.put(CL_GetDB.COL12_CLUB_DETAIL_MEETS_DAY, "Mon");
        row.put(CL_GetDB.COL13_CLUB_DETAIL_MEETS_TIME, "1930");
        CL_GetDB db = new CL_GetDB(app);
        // Table 1 holds club details; the model is then read back from it as a saved favourite
        // would be.
        db.insertQuery(1, row);
        CL_Common_Model.SearchResult_Detail_Model = db.select_clubDetail("K-1003");
        // In favourite mode the page shows Refresh in place of Add, plus a delete button, and
        // first displays the stored data.
        CL_SearchResult_Detail.int_click_fav = 1;
        CL_SearchResult_Detail detail = open(new Intent(app, CL_SearchResult_Detail.class).putExtra("club_name", "Club of Salem Evening")
                .putExtra("club_id", "30103").putExtra("club_district_id", "5010").putExtra("club_key", "K-1003")).get();
        assertEquals("Refresh", detail.btn_add_to_favorite_SRD.getText().toString());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.btn_delete_SRD).getVisibility());
        assertEquals("https://old.example.org", text(detail, R.id.txtv_sitelink_SRD));

        // Refresh fetches the club again. The wait ends when the address, absent from the saved
        // row, arrives, after which the old website has been replaced too.
        detail.btn_add_to_favorite_SRD.performClick();
        TestHost.waitFor(() -> text(detail, R.id.txtv_address_SRD).equals(ADDRESS));
        assertEquals("https://salem-evening.example.org", text(detail, R.id.txtv_sitelink_SRD));

        // Delete removes the row at once, and Ok on its dialog finishes the page.
        detail.findViewById(R.id.btn_delete_SRD).performClick();
        assertEquals(0, db.select_ClubName_ClubKey().size());
        assertEquals("Club entry deleted Successfully.", text(dialog(), R.id.txtv_message_dialog));
        dialog().findViewById(R.id.bOk).performClick();
        assertTrue(detail.isFinishing());
    }

    @Test
    public void mapShowsPinThatReloadsAndBackReopensPage() throws Exception {
        // For Lakeside the map button shows an "Unknown Location" dialog instead, and the map view
        // stays gone.
        CL_SearchResult_Detail lakeside = openFromResults("Club of Salem Lakeside", "30112", "5010", "K-1012").get();
        lakeside.findViewById(R.id.btn_map_SRD).performClick();
        assertEquals("Unknown Location", text(dialog(), R.id.txtv_title_dialog));
        assertEquals(View.GONE, lakeside.rl_map_View_SRD.getVisibility());

        CL_SearchResult_Detail detail = openEvening();
        detail.findViewById(R.id.btn_map_SRD).performClick();
        assertEquals(View.VISIBLE, detail.rl_map_View_SRD.getVisibility());

        // The current model is kept so the wait below can tell when the pin's Ok has replaced it
        // with a fresh fetch.
        CL_Search_Result_Detail_Model before = CL_Common_Model.SearchResult_Detail_Model;
        // A pin tap shows a dialog titled with the club. Its Ok refetches the detail, starts a new
        // detail page for the same key, and finishes this one.
        detail.googleMap.onMarkerClickListener.onMarkerClick(detail.googleMap.markers.get(0));
        assertEquals("Club of Salem Evening", text(dialog(), R.id.txtv_title_dialog));
        Intent reopened = press(detail, R.id.btn_1);
        TestHost.waitFor(() -> CL_Common_Model.SearchResult_Detail_Model != before);
        assertEquals("1220 Mission St SE", CL_Common_Model.SearchResult_Detail_Model.getStr_adr_line1());
        assertEquals(CL_SearchResult_Detail.class.getName(), reopened.getComponent().getClassName());
        assertEquals("K-1003", reopened.getStringExtra("club_key"));
        assertTrue(detail.isFinishing());

        // The reopened intent is opened as the next page, which shows the refetched address.
        CL_SearchResult_Detail again = open(reopened).get();
        assertEquals(ADDRESS, text(again, R.id.txtv_address_SRD));
        // With the map shown, back starts a detail page for the same club again and finishes this
        // one, rather than only closing it.
        again.findViewById(R.id.btn_map_SRD).performClick();
        again.onBackPressed();
        Intent page = shadowOf(again).getNextStartedActivity();
        assertEquals("Club of Salem Evening", page.getStringExtra("club_name"));
        assertEquals("30103", page.getStringExtra("club_id"));
        assertTrue(again.isFinishing());
    }

    @Test
    public void callsAndMailsOfficersAndOpensWebsite() throws Exception {
        logIn();
        // Logging in and granting CALL_PHONE happen before the page opens, so the confirmed call
        // is started as ACTION_CALL.
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        CL_SearchResult_Detail detail = openEvening();

        // Each contact tap asks first; btn_1 confirms, and the call intent dials the president's
        // number.
        detail.txtv_president_details_phone_SRD.performClick();
        assertEquals("Do you really want to call \nEmerson Tavares?", text(dialog(), R.id.txtv_message_dialog));
        Intent call = press(detail, R.id.btn_1);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:503-555-0115", call.getDataString());

        detail.txtv_secretary_details_email_SRD.performClick();
        assertEquals("Send mail to \nFinley Rourke?", text(dialog(), R.id.txtv_message_dialog));
        // The started intent wraps the send intent in EXTRA_INTENT, and that inner intent carries
        // the secretary's address.
        Intent mail = press(detail, R.id.btn_1).getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertArrayEquals(new String[]{"finley.rourke@example.org"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));

        // The link opens the site with ACTION_VIEW and no confirmation dialog.
        detail.txtv_sitelink_SRD.performClick();
        Intent site = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, site.getAction());
        assertEquals("https://salem-evening.example.org", site.getDataString());
    }

    @Test
    public void addsWeeklyMeetingToCalendar() throws Exception {
        // Calendar permissions are granted so that Ok builds the insert intent rather than asking
        // for them.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        CL_SearchResult_Detail detail = openEvening();
        // The app adds whole days in milliseconds; a zone without daylight saving keeps the hour.
        TimeZone zone = TimeZone.getDefault();
        // Restored in finally so later tests keep the original default zone.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        try {
            detail.btn_add_to_calender.performClick();
            assertEquals("Do you want to add event to calendar?", text(dialog(), R.id.txtv_message_dialog));
            // The time taken just before the press bounds the start: the next Monday at 19:30 must
            // fall after now and within seven days and a minute of it.
            long now = System.currentTimeMillis();
            Intent event = press(detail, R.id.btn_1);

            assertEquals(Intent.ACTION_INSERT, event.getAction());
            assertEquals("vnd.android.cursor.item/event", event.getType());
            assertEquals("Club of Salem Evening", event.getStringExtra("title"));
            assertEquals(ADDRESS, event.getStringExtra(Events.EVENT_LOCATION));
            // Weekly repeat for 52 meetings on the club's day, MO for the Monday meeting.
            assertEquals("FREQ=WEEKLY;COUNT=52;BYDAY=MO", event.getStringExtra(Events.RRULE));
            long begin = event.getLongExtra("beginTime", 0);
            Calendar start = Calendar.getInstance();
            start.setTimeInMillis(begin);
            assertEquals(Calendar.MONDAY, start.get(Calendar.DAY_OF_WEEK));
            assertEquals(19, start.get(Calendar.HOUR_OF_DAY));
            assertEquals(30, start.get(Calendar.MINUTE));
            assertTrue(begin > now && begin < now + 7 * DateUtils.DAY_IN_MILLIS + 60000);
            // The event lasts one hour: end is begin plus 3,600,000 ms.
            assertEquals(begin + 3600000, event.getLongExtra("endTime", 0));

            // A morning meeting's time has three digits.
            detail = openDetail("Wed", "930");
            // From day "Wed" and time "930", the start lands on a Wednesday at 9:30.
            detail.btn_add_to_calender.performClick();
            start.setTimeInMillis(press(detail, R.id.btn_1).getLongExtra("beginTime", 0));
            assertEquals(Calendar.WEDNESDAY, start.get(Calendar.DAY_OF_WEEK));
            assertEquals(9, start.get(Calendar.HOUR_OF_DAY));
            assertEquals(30, start.get(Calendar.MINUTE));
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void addsKnownOfficersToContactsForLoggedInMember() throws Exception {
        // The secretary of this club is "Not Known": only the president and the governor are written.
        ActivityController<CL_SearchResult_Detail> controller = openFromResults("Club of Portland Eastside", "30204", "5020", "K-2004");
        CL_SearchResult_Detail detail = controller.get();
        // Permissions are granted, but the first press still refuses because no member is logged
        // in, and nothing is written.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS);
        detail.btn_add_to_contact_SRD.performClick();
        assertEquals("Please login to add contacts.", text(dialog(), R.id.txtv_message_dialog));
        assertTrue(contacts.rawContacts.isEmpty());

        // The login button opens settings and sets the static counter to 1, recording that the
        // user left from the detail page.
        detail.btn_login_register_SRD.performClick();
        assertEquals(CL_Settings.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        assertEquals(1, CL_SearchResult_Detail.int_click_login_detail);

        logIn();
        // Pausing and resuming lets the page check the login again and show the contact button.
        controller.pause().resume();
        assertEquals(View.VISIBLE, detail.btn_add_to_contact_SRD.getVisibility());
        detail.btn_add_to_contact_SRD.performClick();
        // Two raw contacts are written, one for each known officer.
        assertEquals("Club successfully added to contacts. ", ShadowToast.getTextOfLatestToast());
        assertEquals("[Gemma Oduya, Morgan Ellery]", names());
        // The row count is kept to show that the repeat press writes nothing new.
        int rows = contacts.dataRows.size();

        // A repeat press asks whether to add the contacts again; even after Ok, the names and data
        // rows stay as they were.
        detail.btn_add_to_contact_SRD.performClick();
        assertEquals("This contact is already added.\nDo you want to add it again?", text(dialog(), R.id.txtv_message_dialog));
        dialog().findViewById(R.id.btn_1).performClick();
        assertEquals("[Gemma Oduya, Morgan Ellery]", names());
        assertEquals(rows, contacts.dataRows.size());
    }

    /**
     * Display names of the raw contacts written so far, in insert order, as one list string.
     */
    private String names() {
        ArrayList<String> names = new ArrayList<String>();
        for (ContentValues raw : contacts.rawContacts) {
            names.add(raw.getAsString(ContactsContract.RawContacts.DISPLAY_NAME_PRIMARY));
        }
        return names.toString();
    }

    @Test
    public void showsMeetingWithDayOrTimeMissing() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        // With the time missing, the time text is blank, the address falls back to the place name,
        // and the calendar Ok starts nothing.
        CL_SearchResult_Detail detail = openDetail("Wed", null);
        assertEquals("Wednesdays", text(detail, R.id.txtv_meets_day_SRD));
        assertEquals("", text(detail, R.id.txtv_meets_time_SRD));
        assertEquals("Riverside Diner", text(detail, R.id.txtv_address_SRD));
        detail.btn_add_to_calender.performClick();
        assertNull(press(detail, R.id.btn_1));

        // With the day missing, "0700" still shows as "7:00  AM", the leading zero dropped, and
        // the calendar Ok again starts nothing.
        detail = openDetail(null, "0700");
        assertEquals("", text(detail, R.id.txtv_meets_day_SRD));
        assertEquals("7:00  AM", text(detail, R.id.txtv_meets_time_SRD));
        assertEquals("Riverside Diner", text(detail, R.id.txtv_address_SRD));
        detail.btn_add_to_calender.performClick();
        assertNull(press(detail, R.id.btn_1));
    }

    @Test
    public void dismissedPermissionPromptOpensAppSettings() {
        // Each of the three request codes gets the same handling: an empty result opens the app's
        // settings screen and finishes the page.
        for (int code : new int[]{102, 101, 103}) {
            CL_SearchResult_Detail detail = openDetail("Wed", "0700");
            // Empty arrays model a permission prompt dismissed without an answer.
            detail.onRequestPermissionsResult(code, new String[0], new int[0]);
            assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(detail).getNextStartedActivity().getAction());
            assertTrue(detail.isFinishing());
        }
    }

    @Test
    public void authenticationAnswerWithoutTokenLeavesDetail() throws Exception {
        // Port 0 lets the system pick a free port, which is read back below for the base URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // A SOAP envelope with an empty body, so the answer carries no token.
            byte[] body = "<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body/></soap:Envelope>"
                    .getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            // The static base URL is pointed at the local server, so the fetch below talks to it.
            CL_Urls.URL_BASE = "http://127.0.0.1:" + server.getAddress().getPort() + "/xweb";
            // Nulled first so the assertion shows that the fetch stored nothing.
            CL_Common_Model.SearchResult_Detail_Model = null;
            CL_SearchResult_Detail fetcher = new CL_SearchResult_Detail();
            // FutureTask makes get() rethrow any exception the fetch throws on its thread, which a
            // bare join would not surface.
            FutureTask<Void> fetch = new FutureTask<Void>(() -> fetcher.fun_Club_Detail_Api("K-1003"), null);
            new Thread(fetch).start();
            fetch.get();
            // With no token in the answer, the model stays null.
            assertNull(CL_Common_Model.SearchResult_Detail_Model);
        } finally {
            server.stop(0);
        }
    }
}
