/*
 * Screen with a flash switch, a battery percentage row that opens a dialog, and a do-not-disturb
 * switch with start and end time rows, all read from and written back to SharePreferenceUtils.
 * onCreate sets up the preferences, ads, toolbar and status bar, then initView binds the views,
 * fills the labels from stored values and attaches the listeners. Two shared listeners route row
 * clicks and switch changes by view id, and flash() works out which rows are clickable and how
 * their labels are colored from the flash and DND state. A native ad is loaded into a placeholder
 * frame, and the held ad object is destroyed when it is replaced or when the screen is destroyed.
 */
package com.FenroZa.flashlight2021.flashlightoncallandsms2021.activities;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.FenroZa.flashlight2021.flashlightoncallandsms2021.R;
import com.FenroZa.flashlight2021.flashlightoncallandsms2021.dialog.BatterySettingDialog;
import com.FenroZa.flashlight2021.flashlightoncallandsms2021.utils.SharePreferenceUtils;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

public class AdvanceSetting extends AppCompatActivity {
    /**
     * Native ad now on screen, held so it can be destroyed when a newer one arrives or in
     * onDestroy.
     */
    private  UnifiedNativeAd nativeAd;
    /**
     * Battery dialog currently or last shown, kept so another tap on the battery row does not
     * stack a second one on top.
     */
    private Dialog dialog;
    FrameLayout adPlaceholder;
    private MainActivity mainActivity;
    private SharePreferenceUtils sharePreferenceUtils;
    private SwitchCompat ivDNDTitle;
    private SwitchCompat ivFlashOnOff;
    private LinearLayout linearDNDSetting;
    private RelativeLayout relativeBattery;
    private RelativeLayout relativeDNDEnd;
    private RelativeLayout relativeDNDStart;
    private TextView tvBattery;
    private TextView tvBatteryPercent;
    private TextView tvDNDEnd;
    private TextView tvDNDEndTime;
    private TextView tvDNDStart;
    private TextView tvDNDStartTime;

    /**
     * Single click handler for the battery, DND start and DND end rows, chosen by view id. Rows
     * that flash() or the DND switch made unclickable do not reach it.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.rlBattery:
                    // A new dialog is created only when none exists yet or the previous one is no
                    // longer showing, so repeated taps show at most one.
                    if (AdvanceSetting.this.dialog == null || !AdvanceSetting.this.dialog.isShowing() ){
                        AdvanceSetting.this.dialog = new BatterySettingDialog(AdvanceSetting.this, android.R.style.Theme_Holo_Dialog_NoActionBar);
                        AdvanceSetting.this.dialog.show();
                        return;

                    }
                    return;
                case R.id.rlDNDEnd:
                    // Times are stored as hour*100+minute: 2230 gives the picker hour 2230/100 =
                    // 22 and minute 2230%100 = 30, and picking 7:05 stores 705, which the label
                    // shows as 07:05.
                    int dndStopTime = AdvanceSetting.this.sharePreferenceUtils.getDNDStopTime();
                    // The final true argument selects 24-hour mode, which matches the 0-23 hour
                    // kept in the stored value.
                    TimePickerDialog endTimePickerDialog = new TimePickerDialog(AdvanceSetting.this, new TimePickerDialog.OnTimeSetListener() {
                        public void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
                            AdvanceSetting.this.sharePreferenceUtils.setDNDStopTime((hourOfDay * 100) + minute);
                            AdvanceSetting.this.tvDNDEndTime.setText(String.format("%02d", hourOfDay) + ":" + String.format("%02d", minute));
                        }
                    }, dndStopTime / 100, dndStopTime % 100, true);
                    endTimePickerDialog.setTitle(AdvanceSetting.this.getString(R.string.end_time));
                    endTimePickerDialog.show();
                    return;
                case R.id.rlDNDStart:

                    int dndStartTime = AdvanceSetting.this.sharePreferenceUtils.getDNDStartTime();
                    // Same encoding and picker setup as the end time, applied to the start
                    // preference and label.
                    TimePickerDialog startTimePickerDialog = new TimePickerDialog(AdvanceSetting.this, new TimePickerDialog.OnTimeSetListener() {
                        public void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
                            AdvanceSetting.this.sharePreferenceUtils.setDNDStartTime((hourOfDay * 100) + minute);
                            AdvanceSetting.this.tvDNDStartTime.setText(String.format("%02d", hourOfDay) + ":" + String.format("%02d", minute));
                        }
                    }, dndStartTime / 100, dndStartTime % 100, true);

                    startTimePickerDialog.setTitle(AdvanceSetting.this.getString(R.string.start_time));
                    startTimePickerDialog.show();
                    return;
                default:
                    return;
            }
        }
    };
    /**
     * Shared by the flash and DND switches and chosen by view id. The flash branch stores the new
     * state and lets flash() redo every dependent row. The DND branch stores its state and toggles
     * only the two time rows and their labels.
     */
    private CompoundButton.OnCheckedChangeListener onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
            int id = compoundButton.getId();
            if (id != R.id.ivDNDTitle) {
                if (id == R.id.ivFlashOnOff) {
                    if (isChecked) {
                        AdvanceSetting.this.sharePreferenceUtils.setFlashOnOff(true);
                        AdvanceSetting.this.flash(true);
                        return;
                    }
                    AdvanceSetting.this.sharePreferenceUtils.setFlashOnOff(false);
                    AdvanceSetting.this.flash(false);
                }
            } else if (isChecked) {
                AdvanceSetting.this.sharePreferenceUtils.setDNDOnOff(true);
                // The user can toggle this only while flash is on, because flash() disables the
                // DND switch otherwise. initView's setChecked can also land here, and its later
                // flash() call then decides the final row states.
                AdvanceSetting.this.relativeDNDStart.setClickable(true);
                AdvanceSetting.this.relativeDNDEnd.setClickable(true);
                AdvanceSetting.this.tvDNDStart.setTextColor(ContextCompat.getColor(AdvanceSetting.this, R.color.lollipop_light_text_normal));
                AdvanceSetting.this.tvDNDEnd.setTextColor(ContextCompat.getColor(AdvanceSetting.this, R.color.lollipop_light_text_normal));
            } else {
                AdvanceSetting.this.sharePreferenceUtils.setDNDOnOff(false);
                AdvanceSetting.this.relativeDNDStart.setClickable(false);
                AdvanceSetting.this.relativeDNDEnd.setClickable(false);
                AdvanceSetting.this.tvDNDStart.setTextColor(ContextCompat.getColor(AdvanceSetting.this, R.color.lollipop_light_text_disable));
                AdvanceSetting.this.tvDNDEnd.setTextColor(ContextCompat.getColor(AdvanceSetting.this, R.color.lollipop_light_text_disable));
            }
        }
    };
    /**
     * Registers the asset views inside the inflated ad layout, fills them and attaches the ad. The
     * headline is set unconditionally. Body and price are written only when present and otherwise
     * keep the layout's content. A missing call-to-action, store, rating or advertiser becomes
     * INVISIBLE and keeps its space, while a missing icon is GONE and collapses.
     */
    public void populateUnifiedNativeAdView(UnifiedNativeAd nativeAd  , UnifiedNativeAdView view)
    {
        // These lookups rely on ids inside ad_unified_main, which loading_native_advance_ad
        // inflates before calling here.
        view.setMediaView(view.findViewById(R.id.ad_media));
        view.setHeadlineView(view.findViewById(R.id.ad_headline));
        view.setBodyView(view.findViewById(R.id.ad_body));
        view.setCallToActionView(view.findViewById(R.id.ad_call_to_action));
        view.setIconView(view.findViewById(R.id.ad_app_icon));
        view.setPriceView(view.findViewById(R.id.ad_price));
        view.setStarRatingView(view.findViewById(R.id.ad_stars));
        view.setStoreView(view.findViewById(R.id.ad_store));
        view.setAdvertiserView(view.findViewById(R.id.ad_advertiser));

        ((TextView) view.getHeadlineView()).setText(nativeAd.getHeadline());
        // Optional assets are checked before they are displayed.
        if (nativeAd.getBody() != null) {
            ((TextView) view.getBodyView()).setText(nativeAd.getBody());
        }
        if (nativeAd.getCallToAction() == null) {
            view.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            view.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) view.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        if (nativeAd.getIcon() == null) {
            view.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) view.getIconView()).setImageDrawable(
                    nativeAd.getIcon().getDrawable());
            view.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getPrice() != null) {
            ((TextView) view.getPriceView()).setText(nativeAd.getPrice());
        }

        if (nativeAd.getStore() == null) {
            view.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            view.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) view.getStoreView()).setText(nativeAd.getStore());
        }

        if (nativeAd.getStarRating() == null) {
            view.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) view.getStarRatingView())
                    .setRating(nativeAd.getStarRating().floatValue());
            view.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getAdvertiser() == null) {
            view.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) view.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            view.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // Assign native ad object to the native view.

        view.setNativeAd(nativeAd);

        // Video callbacks are registered only when the ad carries video content. The end callback
        // only defers to the default behaviour.
        VideoController vc = nativeAd.getVideoController();

        if (vc.hasVideoContent()) {

            vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
                @Override
                public void onVideoEnd() {
                    super.onVideoEnd();
                }
            });
        }
    }
    /**
     * Builds an AdLoader for the native ad unit id from resources and sends one request. On
     * success the listener replaces the held ad, inflates a fresh ad view, fills it through
     * populateUnifiedNativeAdView and makes it the placeholder's only child, and the AdListener
     * then shows the placeholder. Video ads start muted. A failed load changes nothing, so the
     * placeholder keeps the visibility the layout gave it.
     */
    private void loading_native_advance_ad() {
        AdLoader.Builder builder = new AdLoader.Builder(this, getResources().getString(R.string.ads_native));
        adPlaceholder = findViewById(R.id.fl_adplaceholder);
        builder.forUnifiedNativeAd(
                new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    // OnUnifiedNativeAdLoadedListener implementation.
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                        // The previous ad is destroyed before its reference is overwritten, so
                        // each reload releases the ad it replaces.
                        if (nativeAd != null) {
                            nativeAd.destroy();
                        }
                        nativeAd = unifiedNativeAd;
                        FrameLayout frameLayout =
                                findViewById(R.id.fl_adplaceholder);
                        UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater()
                                .inflate(R.layout.ad_unified_main , null);
                        populateUnifiedNativeAdView(unifiedNativeAd, adView);
                        // Clearing first keeps a single ad view in the frame across reloads.
                        frameLayout.removeAllViews();
                        frameLayout.addView(adView);
                    }

                });
        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(true)
                .build();
        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build();

        builder.withNativeAdOptions(adOptions);
        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                adPlaceholder.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
            }
        }).build();
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("A8BB8AEB69BF610A80EC8C21AACF3E20").build();
        adLoader.loadAd(adRequest);

    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Applied after the back handling finishes the screen, so it leaves with a slide to the
        // right.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    protected void onDestroy() {
        // The held native ad is destroyed with the screen.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Must be set before initView and before any listener runs, because they read preferences
        // through this field.
        this.sharePreferenceUtils = SharePreferenceUtils.getInstance(this);
        setContentView(R.layout.activity_advance_setting);
        // The ads SDK is initialised before the first ad request that follows.
        MobileAds.initialize(this,getResources().getString(R.string.App_ID));
        adPlaceholder = findViewById(R.id.fl_adplaceholder);
        loading_native_advance_ad();
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Advance Settings");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onBackPressed already applies the slide transition, so the toolbar's up arrow
                // closes the screen the same way as the back key.
                AdvanceSetting.this.onBackPressed();
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            }
        });
        // Clearing the translucent flag and enabling system bar background drawing are needed for
        // setStatusBarColor to take effect.
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(Color.RED);
        }

        window.setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));

        initView();
    }


    /**
     * Public so that a battery dialog holding this activity can refresh the percent label after
     * saving. The caller passes the full text, such as "40 %".
     */
    public void updateBattery(String str) {
        this.tvBatteryPercent.setText(str);
    }

    /**
     * Falls back to the singleton lookup when called before onCreate has set the field.
     */
    public SharePreferenceUtils getSharePreferenceUtils() {
        return this.sharePreferenceUtils != null ? this.sharePreferenceUtils : SharePreferenceUtils.getInstance(this);
    }

    /**
     * Looks up the views, attaches the row click handler, writes stored values into the labels and
     * then syncs the switches. Listeners are attached before setChecked so restored states go
     * through the change handler. setChecked fires only on a change, though, so a stored false,
     * which is the switch default, gives no callback. The closing flash() call covers both cases
     * and, because it runs last, settles row clickability and colors.
     */
    public void initView() {
        this.relativeBattery = findViewById(R.id.rlBattery);
        this.relativeDNDStart = findViewById(R.id.rlDNDStart);
        this.relativeDNDEnd = findViewById(R.id.rlDNDEnd);
        this.linearDNDSetting = findViewById(R.id.llDNDSetting);
        this.tvBattery = findViewById(R.id.tvBattery);
        this.tvBatteryPercent = findViewById(R.id.tvBatteryPercent);
        this.tvDNDStart = findViewById(R.id.tvDNDStart);
        this.tvDNDEnd = findViewById(R.id.tvDNDEnd);
        this.tvDNDStartTime = findViewById(R.id.tvDNDStartTime);
        this.tvDNDEndTime = findViewById(R.id.tvDNDEndTime);
        this.ivFlashOnOff = findViewById(R.id.ivFlashOnOff);
        this.ivDNDTitle = findViewById(R.id.ivDNDTitle);
        this.relativeBattery.setOnClickListener(this.onClickListener);
        this.relativeDNDStart.setOnClickListener(this.onClickListener);
        this.relativeDNDEnd.setOnClickListener(this.onClickListener);

        this.sharePreferenceUtils.getTimes();
        this.tvBatteryPercent.setText(this.sharePreferenceUtils.getBattery() + " %");
        // Decodes the hour*100+minute form: 915 gives hour 9 and minute 15, printed as 09:15.
        int time = sharePreferenceUtils.getDNDStartTime();
        int hour = time / 100;
        time %= 100;
        tvDNDStartTime.setText(String.format("%02d", hour) + ":" + String.format("%02d", time));
        time = sharePreferenceUtils.getDNDStopTime();
        hour = time / 100;
        time %= 100;
        tvDNDEndTime.setText(String.format("%02d", hour) + ":" + String.format("%02d", time));

        this.ivFlashOnOff.setOnCheckedChangeListener(this.onCheckedChangeListener);
        this.ivDNDTitle.setOnCheckedChangeListener(this.onCheckedChangeListener);
        this.ivFlashOnOff.setChecked(sharePreferenceUtils.isFlashOnOff());
        this.ivDNDTitle.setChecked(sharePreferenceUtils.isDNDOnOff());
        flash(sharePreferenceUtils.isFlashOnOff());
    }


    /**
     * Enables or disables the dependent controls from the flash state. All rows first follow
     * flashOn; when it is on, the two DND time rows then follow the stored DND flag instead. The
     * last two checks recolor the DND labels from that final clickability, so with flash on and
     * DND off they still appear disabled.
     */
    private void flash(boolean flashOn) {

        this.ivDNDTitle.setEnabled(flashOn);
        this.relativeBattery.setClickable(flashOn);
        this.relativeDNDStart.setClickable(flashOn);
        this.relativeDNDEnd.setClickable(flashOn);
        if (flashOn) {
            // Example: flash on and DND off leaves the battery row clickable but both time rows
            // unclickable.
            this.relativeDNDStart.setClickable(this.sharePreferenceUtils.isDNDOnOff());
            this.relativeDNDEnd.setClickable(this.sharePreferenceUtils.isDNDOnOff());
        }
        int normalColor = ContextCompat.getColor(this, R.color.lollipop_light_text_normal);
        int disabledColor = ContextCompat.getColor(this, R.color.lollipop_light_text_disable);
        if (flashOn) {
            this.tvBattery.setTextColor(normalColor);
            this.tvDNDStart.setTextColor(normalColor);
            this.tvDNDEnd.setTextColor(normalColor);
        } else {
            this.tvBattery.setTextColor(disabledColor);
            this.tvDNDStart.setTextColor(disabledColor);
            this.tvDNDEnd.setTextColor(disabledColor);
        }
        if (this.relativeDNDStart.isClickable()) {
            this.tvDNDStart.setTextColor(normalColor);
        } else {
            this.tvDNDStart.setTextColor(disabledColor);
        }
        if (this.relativeDNDEnd.isClickable()) {
            this.tvDNDEnd.setTextColor(normalColor);
        } else {
            this.tvDNDEnd.setTextColor(disabledColor);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
