/*
 * Exercises CL_Day_List as the picker started for result by the meeting-day field of
 * CL_Setting_NearMe and the meeting-time field of CL_SearchActivity. open taps a field, keeps the
 * start-for-result request and builds the picker from its intent. back presses Back on the picker
 * and passes its result code and intent to the caller through receiveResult, so the caller fills
 * its field. request is shared between the two, so each back must follow the open that set it.
 */
package com.app.clubfinder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class DayListTest {

    /**
     * The latest start-for-result request; its intent is what receiveResult uses to route the
     * picker's answer back.
     */
    private ShadowActivity.IntentForResult request;

    /** Taps the caller's field and opens the picker it asks for, with the app as the calling package. */
    private CL_Day_List open(Activity caller, TextView field) {
        field.performClick();
        request = shadowOf(caller).getNextStartedActivityForResult();
        CL_Day_List list = Robolectric.buildActivity(CL_Day_List.class, request.intent).setup().get();
        // The picker sees the caller's package as its calling package, as it would after a real
        // start for result.
        shadowOf(list).setCallingPackage(caller.getPackageName());
        return list;
    }

    /** Presses Back on the picker and hands what it set to the caller, as the system does. */
    private void back(Activity caller, CL_Day_List list) {
        // The picker hands back its choice on Back, so Back is what ends a pick.
        list.onBackPressed();
        assertTrue(list.isFinishing());
        shadowOf(caller).receiveResult(request.intent, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
    }

    @Test
    public void returnsPickedDaysToNearMeSettings() {
        CL_Setting_NearMe nearMe = Robolectric.buildActivity(CL_Setting_NearMe.class).setup().get();
        CL_Day_List days = open(nearMe, CL_Setting_NearMe.txtv_meetingDayNMST);
        days.rl_monday.performClick();
        days.rl_friday.performClick();
        // Monday and Friday picked in that order come back joined with a comma and space as
        // Mondays, Fridays.
        back(nearMe, days);
        assertEquals("Mondays, Fridays", CL_Setting_NearMe.txtv_meetingDayNMST.getText().toString());
    }

    @Test
    public void checksCurrentTextAnyClearsDaysAndNoPickReturnsNothing() {
        CL_Setting_NearMe nearMe = Robolectric.buildActivity(CL_Setting_NearMe.class).setup().get();
        // An empty field's hint "Any" comes back checked, and a day unchecks it.
        CL_Day_List days = open(nearMe, CL_Setting_NearMe.txtv_meetingDayNMST);
        assertEquals(View.VISIBLE, days.imgv_rightclick_any_SA.getVisibility());
        days.rl_tuesday.performClick();
        assertEquals(View.INVISIBLE, days.imgv_rightclick_any_SA.getVisibility());

        // The field's current text is what the picker reads, so the rows for Tuesday and Sunday
        // open checked.
        CL_Setting_NearMe.txtv_meetingDayNMST.setText("Tuesdays, Sundays");
        days = open(nearMe, CL_Setting_NearMe.txtv_meetingDayNMST);
        assertEquals(View.VISIBLE, days.imgv_rightclick_tuesday_SA.getVisibility());
        assertEquals(View.VISIBLE, days.imgv_rightclick_sunday_SA.getVisibility());
        // Any unchecks every day, and the field then reads Any.
        days.rl_any.performClick();
        assertTrue(days.imgv_rightclick_tuesday_SA.getVisibility() != View.VISIBLE);
        assertTrue(days.imgv_rightclick_sunday_SA.getVisibility() != View.VISIBLE);
        back(nearMe, days);
        assertEquals("Any", CL_Setting_NearMe.txtv_meetingDayNMST.getText().toString());

        // The search screen's time field: its text comes back checked, a time is added to it, and
        // leaving without a pick leaves the field as it was.
        CL_SearchActivity search = Robolectric.buildActivity(CL_SearchActivity.class).setup().get();
        CL_SearchActivity.txtv_meetingTimeSA.setText("Noon");
        CL_Day_List times = open(search, CL_SearchActivity.txtv_meetingTimeSA);
        // For the time picker int_daylist is 0, the title reads Meeting Time and the time rows
        // show, with Noon checked from the field.
        assertEquals(0, CL_Day_List.int_daylist);
        assertEquals("Meeting Time", times.txtv_clubs_MeetDay.getText().toString());
        assertEquals(View.VISIBLE, times.rl_time.getVisibility());
        assertEquals(View.VISIBLE, times.imgv_rightclick_noon_SA.getVisibility());
        // The kept Noon is followed by the newly picked time, giving Noon, Sunset.
        times.rl_sunset.performClick();
        back(search, times);
        assertEquals("Noon, Sunset", CL_SearchActivity.txtv_meetingTimeSA.getText().toString());

        // Leaving without a tap returns RESULT_CANCELED and the field keeps Noon, Sunset.
        times = open(search, CL_SearchActivity.txtv_meetingTimeSA);
        back(search, times);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(times).getResultCode());
        assertEquals("Noon, Sunset", CL_SearchActivity.txtv_meetingTimeSA.getText().toString());
    }
}
