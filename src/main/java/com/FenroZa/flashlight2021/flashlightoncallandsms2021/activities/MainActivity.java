/*
 * Wires the three buttons of activity_main to one click listener. The call button opens a dialog
 * over this screen, while the SMS and advance buttons start their own activities. On a fresh start
 * it also asks for the camera, phone-state and SMS-receive permissions. Back starts a goodbye
 * activity before this screen finishes.
 */
package com.FenroZa.flashlight2021.flashlightoncallandsms2021.activities;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.FenroZa.flashlight2021.flashlightoncallandsms2021.R;
import com.FenroZa.flashlight2021.flashlightoncallandsms2021.dialog.CallSettingDialog;
import com.FenroZa.flashlight2021.flashlightoncallandsms2021.utils.SharePreferenceUtils;

/**
 * Launcher screen: opens the call flash dialog, the SMS flash screen and the advance settings.
 */
public class MainActivity extends AppCompatActivity {
    private SharePreferenceUtils sharePreferenceUtils;

    /**
     * Dispatches on the view id. A new CallSettingDialog is built on every tap, and unmatched ids
     * do nothing.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.btnCallSetting:
                    new CallSettingDialog(MainActivity.this, android.R.style.Theme_Holo_Dialog_NoActionBar).show();
                    return;
                case R.id.btnSmsSetting:
                    startActivity(new Intent(MainActivity.this, FlashOnSmS.class));
                    return;
                case R.id.btnAdvanceSetting:
                    startActivity(new Intent(MainActivity.this, AdvanceSetting.class));
                    return;
                default:
            }
        }
    };

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.sharePreferenceUtils = SharePreferenceUtils.getInstance(this);
        setContentView(R.layout.activity_main);
        findViewById(R.id.btnCallSetting).setOnClickListener(this.onClickListener);
        findViewById(R.id.btnSmsSetting).setOnClickListener(this.onClickListener);
        findViewById(R.id.btnAdvanceSetting).setOnClickListener(this.onClickListener);
        // Asked once, when the screen is first created, for what the alerts need.
        if (bundle == null) {
            // The saved-state bundle is null only on a fresh start, so a rotation or a restore
            // from saved state does not ask again. The request code is 1.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA,
                    Manifest.permission.READ_PHONE_STATE, Manifest.permission.RECEIVE_SMS}, 1);
        }
    }

    public SharePreferenceUtils getSharePreferenceUtils() {
        return this.sharePreferenceUtils;
    }

    @Override
    public void onBackPressed() {
        // The goodbye activity is started before super.onBackPressed finishes this one.
        // SettingsTest checks both the started intent and that the main screen is finishing.
        startActivity(new Intent(this, BackPressDialouge.class));
        super.onBackPressed();
    }
}
