/*
 * Tests CL_Setting_NearMe, opened from the near-me row of CL_Settings. The range field, the km and
 * mi buttons and the day and time fields are set, with the pickers answered directly by a result
 * intent. A save shows a confirmation dialog, and a freshly opened screen shows the stored values
 * again. Ranges of 0 and 150 are rejected with a dialog, clear the field and store nothing. Each
 * unit button's state is read from the drawable resource its background was created from.
 */
package com.app.clubfinder;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class NearMeSettingsTest {

    private static void assertDialog(String title, String message) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(title, ((TextView) dialog.findViewById(R.id.txtv_title_dialog)).getText().toString());
        assertEquals(message, ((TextView) dialog.findViewById(R.id.txtv_message_dialog)).getText().toString());
    }

    /** The drawable resource a button's background was loaded from. */
    private static int picture(Button button) {
        // The resource id is what Robolectric's drawable shadow recorded when the background was
        // loaded; 0 would mean it was not loaded from a resource.
        return shadowOf(button.getBackground()).getCreatedFromResId();
    }

    /** Opens the near-me settings as the Settings tab does. */
    private static CL_Setting_NearMe open() {
        CL_Settings settings = Robolectric.buildActivity(CL_Settings.class).setup().get();
        settings.findViewById(R.id.rl_nearmeST).performClick();
        Intent intent = shadowOf(settings).getNextStartedActivity();
        return Robolectric.buildActivity(CL_Setting_NearMe.class, intent).setup().get();
    }

    /** Taps a day or time field and answers the picker it starts with the given text. */
    private static void pick(CL_Setting_NearMe nearMe, TextView field, int dayOrTime, String text) {
        field.performClick();
        ShadowActivity.IntentForResult request = shadowOf(nearMe).getNextStartedActivityForResult();
        // The request must carry ID equal to CL_Common.int_setting and ID_VISI_DAY_TIME of 1 for
        // the day field or 0 for the time field; -1 shows an extra that is missing.
        assertEquals(CL_Common.int_setting, request.intent.getIntExtra("ID", -1));
        assertEquals(dayOrTime, request.intent.getIntExtra("ID_VISI_DAY_TIME", -1));
        // The answer comes back under the str extra with RESULT_OK.
        shadowOf(nearMe).receiveResult(request.intent, Activity.RESULT_OK, new Intent().putExtra("str", text));
    }

    @Test
    public void savesRangeUnitDayAndTime() {
        CL_Setting_NearMe nearMe = open();
        nearMe.edt_rangeNMST.setText("25");
        nearMe.btn_km_NMST.performClick();
        pick(nearMe, CL_Setting_NearMe.txtv_meetingDayNMST, 1, "Tuesdays, Thursdays");
        pick(nearMe, CL_Setting_NearMe.txtv_meetingTimeNMST, 0, "Noon");
        nearMe.btn_save_NM.performClick();
        // A successful save shows a dialog with an empty title and the default near-me message.
        assertDialog("", CL_Common.str_default_nearme_settings);

        // A new instance shows 25, km selected and the picked day and time; the day and time
        // fields are static TextViews, so they are read through the class.
        CL_Setting_NearMe again = open();
        assertEquals("25", again.edt_rangeNMST.getText().toString());
        assertEquals(R.drawable.img_km_clk, picture(again.btn_km_NMST));
        assertEquals(R.drawable.img_mi_unclk, picture(again.btn_mi_NMST));
        assertEquals("Tuesdays, Thursdays", CL_Setting_NearMe.txtv_meetingDayNMST.getText().toString());
        assertEquals("Noon", CL_Setting_NearMe.txtv_meetingTimeNMST.getText().toString());
    }

    @Test
    public void rejectsRangesOutsideOneToHundredAndSwitchesUnitPictures() {
        CL_Setting_NearMe nearMe = open();
        nearMe.edt_rangeNMST.setText("0");
        nearMe.btn_save_NM.performClick();
        // A range of 0 gives the expand-range dialog and empties the field.
        assertDialog(CL_Common.str_expand_range, CL_Common.str_enter_greator_value);
        assertEquals("", nearMe.edt_rangeNMST.getText().toString());

        nearMe.edt_rangeNMST.setText("150");
        nearMe.btn_save_NM.performClick();
        // A range of 150 gives the limit dialog, empties the field, and no near-me settings are
        // stored.
        assertDialog(CL_Common.str_limit_range, CL_Common.str_please_enter_range);
        assertEquals("", nearMe.edt_rangeNMST.getText().toString());
        assertEquals(0, new CL_GetDB(nearMe).fun_selectNearMeSettings().size());

        // Pressing km shows its clicked picture and mi's unclicked one; pressing mi swaps both.
        nearMe.btn_km_NMST.performClick();
        assertEquals(R.drawable.img_km_clk, picture(nearMe.btn_km_NMST));
        assertEquals(R.drawable.img_mi_unclk, picture(nearMe.btn_mi_NMST));
        nearMe.btn_mi_NMST.performClick();
        assertEquals(R.drawable.img_km_unclk, picture(nearMe.btn_km_NMST));
        assertEquals(R.drawable.img_mi_clk, picture(nearMe.btn_mi_NMST));
    }
}
