/*
 * Checks that the manifest's launcher is CL_StartUpActivity and that it finishes at once. It
 * starts CL_SplashScreen while DO_NOT_SHOW_AGAIN is absent and CL_NewSplashActivity once it is
 * true.
 */
package com.app.clubfinder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.clubfinder.util.AppPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CL_StartUpActivityTest {

    /** Launches the manifest's launcher activity and returns what it started. */
    private Intent launch(Application app) {
        // The package manager's launch intent names the launcher activity; the assertion below
        // confirms it is CL_StartUpActivity.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity startUp = Robolectric.buildActivity(CL_StartUpActivity.class, launcher).setup().get();
        assertEquals(CL_StartUpActivity.class.getName(), launcher.getComponent().getClassName());
        assertTrue(startUp.isFinishing());
        return shadowOf(startUp).getNextStartedActivity();
    }

    @Test
    public void routesByDoNotShowAgain() {
        Application app = RuntimeEnvironment.getApplication();
        AppPreferences.getAppPreferences(app).remove("DO_NOT_SHOW_AGAIN");
        assertEquals(CL_SplashScreen.class.getName(), launch(app).getComponent().getClassName());

        // With the flag stored as true the launcher routes to the new splash, which must show the
        // app's title.
        AppPreferences.getAppPreferences(app).putBoolean("DO_NOT_SHOW_AGAIN", true);
        Intent next = launch(app);
        assertEquals(CL_NewSplashActivity.class.getName(), next.getComponent().getClassName());
        Activity splash = Robolectric.buildActivity(CL_NewSplashActivity.class, next).setup().get();
        // The first child of android.R.id.content is the root of the inflated layout; its first
        // child is expected to be the title TextView.
        ViewGroup layout = (ViewGroup) ((ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("Club Finder", ((TextView) layout.getChildAt(0)).getText().toString());
    }
}
