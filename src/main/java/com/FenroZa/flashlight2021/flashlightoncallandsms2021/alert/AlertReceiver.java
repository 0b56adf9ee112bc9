package com.FenroZa.flashlight2021.flashlightoncallandsms2021.alert;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.telephony.TelephonyManager;

import com.FenroZa.flashlight2021.flashlightoncallandsms2021.utils.SharePreferenceUtils;

import java.util.Calendar;

/**
 * Flashes the torch while the phone rings and a set number of times when an SMS arrives, with the
 * stored timings, unless the flash switch, the battery threshold or the DND window holds it back.
 */
public class AlertReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        SharePreferenceUtils sharePreferenceUtils = SharePreferenceUtils.getInstance(context);
        if (TelephonyManager.ACTION_PHONE_STATE_CHANGED.equals(intent.getAction())) {
            String state = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
            if (TelephonyManager.EXTRA_STATE_RINGING.equals(state)) {
                // Only ringing starts a flash, so a call that is already answered or ended never
                // does.
                if (isAllowed(context, sharePreferenceUtils)) {
                    // repeat 0 blinks until the call is answered or ends.
                    new Thread(FlashManager.getInstance(sharePreferenceUtils.getCallOnLength(),
                            sharePreferenceUtils.getCallOffLength(), 0, false)).start();
                }
            } else if (TelephonyManager.EXTRA_STATE_OFFHOOK.equals(state)
                    || TelephonyManager.EXTRA_STATE_IDLE.equals(state)) {
                // Answering or ending the call stops the ringing flash through the shared
                // instance.
                FlashManager.getInstance().stop();
            }
        } else if ("android.provider.Telephony.SMS_RECEIVED".equals(intent.getAction())
                && isAllowed(context, sharePreferenceUtils)) {
            // Blinks run on their own thread so that onReceive, which Android calls on the main
            // thread, returns at once. The SMS pattern stops after the stored number of times.
            new Thread(FlashManager.getInstance(sharePreferenceUtils.getSMSOnLength(),
                    sharePreferenceUtils.getSMSOffLength(), sharePreferenceUtils.getTimes(), false)).start();
        }
    }

    private static boolean isAllowed(Context context, SharePreferenceUtils sharePreferenceUtils) {
        // The flash switch is checked first and overrides both the battery and the DND settings.
        if (!sharePreferenceUtils.isFlashOnOff()) {
            return false;
        }
        // The battery state is a sticky broadcast; the level is scaled to a percentage.
        Intent battery = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        // The percentage is an integer and truncates: level 49 of scale 50 gives 98. With no
        // battery intent the check is skipped. A level equal to the threshold still flashes, e.g.
        // 25 % against 25.
        if (battery != null && battery.getIntExtra(BatteryManager.EXTRA_LEVEL, 0) * 100
                / battery.getIntExtra(BatteryManager.EXTRA_SCALE, 100) < sharePreferenceUtils.getBattery()) {
            return false;
        }
        if (!sharePreferenceUtils.isDNDOnOff()) {
            return true;
        }
        // Times are hour * 100 + minute; a window whose start is after its stop passes midnight.
        Calendar now = Calendar.getInstance();
        int time = now.get(Calendar.HOUR_OF_DAY) * 100 + now.get(Calendar.MINUTE);
        int start = sharePreferenceUtils.getDNDStartTime();
        int stop = sharePreferenceUtils.getDNDStopTime();
        // Stop is exclusive: with 2200 to 700, 2330 and 645 are inside and 700 is not. Equal start
        // and stop give an empty window, so DND then never blocks.
        boolean inWindow = start <= stop ? time >= start && time < stop : time >= start || time < stop;
        return !inWindow;
    }
}
