/*
 * Tests CL_SplashScreen opened the way CL_StartUpActivity opens it. startSplash clears
 * DO_NOT_SHOW_AGAIN so the start-up activity routes to the splash, then builds the splash from the
 * intent it started. assertOpensSearch waits for the splash to start CL_SearchActivity with
 * is_From_Splash set and to finish itself. The tests cover district loading, checking a stored
 * account, an unreachable base URL and a location read some seconds after start.
 */
package com.app.clubfinder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.TextView;

import com.app.clubfinder.model.CL_Parser_District;
import com.app.clubfinder.networking.CL_Urls;
import com.app.clubfinder.util.AppPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.net.ServerSocket;
import java.time.Duration;
import java.util.HashMap;

/** CL_SplashScreen as CL_StartUpActivity opens it, against the club service stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CL_SplashScreenTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** Opens the splash with the intent CL_StartUpActivity starts. */
    private CL_SplashScreen startSplash() {
        // With the key absent CL_StartUpActivity starts CL_SplashScreen, not CL_NewSplashActivity.
        AppPreferences.getAppPreferences(app).remove("DO_NOT_SHOW_AGAIN");
        Intent intent = shadowOf(Robolectric.buildActivity(CL_StartUpActivity.class).setup().get()).getNextStartedActivity();
        return Robolectric.buildActivity(CL_SplashScreen.class, intent).setup().get();
    }

    /** Waits for the splash to open the search screen. */
    private void assertOpensSearch(CL_SplashScreen splash) {
        // The splash's work ends after setup returns, so this polls until an activity has been
        // started.
        TestHost.waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(CL_SearchActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("is_From_Splash", false));
        assertTrue(splash.isFinishing());
    }

    /**
     * The row goes into table 2 under the name and password columns, the table select_User_Detail
     * reads.
     */
    private void saveAccount(CL_GetDB db, String name, String password) {
        HashMap<String, Object> row = new HashMap<String, Object>();
        row.put(CL_GetDB.COL0_USER_DETAIL_NAME, name);
        row.put(CL_GetDB.COL1_USER_DETAIL_PASSWORD, password);
        db.insertQuery(2, row);
    }

    @Test
    public void loadsDistrictsAndOpensSearch() {
        TestHost.start();
        // The district list is static, so it is emptied first and the size counts only this load:
        // three districts, 5010 first and 5030 last.
        CL_Parser_District.arrlst_District.clear();
        assertOpensSearch(startSplash());
        assertEquals(3, CL_Parser_District.arrlst_District.size());
        assertEquals("5010", CL_Parser_District.arrlst_District.get(0).getStr_district_id());
        assertEquals("5030", CL_Parser_District.arrlst_District.get(2).getStr_district_id());
    }

    @Test
    public void keepsAValidSavedAccountAndDeletesAWrongOne() {
        TestHost.start();
        CL_GetDB db = new CL_GetDB(app);
        saveAccount(db, "active.member@example.org", "Club&Pass1");
        assertOpensSearch(startSplash());
        assertEquals("active.member@example.org", db.select_User_Detail().get(CL_GetDB.COL0_USER_DETAIL_NAME));

        // The table is emptied before the second account so only the wrong one exists; after the
        // splash runs, that row is gone.
        db.deleteTableQuery(CL_GetDB.TABLE_USER_DETAIL);
        saveAccount(db, "active.member@example.org", "wrong");
        assertOpensSearch(startSplash());
        assertTrue(db.select_User_Detail().isEmpty());
    }

    @Test
    public void showsNetworkErrorWhenTheServiceIsUnreachable() throws Exception {
        TestHost.start();
        // The old base URL is kept and restored in finally, since URL_BASE is static and other
        // tests read it.
        String base = CL_Urls.URL_BASE;
        try (ServerSocket socket = new ServerSocket(0)) {
            CL_Urls.URL_BASE = "http://127.0.0.1:" + socket.getLocalPort() + "/xweb";
        }
        try {
            CL_SplashScreen splash = startSplash();
            TestHost.waitFor(() -> ShadowDialog.getLatestDialog() != null);
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertEquals("Network Error", ((TextView) dialog.findViewById(R.id.txtv_title_dialog)).getText().toString());
            // Until OK is pressed, no screen is started and the splash stays open; OK dismisses
            // the dialog and finishes the splash.
            assertNull(shadowOf(splash).getNextStartedActivity());
            assertFalse(splash.isFinishing());
            dialog.findViewById(R.id.bOk).performClick();
            assertFalse(dialog.isShowing());
            assertTrue(splash.isFinishing());
        } finally {
            CL_Urls.URL_BASE = base;
        }
    }

    @Test
    public void keepsTheLastKnownLocationFiveSecondsAfterStart() {
        TestHost.start();
        // The coordinates are static strings, cleared so the assertions see only this run's
        // values.
        CL_Common.str_latitude = null;
        CL_Common.str_longitude = null;
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(44.9429);
        location.setLongitude(-123.0351);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
        CL_SplashScreen splash = startSplash();
        // Right after start the coordinates are still null; idling the main looper for five
        // seconds runs tasks posted with up to that delay, after which they hold the last known
        // location as text, such as 44.9429.
        assertNull(CL_Common.str_latitude);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("44.9429", CL_Common.str_latitude);
        assertEquals("-123.0351", CL_Common.str_longitude);
        assertOpensSearch(splash);
    }
}
