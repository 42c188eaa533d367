/*
 * Manages two interstitial ads so that screen changes can show an ad first. onCreate builds both
 * ads and starts loading them. goTo stores the calling activity and target intent, then shows
 * whichever ad is loaded, trying the primary ad before the reserve. If neither ad is loaded, it
 * starts the intent at once. Each ad's close listener reloads that ad and, unless loadonly is set,
 * starts the stored intent. The listeners rely on the activity, targetIntent and loadonly fields
 * set by the most recent goTo or load_only call.
 */
package com.gartavo.detector.magnetometer;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class ApplicationClass extends Application {

    InterstitialAd admob_inter;
    /**
     * Uses the same ad unit id as the primary ad, so a second ad can be ready while the primary
     * one is still reloading.
     */
    InterstitialAd admob_inter_reserved;

    boolean showAds,showFinalAd;

    ApplicationClass applicationClass;
    Activity activity;
    Intent targetIntent;
    /**
     * Set by load_only and cleared by goTo; when true, closing an ad only reloads it and does not
     * navigate.
     */
    boolean loadonly;

    /**
     * Both branches where showAds is true take the same steps, so showFinalAd is only stored. When
     * an ad is shown, navigation waits for that ad's onAdClosed.
     */
    void goTo(Activity activity,Intent targetIntent,boolean showAds,boolean showFinalAd) {
        this.activity = activity;
        this.targetIntent = targetIntent;
        this.showAds = showAds;
        this.showFinalAd = showFinalAd;
        // Cleared first so the close listener of whichever ad is shown starts targetIntent.
        loadonly = false;
        if(showAds && showFinalAd) {
            if (admob_inter.isLoaded()) {
                admob_inter.show();
            } else if (admob_inter_reserved.isLoaded()) {
                admob_inter_reserved.show();
            } else {
                // No ad is ready, so navigation happens now instead of waiting for a close
                // callback.
                activity.startActivity(targetIntent);
            }
        }else if(showAds && !showFinalAd){
            if(admob_inter.isLoaded()){
                admob_inter.show();
            }else if(admob_inter_reserved.isLoaded()){
                admob_inter_reserved.show();
            }else{
                activity.startActivity(targetIntent);
            }
        }else if(!showAds){
            activity.startActivity(targetIntent);
        }
    }

    /**
     * Replaces the primary ad with a new instance that has the same listener as the one built in
     * onCreate, and starts loading it.
     */
    void load_admob(){
        admob_inter = new InterstitialAd(this);
        admob_inter.setAdUnitId(getResources().getString(R.string.inter_id));
        admob_inter.setAdListener(new AdListener(){
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // Reloads as soon as the ad closes so the next goTo can find it ready.
                admob_inter.loadAd(new AdRequest.Builder().build());
                if(!loadonly) {
                    activity.startActivity(targetIntent);
                }
            }
        });
        admob_inter.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Shows an ad if one is loaded, without navigating afterwards. If neither ad is loaded,
     * nothing happens.
     */
    void load_only(){
        loadonly = true;
        if(admob_inter.isLoaded()){
            admob_inter.show();
        }else if(admob_inter_reserved.isLoaded()){
            admob_inter_reserved.show();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        applicationClass = this;

        // The reserve ad is created and loading before the primary ad.
        load_reserve_ads();

        Log.d("Loading","Started");
        admob_inter = new InterstitialAd(this);
        admob_inter.setAdUnitId(getResources().getString(R.string.inter_id));
        admob_inter.setAdListener(new AdListener(){
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                admob_inter.loadAd(new AdRequest.Builder().build());
                if(!loadonly) {
                    activity.startActivity(targetIntent);
                }
            }
        });
        admob_inter.loadAd(new AdRequest.Builder().build());

    }

    void load_reserve_ads(){
        admob_inter_reserved = new InterstitialAd(this);
        admob_inter_reserved.setAdUnitId(getResources().getString(R.string.inter_id));
        admob_inter_reserved.setAdListener(new AdListener(){
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                admob_inter_reserved.loadAd(new AdRequest.Builder().build());
                if(!loadonly) {
                    activity.startActivity(targetIntent);
                }
            }
        });
        admob_inter_reserved.loadAd(new AdRequest.Builder().build());
    }
}
