/*
 * Activity that only shows the activity_back_press_dialouge layout, with no state, listeners or
 * further setup of its own.
 */
package com.FenroZa.flashlight2021.flashlightoncallandsms2021.activities;

import android.app.Activity;
import android.os.Bundle;

import com.FenroZa.flashlight2021.flashlightoncallandsms2021.R;

public class BackPressDialouge extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_back_press_dialouge);
    }

}
