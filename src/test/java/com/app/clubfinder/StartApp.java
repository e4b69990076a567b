/*
 * start follows the launch chain from the manifest's launcher intent. Each pass builds the
 * activity that the current intent names, through setup. The loop stops at CL_SearchActivity;
 * otherwise it waits until that activity has started another, prints it and follows the new
 * intent. The last screen's decor view is drawn into a bitmap under native graphics mode and saved
 * as PNG. printTexts walks the view tree depth-first and prints only what is shown.
 */
package com.app.clubfinder;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The start: does the host's part (the club service stand-in, the contacts stand-in, permissions,
 * the phone's location), launches the manifest's launcher activity and each activity it starts
 * until the search screen shows, prints every screen with its visible texts and writes a picture
 * of the last one to target/start-screen.png. Run it with `mvn -B -ntp test -Dtest=StartApp`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        TestHost.start();
        Application app = RuntimeEnvironment.getApplication();
        // A fixed last known GPS location is set before launch, so screens reading it find
        // coordinates.
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(44.9429);
        location.setLongitude(-123.0351);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, location);

        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity;
        // The loop ends only when the built activity is a CL_SearchActivity.
        while (true) {
            // The intent's class name is loaded by reflection; asSubclass throws
            // ClassCastException if it does not name an Activity.
            activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup().get();
            final Activity started = activity;
            if (activity instanceof CL_SearchActivity) {
                break;
            }
            // Printing waits until the activity has started its successor, so its texts are those
            // shown by that time.
            TestHost.waitFor(() -> shadowOf(started).peekNextStartedActivity() != null);
            print(activity);
            intent = shadowOf(activity).getNextStartedActivity();
        }
        print(activity);

        View root = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size; a width or height of 0 makes
        // createBitmap throw IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream("target/start-screen.png")) {
            // PNG is lossless, so the quality value 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("picture of " + activity.getLocalClassName() + ": target/start-screen.png");
    }

    private static void print(Activity activity) {
        System.out.println("== " + activity.getLocalClassName());
        printTexts(activity.getWindow().getDecorView());
    }

    /** The texts (or hints) of the shown text views and the entries of the shown spinners. */
    private static void printTexts(View view) {
        // isShown is false when the view or any ancestor is hidden, so a hidden group's whole
        // subtree is skipped.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            String text = textView.getText().toString();
            // An empty text falls back to its hint in brackets, and newlines become spaces so each
            // text prints on one line.
            if (text.isEmpty() && textView.getHint() != null) {
                text = "[" + textView.getHint() + "]";
            }
            if (!text.isEmpty()) {
                System.out.println("   " + text.replace('\n', ' '));
            }
        } else if (view instanceof Spinner) {
            Spinner spinner = (Spinner) view;
            StringBuilder items = new StringBuilder();
            for (int i = 0; i < spinner.getCount(); i++) {
                items.append(" | ").append(spinner.getItemAtPosition(i));
            }
            System.out.println("   choice:" + items);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
