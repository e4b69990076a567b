/*
 * Robolectric tests for the CL_Settings log-in screen. setUp clears the static log-in model, the
 * member status and both CL_SearchResult_Detail click counters. Each test then opens CL_Settings
 * and fills e-mail and password through logIn, or presses Log in directly. It checks the resulting
 * dialog's texts, the user row read back through CL_GetDB and CL_Settings.memberStatus. The first
 * test runs detail screen, then settings, then detail again, to see that officer rows appear after
 * a valid log-in. The others cover rejected or locked credentials, an empty field and a missing
 * network.
 */
package com.app.clubfinder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import com.app.clubfinder.model.CL_Common_Model;
import com.app.clubfinder.model.CL_Login_Model;
import com.app.clubfinder.model.CL_Parser_Login;
import com.app.clubfinder.networking.CL_Urls;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CL_SettingsTest {
    private Application app;

    @Before
    public void setUp() {
        TestHost.start();
        app = RuntimeEnvironment.getApplication();
        // These statics are read by CL_Settings and CL_SearchResult_Detail, so each is reset here
        // and every test starts from an empty model, a null status and both counters at 0.
        CL_Parser_Login.clLoginModel = new CL_Login_Model();
        CL_Settings.memberStatus = null;
        CL_SearchResult_Detail.int_click_fav = 0;
        CL_SearchResult_Detail.int_click_login_detail = 0;
    }

    /**
     * The dialog must contain a TextView under that id; otherwise the cast or getText call fails
     * the test.
     */
    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** Fills the fields, presses Log in and waits for the verdict's dialog. */
    private static Dialog logIn(CL_Settings settings, String email, String password) {
        settings.edt_emailST.setText(email);
        settings.edt_passwordST.setText(password);
        settings.btn_loginST.performClick();
        // The verdict comes later than the click, so this polls until the newest dialog is one
        // holding an R.id.bOk button and returns that dialog.
        TestHost.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.bOk) != null);
        return ShadowDialog.getLatestDialog();
    }

    /**
     * A plain intent with no extras, run through setup (create, start, resume), is how these tests
     * open the screen outside the detail flow.
     */
    private CL_Settings openFromTabBar() {
        return Robolectric.buildActivity(CL_Settings.class, new Intent(app, CL_Settings.class)).setup().get();
    }

    @Test
    public void activeMemberLogsInFromClubDetail() throws Exception {
        CL_SearchResult_Detail fetcher = new CL_SearchResult_Detail();
        // The club detail request runs on its own thread and is joined, so it has finished before
        // the detail activity is built for the same club key K-1003.
        Thread thread = new Thread(() -> fetcher.fun_Club_Detail_Api("K-1003"));
        thread.start();
        thread.join();
        Intent intent = new Intent(app, CL_SearchResult_Detail.class).putExtra("club_name", "Club of Salem Evening")
                .putExtra("club_id", "30103").putExtra("club_district_id", "5010").putExtra("club_key", "K-1003");
        ActivityController<CL_SearchResult_Detail> detail = Robolectric.buildActivity(CL_SearchResult_Detail.class, intent).setup();
        // A non-null googleMap is the signal that the detail screen has finished setting up; until
        // log-in the president row is expected to be GONE.
        TestHost.waitFor(() -> detail.get().googleMap != null);
        assertEquals(View.GONE, detail.get().ll_president.getVisibility());

        detail.get().btn_login_register_SRD.performClick();
        // The log-in/register button starts CL_Settings; that intent is captured and the detail
        // screen is paused, as it would be while covered by settings.
        Intent toSettings = shadowOf(detail.get()).getNextStartedActivity();
        detail.pause();
        CL_Settings settings = Robolectric.buildActivity(CL_Settings.class, toSettings).setup().get();
        Dialog verdict = logIn(settings, "active.member@example.org", "Club&Pass1");
        assertEquals("Valid account saved successfully.", text(verdict, R.id.txtv_message_dialog));
        assertEquals("active.member@example.org", new CL_GetDB(app).select_User_Detail().get(CL_GetDB.COL0_USER_DETAIL_NAME));
        assertEquals("1", CL_Settings.memberStatus);

        // Pressing OK on the success dialog finishes settings; resuming the detail screen must
        // then show president, secretary and add-to-contact, and hide the officer-details row.
        verdict.findViewById(R.id.bOk).performClick();
        assertTrue(settings.isFinishing());
        detail.resume();
        assertEquals(View.VISIBLE, detail.get().ll_president.getVisibility());
        assertEquals(View.VISIBLE, detail.get().ll_secretary.getVisibility());
        assertEquals(View.VISIBLE, detail.get().btn_add_to_contact_SRD.getVisibility());
        assertEquals(View.GONE, detail.get().ll_for_officer_details.getVisibility());
        assertEquals("Emerson Tavares", detail.get().txtv_president_details_SRD.getText().toString());

        // The saved account's e-mail is shown the next time the screen opens.
        assertEquals("active.member@example.org", openFromTabBar().edt_emailST.getText().toString());
    }

    @Test
    public void failedLogInShowsItsMessageAndSavesNothing() {
        // The counter is set to 1 before opening; with it, pressing OK after a failure leaves the
        // settings screen open.
        CL_SearchResult_Detail.int_click_login_detail = 1;
        CL_Settings settings = openFromTabBar();
        Dialog verdict = logIn(settings, "active.member@example.org", "wrong");
        assertEquals("Validation Failed", text(verdict, R.id.txtv_title_dialog));
        assertEquals("Login E-mail or password is invalid.", text(verdict, R.id.txtv_message_dialog));
        verdict.findViewById(R.id.bOk).performClick();
        assertFalse(settings.isFinishing());

        // A second attempt with a locked account gives the unlock header and message; after both
        // failures no user row is stored and memberStatus stays null.
        verdict = logIn(settings, "locked.member@example.com", "locked6pass");
        assertEquals(CL_Urls.STR_ACC_UNLOCK_HDR, text(verdict, R.id.txtv_title_dialog));
        assertEquals(CL_Urls.STR_ACC_UNLOCK_MSG, text(verdict, R.id.txtv_message_dialog));
        assertTrue(new CL_GetDB(app).select_User_Detail().isEmpty());
        assertNull(CL_Settings.memberStatus);
    }

    @Test
    public void emptyFieldOrNoNetworkSendsNothing() {
        CL_Settings settings = openFromTabBar();
        settings.edt_emailST.setText("active.member@example.org");
        // With the password still empty the click shows a message dialog rather than a
        // ProgressDialog, so no log-in request was started.
        settings.btn_loginST.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertFalse(dialog instanceof ProgressDialog);
        assertEquals("Please enter your e-mail and password.", text(dialog, R.id.txtv_message_dialog));

        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Clearing the active network makes the next click report no connection, again without a
        // ProgressDialog.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        settings.edt_passwordST.setText("Club&Pass1");
        settings.btn_loginST.performClick();
        dialog = ShadowDialog.getLatestDialog();
        assertFalse(dialog instanceof ProgressDialog);
        assertEquals(CL_Urls.NO_INTERNET_CONNECTION, text(dialog, R.id.txtv_message_dialog));

        // The near-me row starts CL_Setting_NearMe.
        settings.rl_nearmeST.performClick();
        assertEquals(CL_Setting_NearMe.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }
}
