/*
 * Dialog that picks a battery percentage in steps of 5 and stores it through the AdvanceSetting
 * activity's preferences. The seek bar position is the stored percentage divided by 5, and the
 * label shows the position times 5. OK writes the position times 5 back and passes the same text
 * to advanceSetting.updateBattery.
 */
package com.FenroZa.flashlight2021.flashlightoncallandsms2021.dialog;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.SeekBar;
import android.widget.TextView;

import com.FenroZa.flashlight2021.flashlightoncallandsms2021.R;
import com.FenroZa.flashlight2021.flashlightoncallandsms2021.activities.AdvanceSetting;
import com.FenroZa.flashlight2021.flashlightoncallandsms2021.activities.FlashOnSmS;

public class BatterySettingDialog extends Dialog {
	
	
	private SeekBar sbBattery;
	private TextView tvBatteryPercent;
	private AdvanceSetting advanceSetting;
	private TextView tvOk,tvCancel;
	FlashOnSmS flashonsms;
	public BatterySettingDialog(AdvanceSetting advanceSetting, int theme) {
		super(advanceSetting, theme);
		this.advanceSetting = advanceSetting;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setCancelable(false);
		setCanceledOnTouchOutside(true);
		
		setContentView(R.layout.dialog_battery_setting);
		tvBatteryPercent = findViewById(R.id.battery_setting_onlength_count);
		tvOk = findViewById(R.id.battery_setting_bt_ok);
		tvCancel = findViewById(R.id.battery_setting_bt_cancel);
		sbBattery = findViewById(R.id.battery_setting_onlength_seekbar);
		sbBattery.setOnSeekBarChangeListener(onSeekBarChangeListener);
		tvOk.setOnClickListener(onClickListener);
		tvCancel.setOnClickListener(onClickListener);
		sbBattery.setProgress(advanceSetting.getSharePreferenceUtils().getBattery()/5);
		tvBatteryPercent.setText(advanceSetting.getSharePreferenceUtils().getBattery()+" %");
		
	}
	
	private View.OnClickListener onClickListener = new View.OnClickListener() 
	{
		@Override
		public void onClick(View v) 
		{
			switch (v.getId()) 
			{
			// OK saves the value, updates the activity's label and then closes the dialog.
			case R.id.battery_setting_bt_ok:
					
				advanceSetting.getSharePreferenceUtils().setBattery(
				sbBattery.getProgress()*5);
				
				advanceSetting.updateBattery(sbBattery.getProgress()*5+" %");
				dismiss();
			case R.id.battery_setting_bt_cancel:
					
				dismiss();
				break;
				
			}
		}
	};
	 
	
	private SeekBar.OnSeekBarChangeListener onSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener()
	{
		@Override
		public void onStopTrackingTouch(SeekBar seekBar) 
		{
		}
		
		@Override
		public void onStartTrackingTouch(SeekBar seekBar) 
		{
			
		}
		
		@Override
		public void onProgressChanged(SeekBar seekBar, int progress,
				boolean fromUser) 
		{
			switch (seekBar.getId()) 
			{
			case R.id.battery_setting_onlength_seekbar:
				// Each step is 5 percent, so position 12 shows "60 %".
				tvBatteryPercent.setText(progress*5+" %");
				break;
			
				
			}
		}
	};

}
