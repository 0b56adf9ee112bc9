/*
 * Exercises FlashManager directly and through broadcasts handled by AlertReceiver, with
 * TorchShadow configured as a shadow whose static counters (blinks, releases, held) and last flash
 * mode the assertions read. setUp clears those counters and fetches the shared settings before
 * each test. The broadcast helpers idle the main looper so the receiver has run before the next
 * line. Blinking happens on worker threads, so the tests poll with TorchShadow.await. A null
 * FlashManager.instance is taken as proof that no alert was started.
 */
package com.FenroZa.flashlight2021.flashlightoncallandsms2021;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.os.BatteryManager;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.FenroZa.flashlight2021.flashlightoncallandsms2021.alert.FlashManager;
import com.FenroZa.flashlight2021.flashlightoncallandsms2021.utils.SharePreferenceUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Calendar;
import java.util.concurrent.CountDownLatch;

/** FlashManager's blinking, and the call and SMS alerts sent as Android broadcasts. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TorchShadow.class)
public class FlashTest {
    private Context context;
    private SharePreferenceUtils settings;

    @Before
    public void setUp() {
        TorchShadow.reset();
        context = RuntimeEnvironment.getApplication();
        settings = SharePreferenceUtils.getInstance(context);
    }

    @Test
    public void repeatBlinksThatManyCyclesAndReleasesTheCamera() {
        // Calling run on the test thread returns after the three on/off cycles, so the counts can
        // be checked without waiting. The camera is released once and the torch is left off.
        FlashManager.getInstance(100, 100, 3, false).run();
        assertEquals(3, TorchShadow.blinks.get());
        assertEquals(Camera.Parameters.FLASH_MODE_OFF, TorchShadow.flashMode);
        assertEquals(1, TorchShadow.releases.get());
        assertFalse(FlashManager.getInstance().isRunning());
    }

    @Test
    public void repeatZeroBlinksUntilStopped() throws Exception {
        // A repeat count of 0 never ends by itself: the worker blinks until stop is called, and
        // the camera is released only after that.
        FlashManager flashManager = FlashManager.getInstance(100, 100, 0, false);
        Thread thread = new Thread(flashManager);
        thread.start();
        // Waiting for more than ten blinks shows that the endless mode ran well past any small
        // fixed count before it was stopped.
        TorchShadow.await(() -> TorchShadow.blinks.get() > 10);
        assertEquals(0, TorchShadow.releases.get());
        flashManager.stop();
        thread.join(5000);
        assertEquals(Camera.Parameters.FLASH_MODE_OFF, TorchShadow.flashMode);
        assertEquals(1, TorchShadow.releases.get());
    }

    @Test
    public void runAfterStopWaitsForTheStoppedWorker() throws Exception {
        FlashManager flashManager = FlashManager.getInstance(100, 100, 0, false);
        Thread first = new Thread(flashManager);
        first.start();
        TorchShadow.await(() -> TorchShadow.blinks.get() > 0);
        // The gate makes the next torch call block. Waiting for held > 0 then proves the first
        // worker is parked inside that call while stop and the second start happen.
        TorchShadow.gate = new CountDownLatch(1);
        TorchShadow.await(() -> TorchShadow.held.get() > 0);
        flashManager.stop();
        Thread second = new Thread(flashManager);
        second.start();
        Thread.sleep(200);
        // The second run leaves the camera alone while the first still has it.
        assertEquals(0, TorchShadow.releases.get());
        // Opening the gate lets the first worker finish and release the camera. Only after that
        // does the second worker report running, which is what the await checks.
        TorchShadow.gate.countDown();
        TorchShadow.gate = null;
        first.join(5000);
        assertFalse(first.isAlive());
        TorchShadow.await(() -> TorchShadow.releases.get() == 1 && flashManager.isRunning());
        flashManager.stop();
        second.join(5000);
        // Each worker released the camera once, two releases in all.
        assertEquals(2, TorchShadow.releases.get());
        assertFalse(flashManager.isRunning());
    }

    @Test
    public void ringingCallBlinksUntilIdle() throws Exception {
        // The call lengths are read from settings when the ringing broadcast arrives, and the
        // getters on the shared FlashManager confirm that 250 and 100 reached it.
        settings.setCallOnLength(250);
        settings.setCallOffLength(100);
        sendCallState(TelephonyManager.EXTRA_STATE_RINGING);
        TorchShadow.await(() -> TorchShadow.blinks.get() > 10);
        assertEquals(250, FlashManager.getInstance().getTime_on());
        assertEquals(100, FlashManager.getInstance().getTime_off());
        // IDLE stops the endless call blink, just as OFFHOOK would.
        sendCallState(TelephonyManager.EXTRA_STATE_IDLE);
        TorchShadow.awaitReleases(1);
        assertEquals(Camera.Parameters.FLASH_MODE_OFF, TorchShadow.flashMode);
    }

    @Test
    public void smsBlinksTheStoredTimes() throws Exception {
        // An SMS blinks a fixed count taken from getTimes, so the worker ends by itself: one
        // release and exactly 4 blinks.
        settings.setTimes(4);
        sendSms();
        TorchShadow.awaitReleases(1);
        assertEquals(4, TorchShadow.blinks.get());
        assertEquals(Camera.Parameters.FLASH_MODE_OFF, TorchShadow.flashMode);
    }

    @Test
    public void settingsHoldTheAlertsBack() {
        settings.setFlashOnOff(false);
        sendSms();
        sendCallState(TelephonyManager.EXTRA_STATE_RINGING);
        assertNull(FlashManager.instance);
        settings.setFlashOnOff(true);

        settings.setBattery(30);
        // The level is 25 * 100 / 25... rather 25 * 100 / 100 = 25, which is below the threshold
        // of 30, so the SMS is held back.
        context.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 25).putExtra(BatteryManager.EXTRA_SCALE, 100));
        sendSms();
        assertNull(FlashManager.instance);
        // At a threshold of 25 the level no longer falls below it, so only the DND window can hold
        // back the next SMS.
        settings.setBattery(25);

        settings.setDNDOnOff(true);
        // The window runs from an hour ago to an hour ahead, so now is inside it. Near midnight,
        // for example 2330 to 0030, the window wraps past midnight and now is still inside.
        settings.setDNDStartTime(inMinutes(-60));
        settings.setDNDStopTime(inMinutes(60));
        sendSms();
        assertNull(FlashManager.instance);
        // A window that passes midnight: from a little after now to a little before.
        settings.setDNDStartTime(inMinutes(-5));
        // Example: at 1200 the window is 1155 to 1150. Its start is after its stop, so it wraps,
        // and 1200 >= 1155 puts now inside it.
        settings.setDNDStopTime(inMinutes(-10));
        sendSms();
        assertNull(FlashManager.instance);
    }

    @Test
    public void alertsRunOutsideTheDndWindow() throws Exception {
        settings.setDNDOnOff(true);
        settings.setDNDStartTime(inMinutes(5));
        // The window wraps and covers everything except the ten minutes around now. At 1200 it is
        // 1205 to 1155: 1200 is neither >= 1205 nor < 1155, so the SMS flashes.
        settings.setDNDStopTime(inMinutes(-5));
        settings.setTimes(1);
        sendSms();
        TorchShadow.awaitReleases(1);
        // A window from 30 to 60 minutes ahead leaves now outside it, so the second SMS gives a
        // second release.
        settings.setDNDStartTime(inMinutes(30));
        settings.setDNDStopTime(inMinutes(60));
        sendSms();
        TorchShadow.awaitReleases(2);
    }

    private void sendCallState(String state) {
        context.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, state));
        // Idling runs the broadcast delivery queued on the main looper, so the receiver has
        // finished before this returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void sendSms() {
        context.sendBroadcast(new Intent("android.provider.Telephony.SMS_RECEIVED"));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The time a number of minutes from now, as hour * 100 + minute. */
    private static int inMinutes(int minutes) {
        // Calendar.add rolls over the day, so -60 at 00:30 gives 2330.
        Calendar time = Calendar.getInstance();
        time.add(Calendar.MINUTE, minutes);
        return time.get(Calendar.HOUR_OF_DAY) * 100 + time.get(Calendar.MINUTE);
    }
}
