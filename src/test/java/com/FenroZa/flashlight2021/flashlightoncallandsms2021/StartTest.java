/*
 * Resolves the LAUNCHER intent within the app's own package and builds whichever activity the
 * manifest names. It then walks the view tree depth first and gathers the text of each shown,
 * non-empty TextView. It prints the title and class followed by each text. The assertions pin the
 * launcher to a screen that shows "Call flash settings" among exactly four texts.
 */
package com.FenroZa.flashlight2021.flashlightoncallandsms2021;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The start: resolves the manifest's LAUNCHER activity as Android does, starts it under
 * Robolectric and prints the texts its screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void startsTheLauncherActivity() throws Exception {
        android.content.Context context = RuntimeEnvironment.getApplication();
        // setPackage limits resolution to this app, so no other app's launcher activity can
        // answer.
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        ResolveInfo info = context.getPackageManager().resolveActivity(intent, 0);
        // The resolved class is set on the intent so the built activity receives the same explicit
        // intent Android would deliver.
        intent.setClassName(context, info.activityInfo.name);
        Activity activity = Robolectric.buildActivity(
                Class.forName(info.activityInfo.name).asSubclass(Activity.class), intent).setup().get();
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        System.out.println(activity.getTitle() + ": " + info.activityInfo.name);
        for (String text : texts) {
            System.out.println("  " + text);
        }
        assertTrue(texts.contains("Call flash settings"));
        assertEquals(4, texts.size());
    }

    private static void collect(View view, List<String> texts) {
        // isShown also requires every ancestor to be visible, so text inside hidden containers is
        // not counted and the total stays at four.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
