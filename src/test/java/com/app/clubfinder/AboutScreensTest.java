/*
 * Robolectric tests that open the About tab from the Favorites tab, then check the about screen's
 * web text, its link intents and its SMS intent, and the What We Do and Find Out More screens for
 * each value of the static callfrom. tap clicks a view and takes the next started intent from the
 * activity's shadow; web gives a WebView's shadow so loaded data or URLs can be compared. Because
 * callfrom is static and shared between screens, each test sets it before building screens whose
 * expected pages depend on it.
 */
package com.app.clubfinder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.app.clubfinder.networking.CL_Urls;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class AboutScreensTest {

    private static Intent tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // getNextStartedActivity removes the intent from the queue, so each tap returns only what
        // its own click started, or null if the click started nothing.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static ShadowWebView web(Activity activity, int id) {
        return shadowOf((WebView) activity.findViewById(id));
    }

    @Test
    public void aboutScreenLoadsItsTextAndOpensItsLinks() {
        // Cleared first because the join tap below sets it to "how_to_join", and a value left over
        // from another test would otherwise carry in.
        CL_AboutRotary.callfrom = "";
        CL_Favorites favorites = Robolectric.buildActivity(CL_Favorites.class).setup().get();
        // The about screen is started with the intent from the Favorites tab bar, so the tab route
        // is checked as well as the screen.
        CL_AboutRotary about = Robolectric.buildActivity(CL_AboutRotary.class, tap(favorites, R.id.btn_aboutRotary)).setup().get();
        assertEquals(about.getString(R.string.we_are_rotary), web(about, R.id.txtv_we_are_rotary_international_AR).getLastLoadData().data);

        Intent join = tap(about, R.id.tblr_how_to_join_AR);
        assertEquals(Intent.ACTION_VIEW, join.getAction());
        assertEquals("/en/get-involved/join", join.getData().getPath());
        assertEquals("how_to_join", CL_AboutRotary.callfrom);
        assertEquals("/en/contact", tap(about, R.id.tblr_feedback_AR).getData().getPath());
        // The launch link must equal the bare http address of the join link's host, which keeps
        // both links on the same site without naming it here.
        assertEquals(Uri.parse("http://" + join.getData().getHost()), tap(about, R.id.txtv_launch_rotary_org_AR).getData());

        // The donate row opens a VIEW intent of the SMS type whose address and body are carried in
        // the "address" and "sms_body" extras.
        Intent sms = tap(about, R.id.txtv_text_to_donate_AR);
        assertEquals(Intent.ACTION_VIEW, sms.getAction());
        assertEquals("vnd.android-dir/mms-sms", sms.getType());
        assertEquals("90999", sms.getStringExtra("address"));
        assertEquals("POLIO", sms.getStringExtra("sms_body"));
    }

    @Test
    public void whatWeDoShowsJoinOrWhatWeDoAndFindOutMoreLoadsItsPage() {
        Context app = RuntimeEnvironment.getApplication();
        // With callfrom "how_to_join", clickedId 1 gives the join text and a visible Find Out More
        // button; below, clickedId 0 gives What We Do with the button gone.
        CL_AboutRotary.callfrom = "how_to_join";
        CL_What_We_Do join = Robolectric.buildActivity(CL_What_We_Do.class,
                new Intent(app, CL_What_We_Do.class).putExtra("clickedId", 1)).setup().get();
        assertEquals(join.getString(R.string.how_to_join), join.txtv_what_we_do.getText().toString());
        assertEquals(join.getString(R.string.about_how_to_join), web(join, R.id.txtv_what_we_do_text_WWD).getLastLoadData().data);
        assertEquals(View.VISIBLE, join.btn_find_out_more.getVisibility());
        Intent more = tap(join, R.id.btn_find_out_more_WWD);
        assertEquals(CL_Find_Out_More.class.getName(), more.getComponent().getClassName());
        // Find Out More is built from the button's own intent, so the join page it loads comes
        // from what What We Do passed along together with callfrom.
        CL_Find_Out_More joinPage = Robolectric.buildActivity(CL_Find_Out_More.class, more).setup().get();
        assertEquals("/en/get-involved/join", Uri.parse(web(joinPage, R.id.webview_FOM).getLastLoadedUrl()).getPath());

        CL_What_We_Do what = Robolectric.buildActivity(CL_What_We_Do.class,
                new Intent(app, CL_What_We_Do.class).putExtra("clickedId", 0)).setup().get();
        assertEquals("What We Do", what.txtv_what_we_do.getText().toString());
        assertEquals(what.getString(R.string.about_what_we_do), web(what, R.id.txtv_what_we_do_text_WWD).getLastLoadData().data);
        assertEquals(View.GONE, what.btn_find_out_more.getVisibility());

        CL_AboutRotary.callfrom = "feedback";
        // Built with no intent at all, so the contact page is chosen by callfrom "feedback" alone.
        CL_Find_Out_More contact = Robolectric.buildActivity(CL_Find_Out_More.class).setup().get();
        assertEquals("/en/contact", Uri.parse(web(contact, R.id.webview_FOM).getLastLoadedUrl()).getPath());

        // Offline it shows the no-connection dialog and loads nothing.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        CL_Find_Out_More offline = Robolectric.buildActivity(CL_Find_Out_More.class).setup().get();
        assertNull(web(offline, R.id.webview_FOM).getLastLoadedUrl());
        // The latest dialog is the one the offline screen has just shown.
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.txtv_message_dialog);
        assertEquals(CL_Urls.NO_INTERNET_CONNECTION, message.getText().toString());
    }
}
