/*
 * Builds the SMS flash screen from activity_flash_on_sms, sends taps on its two rows through one
 * shared click listener, and fills the battery row from the stored threshold. The settings
 * singleton is fetched in onCreate before the layout is set. It is exposed through a getter next
 * to updateBattery, which rewrites the percentage text.
 */
package com.FenroZa.flashlight2021.flashlightoncallandsms2021.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.FenroZa.flashlight2021.flashlightoncallandsms2021.R;
import com.FenroZa.flashlight2021.flashlightoncallandsms2021.dialog.SmsSettingDialog;
import com.FenroZa.flashlight2021.flashlightoncallandsms2021.utils.SharePreferenceUtils;

/**
 * SMS flash screen: opens the SMS flash dialog and the battery threshold dialog.
 */
public class FlashOnSmS extends AppCompatActivity {
    private SharePreferenceUtils sharePreferenceUtils;
    private TextView tvBatteryPercent;

    /**
     * One listener serves both views and dispatches on the view id. Each tap builds a fresh dialog
     * with the Holo no-action-bar dialog theme, and any other id is ignored.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.btnSmsSetting:
                    new SmsSettingDialog(FlashOnSmS.this, android.R.style.Theme_Holo_Dialog_NoActionBar).show();
                    return;
                case R.id.rlBattery:
                    new BatterySettingDialog2(FlashOnSmS.this, android.R.style.Theme_Holo_Dialog_NoActionBar).show();
                    return;
                default:
            }
        }
    };

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.sharePreferenceUtils = SharePreferenceUtils.getInstance(this);
        setContentView(R.layout.activity_flash_on_sms);
        // tvBatteryPercent has to be found before the first updateBattery call below, because that
        // method writes straight into it.
        this.tvBatteryPercent = findViewById(R.id.tvBatteryPercent);
        findViewById(R.id.btnSmsSetting).setOnClickListener(this.onClickListener);
        findViewById(R.id.rlBattery).setOnClickListener(this.onClickListener);
        // The threshold is an int percentage that defaults to 20, so an untouched install shows
        // "20 %".
        updateBattery(this.sharePreferenceUtils.getBattery() + " %");
    }

    public SharePreferenceUtils getSharePreferenceUtils() {
        return this.sharePreferenceUtils;
    }

    /**
     * Sets the text exactly as given, so callers add the " %" suffix themselves. The tests expect
     * the row to read "45 %" after the battery dialog stores 45.
     */
    public void updateBattery(String str) {
        this.tvBatteryPercent.setText(str);
    }
}
