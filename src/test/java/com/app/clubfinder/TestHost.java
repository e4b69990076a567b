package com.app.clubfinder;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;
import android.provider.ContactsContract;

import com.app.clubfinder.networking.CL_Urls;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import standin.ClubService;
import standin.ContactsProvider;

/**
 * The host's part for the tests: the club service stand-in on 127.0.0.1 with CL_Urls pointed at
 * it, the contacts stand-in registered, and the permissions CL_SplashScreen asks for granted.
 */
public final class TestHost {
    private static ClubService service;

    public static ContactsProvider start() {
        if (service == null) {
            service = ClubService.start(Paths.get("stubs/data/club-service.xml"), 0);
        }
        CL_Urls.URL_BASE = service.url() + "/xweb";
        CL_Urls.URL_VUSER1 = service.url() + "/auth";
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.POST_NOTIFICATIONS);
        return Robolectric.setupContentProvider(ContactsProvider.class, ContactsContract.AUTHORITY);
    }

    /** Runs the main looper, letting AsyncTasks and the club service answer, until the condition holds. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
