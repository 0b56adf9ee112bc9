/*
 * Dialog for choosing a battery percentage in steps of 5 with a seek bar, hosted by FlashOnSmS.
 * The bar's progress times 5 is the percent. The label follows the bar while it is dragged, and OK
 * stores the value through the host's preferences and sends the text back with updateBattery.
 * Cancel dismisses the dialog without saving.
 */
package com.FenroZa.flashlight2021.flashlightoncallandsms2021.activities;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.SeekBar;
import android.widget.TextView;

import com.FenroZa.flashlight2021.flashlightoncallandsms2021.R;

class BatterySettingDialog2 extends Dialog {
    FlashOnSmS flashonsms;
    private SeekBar sbBattery;
    private TextView tvBatteryPercent;
    private TextView tvCancel;
    private TextView tvOk;

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.battery_setting_bt_ok:
                    // Example: progress 8 stores 40 and sets the host label to "40 %".
                    BatterySettingDialog2.this.flashonsms.getSharePreferenceUtils().setBattery(BatterySettingDialog2.this.sbBattery.getProgress() * 5);
                    BatterySettingDialog2.this.flashonsms.updateBattery(BatterySettingDialog2.this.sbBattery.getProgress() * 5 + " %");
                    BatterySettingDialog2.this.dismiss();
                case R.id.battery_setting_bt_cancel:
                    BatterySettingDialog2.this.dismiss();
                default:
            }
        }
    };

    private SeekBar.OnSeekBarChangeListener onSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        public void onStopTrackingTouch(SeekBar seekBar) {
        }

        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        // Updates the label only; nothing is stored until OK is pressed.
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (seekBar.getId() == R.id.battery_setting_onlength_seekbar) {
                BatterySettingDialog2.this.tvBatteryPercent.setText((progress * 5) + " %");
            }
        }
    };

    public BatterySettingDialog2(FlashOnSmS flashOnSmS, int theme) {
        super(flashOnSmS, theme);
        this.flashonsms = flashOnSmS;
        // The title bar must be removed before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(false);
        // In the platform Dialog, setCanceledOnTouchOutside(true) turns cancelable back on. After
        // these two calls, outside touches and the back key can both cancel the dialog.
        setCanceledOnTouchOutside(true);
        setContentView(R.layout.dialog_battery_setting);
        this.tvBatteryPercent = findViewById(R.id.battery_setting_onlength_count);
        this.tvOk = findViewById(R.id.battery_setting_bt_ok);
        this.tvCancel = findViewById(R.id.battery_setting_bt_cancel);
        this.sbBattery = findViewById(R.id.battery_setting_onlength_seekbar);
        this.sbBattery.setOnSeekBarChangeListener(this.onSeekBarChangeListener);
        this.tvOk.setOnClickListener(this.onClickListener);
        this.tvCancel.setOnClickListener(this.onClickListener);
        // The seek bar listener is already attached, so a changed progress rewrites the label as
        // progress*5. The next line then replaces that text with the stored value exactly as it
        // was saved.
        this.sbBattery.setProgress(flashOnSmS.getSharePreferenceUtils().getBattery() / 5);
        this.tvBatteryPercent.setText(flashOnSmS.getSharePreferenceUtils().getBattery() + " %");
    }
}
