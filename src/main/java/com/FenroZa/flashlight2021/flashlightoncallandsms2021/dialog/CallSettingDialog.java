/*
 * Dialog that sets the call-alert flash on and off lengths in 50 ms steps and stores them through
 * MainActivity's preferences. Seek bar position p stands for (p+1)*50 ms, so loading inverts it
 * with value/50 - 1. The Test button toggles a live preview: it sets the shared FlashManager to
 * blink until stopped and runs it on a new thread. While the preview runs, moving a bar updates
 * its timing, and cancel, dismiss or a second press stops it.
 */
package com.FenroZa.flashlight2021.flashlightoncallandsms2021.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.widget.SeekBar;
import android.widget.TextView;

import com.FenroZa.flashlight2021.flashlightoncallandsms2021.R;
import com.FenroZa.flashlight2021.flashlightoncallandsms2021.activities.MainActivity;
import com.FenroZa.flashlight2021.flashlightoncallandsms2021.alert.FlashManager;

public class CallSettingDialog extends Dialog
{
    private SeekBar sbOnLength, sbOffLength;
    private TextView tvOnLengthCount, tvOffLengthCount, tvOk, tvCancel,tvTest;
    /**
     * Non-null only while a test started from this dialog is active; it also serves as the Test
     * button's toggle state.
     */
    private FlashManager flashManager;
    private MainActivity main;
    public CallSettingDialog(MainActivity context, int theme)
    {
        super(context, theme);
        main = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(false);
        setCanceledOnTouchOutside(true);
        setContentView(R.layout.dialog_call_setting);
        tvOnLengthCount = findViewById(R.id.call_setting_onlength_count);
        tvOffLengthCount = findViewById(R.id.call_setting_offlength_count);
        tvOk = findViewById(R.id.call_setting_bt_ok);
        tvCancel = findViewById(R.id.call_setting_bt_cancel);
        tvTest = findViewById(R.id.call_setting_bt_test);
        sbOnLength = findViewById(R.id.call_setting_onlength_seekbar);
        sbOffLength = findViewById(R.id.call_setting_offlength_seekbar);
        
        sbOnLength.setOnSeekBarChangeListener(onSeekBarChangeListener);
        sbOffLength.setOnSeekBarChangeListener(onSeekBarChangeListener);
        
        tvOk.setOnClickListener(onClickListener);
        tvCancel.setOnClickListener(onClickListener);
        tvTest.setOnClickListener(onClickListener);
        
        // Example: a stored 300 ms gives position 300/50 - 1 = 5, and OK maps that back to
        // (5+1)*50 = 300.
        sbOnLength.setProgress((main.getSharePreferenceUtils().getCallOnLength()/50)-1);
        sbOffLength.setProgress((main.getSharePreferenceUtils().getCallOffLength()/50)-1);
        tvOnLengthCount.setText(main.getSharePreferenceUtils().getCallOnLength()+" ms");
        tvOffLengthCount.setText(main.getSharePreferenceUtils().getCallOffLength()+" ms");
        
        setOnCancelListener(new OnCancelListener() 
        {
            
            @Override
            public void onCancel(DialogInterface arg0) {
                // Stops any running test so that the flash does not outlive the dialog.
                if(flashManager != null)
                {
                    flashManager.stop();
                    
                }
                
            }
        });
        
        // Dismissing also stops the test, which covers the OK and Cancel buttons because both call
        // dismiss().
        setOnDismissListener(new OnDismissListener() 
        {
            
            @Override
            public void onDismiss(DialogInterface arg0) 
            {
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
                case R.id.call_setting_bt_ok:
                    // Saves the bar positions as milliseconds; the dismiss listener then stops any
                    // running test.
                    main.getSharePreferenceUtils().setCallOnLength((sbOnLength.getProgress()+1)*50);
                    main.getSharePreferenceUtils().setCallOffLength((sbOffLength.getProgress()+1)*50);
                    dismiss();
                    break;
                    
                case R.id.call_setting_bt_cancel:
                    dismiss();
                    break;
                    
                case R.id.call_setting_bt_test:
                    
                    // First press: the label switches to the off text, and the shared instance is
                    // configured and started on its own thread.
                    if(flashManager == null)
                    {
                        tvTest.setText(main.getResources().getString(R.string.test_off));
                    
                        // repeat 0 makes run() loop until stop(), so the test lasts until it is
                        // stopped.
                        flashManager = FlashManager.getInstance((sbOnLength.getProgress()+1)*50, 
                                (sbOffLength.getProgress()+1)*50, 
                                0, 
                                false);
                    
                        // When a stopped run is still winding down, the new thread waits inside
                        // run() for the camera to be released.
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
                case R.id.call_setting_onlength_seekbar:
                    
                    // The running loop reads time_on on each cycle, so the new length applies from
                    // the next flash.
                    if(flashManager != null)
                    {
                        flashManager.setTime_on((progress+1)*50);
                    }
                        
                    
                    // Example: position 3 shows (3+1)*50 = 200 ms.
                    tvOnLengthCount.setText((progress+1)*50+" ms");
                    break;
                case R.id.call_setting_offlength_seekbar:
                    
                    if(flashManager != null)
                    {
                        flashManager.setTime_off((progress+1)*50);
                    }
                    
                    // Same mapping as the on length; position 0 gives the 50 ms minimum.
                    tvOffLengthCount.setText((progress+1)*50+" ms");
                    break;
                    
            }
        }
    };
}
