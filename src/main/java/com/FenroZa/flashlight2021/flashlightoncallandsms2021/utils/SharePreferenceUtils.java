/*
 * Keeps each setting under its own key in the private "flash_settings" preferences file. Each
 * getter falls back to a default when its key is absent, and each setter writes a single key. The
 * one instance is built lazily from the application context, so every caller in the process reads
 * and writes through the same object.
 */
package com.FenroZa.flashlight2021.flashlightoncallandsms2021.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings, one shared instance over SharedPreferences. Lengths are milliseconds in
 * 50 ms steps, the battery threshold a percentage in 5 % steps and DND times hour * 100 + minute.
 */
public class SharePreferenceUtils {
    /**
     * Stays null until the first getInstance call, then holds that first instance.
     */
    public static SharePreferenceUtils instance = null;
    private final SharedPreferences preferences;

    private SharePreferenceUtils(Context context) {
        preferences = context.getSharedPreferences("flash_settings", Context.MODE_PRIVATE);
    }

    /**
     * Synchronized so that two threads arriving first cannot build two instances. Keeping the
     * application context instead of the caller's means a passed-in activity is not held for the
     * life of the process.
     */
    public static synchronized SharePreferenceUtils getInstance(Context context) {
        if (instance == null) {
            instance = new SharePreferenceUtils(context.getApplicationContext());
        }
        return instance;
    }

    public int getBattery() {
        // The default of 20 means AlertReceiver holds alerts back below 20 % charge until another
        // threshold is chosen.
        return preferences.getInt("battery", 20);
    }

    public void setBattery(int battery) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // getter called right after sees the new value; every setter here works the same way.
        preferences.edit().putInt("battery", battery).apply();
    }

    public int getTimes() {
        return preferences.getInt("times", 3);
    }

    public void setTimes(int times) {
        preferences.edit().putInt("times", times).apply();
    }

    public int getCallOnLength() {
        return preferences.getInt("call_on_length", 500);
    }

    public void setCallOnLength(int length) {
        preferences.edit().putInt("call_on_length", length).apply();
    }

    public int getCallOffLength() {
        return preferences.getInt("call_off_length", 500);
    }

    public void setCallOffLength(int length) {
        preferences.edit().putInt("call_off_length", length).apply();
    }

    public int getSMSOnLength() {
        return preferences.getInt("sms_on_length", 300);
    }

    public void setSMSOnLength(int length) {
        preferences.edit().putInt("sms_on_length", length).apply();
    }

    public int getSMSOffLength() {
        return preferences.getInt("sms_off_length", 300);
    }

    public void setSMSOffLength(int length) {
        preferences.edit().putInt("sms_off_length", length).apply();
    }

    public int getDNDStartTime() {
        // The defaults 2200 and 700 make a 22:00 to 07:00 window that passes midnight. It only
        // takes effect once the DND switch, off by default, is turned on.
        return preferences.getInt("dnd_start_time", 2200);
    }

    public void setDNDStartTime(int time) {
        preferences.edit().putInt("dnd_start_time", time).apply();
    }

    public int getDNDStopTime() {
        return preferences.getInt("dnd_stop_time", 700);
    }

    public void setDNDStopTime(int time) {
        preferences.edit().putInt("dnd_stop_time", time).apply();
    }

    public boolean isFlashOnOff() {
        // Flash alerts are on until the user switches them off.
        return preferences.getBoolean("flash_on_off", true);
    }

    public void setFlashOnOff(boolean on) {
        preferences.edit().putBoolean("flash_on_off", on).apply();
    }

    public boolean isDNDOnOff() {
        return preferences.getBoolean("dnd_on_off", false);
    }

    public void setDNDOnOff(boolean on) {
        preferences.edit().putBoolean("dnd_on_off", on).apply();
    }
}
