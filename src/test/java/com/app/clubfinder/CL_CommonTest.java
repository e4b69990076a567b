package com.app.clubfinder;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CL_CommonTest {

    /** The detail screen cuts this text at its first space to show a meeting time such as 7:30 PM. */
    @Test
    public void changesTheHourTo12HourText() {
        // The formatting runs with a null context.
        CL_Common clCommon = new CL_Common(null);
        assertEquals("9 AM", clCommon.fun_change_timeFormat(9));
        assertEquals("12 PM", clCommon.fun_change_timeFormat(12));
        assertEquals("7 PM", clCommon.fun_change_timeFormat(19));
        // Hour 0 is midnight, 12 AM; hour 12 is noon, 12 PM.
        assertEquals("12 AM", clCommon.fun_change_timeFormat(0));
    }
}
