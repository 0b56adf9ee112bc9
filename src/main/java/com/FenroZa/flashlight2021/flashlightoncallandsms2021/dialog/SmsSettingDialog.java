/*
 * Dialog that sets the SMS-alert flash on and off lengths, in 50 ms steps, and the flash count,
 * and stores them through the FlashOnSmS activity's preferences. Length bars map position p to
 * (p+1)*50 ms and the count bar maps p to p+1, and loading inverts both mappings. The Test button
 * toggles a live preview on the shared FlashManager with repeat 0, so it ignores the count bar and
 * blinks until stopped. While the preview runs, moving a length bar updates its timing, and
 * cancel, dismiss or a second press stops it.
 */
package com.FenroZa.flashlight2021.flashlightoncallandsms2021.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.widget.SeekBar;
import android.widget.TextView;

import com.FenroZa.flashlight2021.flashlightoncallandsms2021.R;
import com.FenroZa.flashlight2021.flashlightoncallandsms2021.activities.FlashOnSmS;
import com.FenroZa.flashlight2021.flashlightoncallandsms2021.alert.FlashManager;

public class SmsSettingDialog extends Dialog
{
    private SeekBar sbOnLength, sbOffLength, sbTimes;
    private TextView tvOnLengthCount, tvOffLengthCount, tvTimesCount, tvOk, tvCancel, tvTest;
    private FlashOnSmS main;
    /**
     * Non-null only while a test started here is active; it doubles as the Test button's toggle
     * state.
     */
    private FlashManager flashManager;
    
    public SmsSettingDialog(FlashOnSmS context, int theme)
    {
        super(context, theme);
        main = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(false);
        setCanceledOnTouchOutside(true);
        setContentView(R.layout.dialog_sms_setting);
        tvOnLengthCount = findViewById(R.id.sms_setting_onlength_count);
        tvOffLengthCount = findViewById(R.id.sms_setting_offlength_count);
        tvTimesCount = findViewById(R.id.sms_setting_times_count);
        tvOk = findViewById(R.id.sms_setting_bt_ok);
        tvCancel = findViewById(R.id.sms_setting_bt_cancel);
        tvTest = findViewById(R.id.sms_setting_bt_test);
        sbOnLength = findViewById(R.id.sms_setting_onlength_seekbar);
        sbOffLength = findViewById(R.id.sms_setting_offlength_seekbar);
        sbTimes = findViewById(R.id.sms_setting_times_seekbar);
        
        sbOnLength.setOnSeekBarChangeListener(onSeekBarChangeListener);
        sbOffLength.setOnSeekBarChangeListener(onSeekBarChangeListener);
        sbTimes.setOnSeekBarChangeListener(onSeekBarChangeListener);
        
        tvOk.setOnClickListener(onClickListener);
        tvCancel.setOnClickListener(onClickListener);
        tvTest.setOnClickListener(onClickListener);
        
        // Example: a stored 150 ms gives position 150/50 - 1 = 2, which OK saves back as (2+1)*50
        // = 150.
        sbOnLength.setProgress((main.getSharePreferenceUtils().getSMSOnLength()/50)-1);
        sbOffLength.setProgress((main.getSharePreferenceUtils().getSMSOffLength()/50)-1);
        
        // Count bar position p means p+1 flashes, so a stored 3 gives position 2.
        sbTimes.setProgress(main.getSharePreferenceUtils().getTimes()-1);
        
        tvOnLengthCount.setText(main.getSharePreferenceUtils().getSMSOnLength()+" ms");
        tvOffLengthCount.setText(main.getSharePreferenceUtils().getSMSOffLength()+" ms");
        tvTimesCount.setText(main.getSharePreferenceUtils().getTimes()+" time(s)");
        
        setOnCancelListener(new OnCancelListener() 
        {
            
            @Override
            public void onCancel(DialogInterface arg0) 
            {
                // Stops any running test so that the flash does not outlive the dialog.
                if(flashManager != null)
                {
                    flashManager.stop();
                }
                
            }
        });
        
        setOnDismissListener(new OnDismissListener() {
            
            @Override
            public void onDismiss(DialogInterface arg0) {
                // Dismissing also stops the test, which covers OK and Cancel because both call
                // dismiss().
                if(flashManager != null)
                {
                    flashManager.stop();
                }
                
            }
        });
    }
    
    private View.OnClickListener onClickListener = new View.OnClickListener() 
    {
        @Override
        public void onClick(View v) 
        {
            switch (v.getId()) 
            {
                case R.id.sms_setting_bt_ok:
                    // Saves the lengths in milliseconds and the count as position + 1; the dismiss
                    // listener then stops any running test.
                    main.getSharePreferenceUtils().setSMSOnLength((sbOnLength.getProgress()+1)*50);
                    main.getSharePreferenceUtils().setSMSOffLength((sbOffLength.getProgress()+1)*50);
                    main.getSharePreferenceUtils().setTimes(sbTimes.getProgress()+1);
                    dismiss();
                    break;
                    
                case R.id.sms_setting_bt_cancel:
                    dismiss();
                    break;
                    
                case R.id.sms_setting_bt_test:
                    // First press: the label switches to the off text, and the shared instance is
                    // configured with the current lengths and started on a new thread.
                    if(flashManager == null)
                    {
                        
                        tvTest.setText(main.getResources().getString(R.string.test_off));
                        // repeat is 0 instead of the count bar's value, so the test blinks until
                        // stopped rather than the chosen number of times.
                        flashManager = FlashManager.getInstance((sbOnLength.getProgress()+1)*50, 
                                (sbOffLength.getProgress()+1)*50, 
                                0, 
                                false);
                    
                        // If a stopped run is still releasing the camera, the new thread waits for
                        // it inside run().
                        new Thread(flashManager).start();
                    }
                    else
                    {
                        tvTest.setText(main.getResources().getString(R.string.test_on));
                        if(flashManager.isRunning())
                        {
                            flashManager.stop();
                        }
                        
                        // Cleared so that the next press starts a new test and the seek bar
                        // listeners stop changing the shared instance.
                        flashManager = null;
                    }
                    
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
                case R.id.sms_setting_onlength_seekbar:
                    
                    // The running loop reads time_on on each cycle, so the change applies from the
                    // next flash.
                    if(flashManager != null)
                    {
                        flashManager.setTime_on((progress+1)*50);
                    }
                    
                    // Example: position 5 shows (5+1)*50 = 300 ms.
                    tvOnLengthCount.setText((progress+1)*50+" ms");
                    break;
                case R.id.sms_setting_offlength_seekbar:
                    
                    if(flashManager != null)
                    {
                        flashManager.setTime_off((progress+1)*50);
                    }
            
                    // Same mapping as the on length; position 0 gives the 50 ms minimum.
                    tvOffLengthCount.setText((progress+1)*50+" ms");
                    break;
                case R.id.sms_setting_times_seekbar:
                    // Only updates the label; a running test never uses the count.
                    tvTimesCount.setText((progress+1)+" time(s)");
                    break;
                    
            }
        }
    };
}
