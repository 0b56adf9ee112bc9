/*
 * Drives the activities and dialogs under Robolectric, taps their views, and checks both the
 * stored settings and what the screens show. The two tap helpers differ on purpose. tap calls
 * performClick, which runs the listener even on a view that is not clickable. touch dispatches a
 * down/up pair that becomes a click only on a clickable view, so locked rows are probed with
 * touch. Both helpers then idle the main looper. Started activities are checked by class and
 * rebuilt from their intents with open, because Robolectric only records them.
 */
package com.FenroZa.flashlight2021.flashlightoncallandsms2021;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.FenroZa.flashlight2021.flashlightoncallandsms2021.activities.AdvanceSetting;
import com.FenroZa.flashlight2021.flashlightoncallandsms2021.activities.BackPressDialouge;
import com.FenroZa.flashlight2021.flashlightoncallandsms2021.activities.FlashOnSmS;
import com.FenroZa.flashlight2021.flashlightoncallandsms2021.activities.MainActivity;
import com.FenroZa.flashlight2021.flashlightoncallandsms2021.alert.FlashManager;
import com.FenroZa.flashlight2021.flashlightoncallandsms2021.dialog.BatterySettingDialog;
import com.FenroZa.flashlight2021.flashlightoncallandsms2021.dialog.CallSettingDialog;
import com.FenroZa.flashlight2021.flashlightoncallandsms2021.dialog.SmsSettingDialog;
import com.FenroZa.flashlight2021.flashlightoncallandsms2021.utils.SharePreferenceUtils;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The screens and dialogs, opened from their entries and tapped as a user would. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TorchShadow.class)
public class SettingsTest {
    private SharePreferenceUtils settings;

    @Before
    public void setUp() {
        // TorchShadow's counters are static, so they are cleared before each test and one test's
        // blinks do not leak into the next.
        TorchShadow.reset();
        settings = SharePreferenceUtils.getInstance(RuntimeEnvironment.getApplication());
    }

    @Test
    public void mainEntriesOpenEachScreenAndBackSaysGoodbye() {
        // setup runs create, start and resume, so the click listeners are already set when the
        // buttons are tapped.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main.findViewById(R.id.btnCallSetting));
        assertTrue(ShadowDialog.getLatestDialog() instanceof CallSettingDialog);
        tap(main.findViewById(R.id.btnSmsSetting));
        open(shadowOf(main).getNextStartedActivity(), FlashOnSmS.class);
        tap(main.findViewById(R.id.btnAdvanceSetting));
        open(shadowOf(main).getNextStartedActivity(), AdvanceSetting.class);
        // Back both starts BackPressDialouge and finishes the main screen; the test checks both.
        main.onBackPressed();
        open(shadowOf(main).getNextStartedActivity(), BackPressDialouge.class);
        assertTrue(main.isFinishing());
    }

    @Test
    public void flashAndDndSwitchesLockTheirRows() {
        // By default flash is on and DND is off, so the battery row takes taps and the two DND
        // time rows do not.
        AdvanceSetting screen = Robolectric.buildActivity(AdvanceSetting.class).setup().get();
        View battery = screen.findViewById(R.id.rlBattery);
        View start = screen.findViewById(R.id.rlDNDStart);
        View end = screen.findViewById(R.id.rlDNDEnd);
        View dnd = screen.findViewById(R.id.ivDNDTitle);
        assertTrue(battery.isClickable());
        assertFalse(start.isClickable() || end.isClickable());

        // Turning flash off locks the battery row, disables the DND toggle and greys the row
        // labels.
        tap(screen.findViewById(R.id.ivFlashOnOff));
        assertFalse(settings.isFlashOnOff());
        assertFalse(battery.isClickable() || dnd.isEnabled());
        assertEquals(color(R.color.lollipop_light_text_disable), textColor(screen, R.id.tvBattery));
        // touch is used instead of tap because a locked row must not open its dialog, so
        // getLatestDialog stays null.
        touch(battery);
        assertEquals(null, ShadowDialog.getLatestDialog());

        tap(screen.findViewById(R.id.ivFlashOnOff));
        assertTrue(battery.isClickable() && dnd.isEnabled());
        assertFalse(start.isClickable());
        // The DND time rows unlock only while both flash and DND are on, and they lock again when
        // DND is turned off.
        tap(dnd);
        assertTrue(settings.isDNDOnOff());
        assertTrue(start.isClickable() && end.isClickable());
        assertEquals(color(R.color.lollipop_light_text_normal), textColor(screen, R.id.tvDNDStart));
        tap(dnd);
        assertFalse(settings.isDNDOnOff() || start.isClickable() || end.isClickable());

        // Stored as flash off with DND on: the DND rows stay locked when the screen opens.
        settings.setFlashOnOff(false);
        settings.setDNDOnOff(true);
        // A freshly built screen must take its locks from the stored state rather than from the
        // defaults.
        screen = Robolectric.buildActivity(AdvanceSetting.class).setup().get();
        assertFalse(screen.findViewById(R.id.rlDNDStart).isClickable());
        assertEquals(color(R.color.lollipop_light_text_disable), textColor(screen, R.id.tvDNDEnd));
    }

    /**
     * The threshold is the seek bar step times 5. Stored 35 opens at step 7, and step 12 stores
     * 60.
     */
    @Test
    public void batteryDialogStoresFiveTimesTheStep() {
        settings.setBattery(35);
        AdvanceSetting screen = Robolectric.buildActivity(AdvanceSetting.class).setup().get();
        touch(screen.findViewById(R.id.rlBattery));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof BatterySettingDialog);
        SeekBar seekBar = dialog.findViewById(R.id.battery_setting_onlength_seekbar);
        assertEquals(7, seekBar.getProgress());
        seekBar.setProgress(2);
        // Cancel drops the moved step 2 (10 %) and leaves 35 stored.
        tap(dialog.findViewById(R.id.battery_setting_bt_cancel));
        assertEquals(35, settings.getBattery());

        touch(screen.findViewById(R.id.rlBattery));
        dialog = ShadowDialog.getLatestDialog();
        ((SeekBar) dialog.findViewById(R.id.battery_setting_onlength_seekbar)).setProgress(12);
        tap(dialog.findViewById(R.id.battery_setting_bt_ok));
        assertFalse(dialog.isShowing());
        assertEquals(60, settings.getBattery());
        // OK also refreshes the percent row on the screen behind the dialog.
        assertEquals("60 %", text(screen, R.id.tvBatteryPercent));
    }

    /**
     * Times stored as hour * 100 + minute are split for the picker and shown zero-padded. 2230
     * shows as "22:30" and opens the picker at 22 and 30; 615 opens it at hour 6.
     */
    @Test
    public void dndTimePickersStoreAndShowTheTime() {
        settings.setDNDOnOff(true);
        settings.setDNDStartTime(2230);
        settings.setDNDStopTime(615);
        AdvanceSetting screen = Robolectric.buildActivity(AdvanceSetting.class).setup().get();
        assertEquals("22:30", text(screen, R.id.tvDNDStartTime));

        touch(screen.findViewById(R.id.rlDNDStart));
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        assertEquals(22, shadowOf(picker).getHourOfDay());
        assertEquals(30, shadowOf(picker).getMinute());
        // Picking 7:05 stores 7 * 100 + 5 = 705 and shows "07:05".
        picker.updateTime(7, 5);
        tap(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(705, settings.getDNDStartTime());
        assertEquals("07:05", text(screen, R.id.tvDNDStartTime));

        touch(screen.findViewById(R.id.rlDNDEnd));
        picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        assertEquals(6, shadowOf(picker).getHourOfDay());
        // Picking 23:45 stores 2345.
        picker.updateTime(23, 45);
        tap(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(2345, settings.getDNDStopTime());

        // A new screen reads both times back from storage.
        screen = Robolectric.buildActivity(AdvanceSetting.class).setup().get();
        assertEquals("07:05", text(screen, R.id.tvDNDStartTime));
        assertEquals("23:45", text(screen, R.id.tvDNDEndTime));
    }

    @Test
    public void nativeAdFillsThePlaceholderAndTheToolbarLeaves() {
        AdvanceSetting screen = Robolectric.buildActivity(AdvanceSetting.class).setup().get();
        // Idling first lets posted work such as the ad load deliver before the placeholder is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        FrameLayout placeholder = screen.findViewById(R.id.fl_adplaceholder);
        assertEquals(View.VISIBLE, placeholder.getVisibility());
        UnifiedNativeAdView ad = (UnifiedNativeAdView) placeholder.getChildAt(0);
        assertTrue(((TextView) ad.getHeadlineView()).getText().toString()
                .contains(screen.getString(R.string.ads_native)));
        assertEquals(View.INVISIBLE, ad.getCallToActionView().getVisibility());
        assertEquals(View.GONE, ad.getIconView().getVisibility());
        assertEquals(View.INVISIBLE, ad.getStarRatingView().getVisibility());

        // Taps every ImageButton child of the toolbar, which includes its navigation button, and
        // expects the screen to finish. Back is then checked on a fresh screen.
        Toolbar toolbar = screen.findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                tap(toolbar.getChildAt(i));
            }
        }
        assertTrue(screen.isFinishing());
        screen = Robolectric.buildActivity(AdvanceSetting.class).setup().get();
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }

    /**
     * Lengths map to seek bar steps of 50 ms as (step + 1) * 50. Stored 300 opens at step 5, and
     * step 3 stores 200.
     */
    @Test
    public void callDialogStoresLengthsAndTestsTheTorch() throws Exception {
        settings.setCallOnLength(300);
        settings.setCallOffLength(150);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main.findViewById(R.id.btnCallSetting));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(5, ((SeekBar) dialog.findViewById(R.id.call_setting_onlength_seekbar)).getProgress());
        assertEquals("150 ms", text(dialog, R.id.call_setting_offlength_count));
        // testBlinks moves the on bar to 500 and then cancels, so the stored on length must still
        // be 300.
        testBlinks(dialog, R.id.call_setting_bt_test, R.id.call_setting_onlength_seekbar,
                R.id.call_setting_bt_cancel);
        assertEquals(300, settings.getCallOnLength());

        tap(main.findViewById(R.id.btnCallSetting));
        dialog = ShadowDialog.getLatestDialog();
        ((SeekBar) dialog.findViewById(R.id.call_setting_offlength_seekbar)).setProgress(3);
        // OK stores both bars; the on bar was never touched, so it keeps 300.
        tap(dialog.findViewById(R.id.call_setting_bt_ok));
        assertEquals(300, settings.getCallOnLength());
        assertEquals(200, settings.getCallOffLength());
    }

    @Test
    public void smsDialogStoresLengthsAndTimes() throws Exception {
        settings.setSMSOnLength(100);
        settings.setTimes(4);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main.findViewById(R.id.btnSmsSetting));
        FlashOnSmS sms = (FlashOnSmS) open(shadowOf(main).getNextStartedActivity(), FlashOnSmS.class);
        tap(sms.findViewById(R.id.btnSmsSetting));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof SmsSettingDialog);
        // 100 ms is step 1, and a stored count of 4 shows as "4 time(s)".
        assertEquals(1, ((SeekBar) dialog.findViewById(R.id.sms_setting_onlength_seekbar)).getProgress());
        assertEquals("4 time(s)", text(dialog, R.id.sms_setting_times_count));
        ((SeekBar) dialog.findViewById(R.id.sms_setting_times_seekbar)).setProgress(6);
        testBlinks(dialog, R.id.sms_setting_bt_test, R.id.sms_setting_onlength_seekbar,
                R.id.sms_setting_bt_cancel);
        assertEquals(4, settings.getTimes());

        tap(sms.findViewById(R.id.btnSmsSetting));
        dialog = ShadowDialog.getLatestDialog();
        ((SeekBar) dialog.findViewById(R.id.sms_setting_times_seekbar)).setProgress(6);
        ((SeekBar) dialog.findViewById(R.id.sms_setting_offlength_seekbar)).setProgress(0);
        tap(dialog.findViewById(R.id.sms_setting_bt_ok));
        // Times are step + 1, so step 6 stores 7. Off-length step 0 stores 50 ms, and the
        // untouched on bar keeps 100.
        assertEquals(7, settings.getTimes());
        assertEquals(50, settings.getSMSOffLength());
        assertEquals(100, settings.getSMSOnLength());
    }

    @Test
    public void smsScreenBatteryDialogUpdatesItsRow() {
        settings.setBattery(20);
        FlashOnSmS sms = Robolectric.buildActivity(FlashOnSmS.class).setup().get();
        assertEquals("20 %", text(sms, R.id.tvBatteryPercent));
        tap(sms.findViewById(R.id.rlBattery));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Checked by simple name, since BatterySettingDialog2 is not imported here.
        assertEquals("BatterySettingDialog2", dialog.getClass().getSimpleName());
        ((SeekBar) dialog.findViewById(R.id.battery_setting_onlength_seekbar)).setProgress(9);
        tap(dialog.findViewById(R.id.battery_setting_bt_cancel));
        assertEquals(20, settings.getBattery());

        tap(sms.findViewById(R.id.rlBattery));
        dialog = ShadowDialog.getLatestDialog();
        // The cancelled step 9 did not stick: 20 % reopens at step 4.
        assertEquals(4, ((SeekBar) dialog.findViewById(R.id.battery_setting_onlength_seekbar)).getProgress());
        ((SeekBar) dialog.findViewById(R.id.battery_setting_onlength_seekbar)).setProgress(9);
        tap(dialog.findViewById(R.id.battery_setting_bt_ok));
        // Step 9 times 5 stores 45, and the SMS screen's row shows it.
        assertEquals(45, settings.getBattery());
        assertEquals("45 %", text(sms, R.id.tvBatteryPercent));
    }

    /**
     * Test starts an endless blink, a seek bar retunes it, Test again stops it; started once
     * more, Cancel closes the dialog, stops it too and stores nothing.
     */
    private void testBlinks(Dialog dialog, int testId, int onLengthId, int cancelId) throws Exception {
        TextView test = dialog.findViewById(testId);
        tap(test);
        // While the endless blink runs, the Test label reads test_off.
        assertEquals(dialog.getContext().getString(R.string.test_off), test.getText().toString());
        TorchShadow.await(() -> TorchShadow.blinks.get() > 5);
        ((SeekBar) dialog.findViewById(onLengthId)).setProgress(9);
        assertEquals(500, FlashManager.getInstance().getTime_on());
        tap(test);
        assertEquals(dialog.getContext().getString(R.string.test_on), test.getText().toString());
        // Stopping releases the camera once. The blink count is captured so the restarted run can
        // be shown to add more blinks.
        TorchShadow.awaitReleases(1);
        int blinks = TorchShadow.blinks.get();
        tap(test);
        TorchShadow.await(() -> TorchShadow.blinks.get() > blinks + 5);
        // Cancel must stop the second run as well, which gives the second release.
        tap(dialog.findViewById(cancelId));
        TorchShadow.awaitReleases(2);
    }

    private static Activity open(Intent intent, Class<? extends Activity> expected) {
        // Checks that the intent names the expected class, then builds that activity from the same
        // intent so any extras reach it.
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** A tap that Android delivers only to a clickable view. */
    private static void touch(View view) {
        long now = android.os.SystemClock.uptimeMillis();
        // Using the same timestamp for down and up keeps the gesture a tap rather than a long
        // press; each event lands at (1, 1) inside the view.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int color(int id) {
        return ContextCompat.getColor(RuntimeEnvironment.getApplication(), id);
    }

    private static int textColor(Activity activity, int id) {
        // getCurrentTextColor gives the colour applied for the view's current state, which is
        // compared with the resolved colour resource.
        return ((TextView) activity.findViewById(id)).getCurrentTextColor();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}
