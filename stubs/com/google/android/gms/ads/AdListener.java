/*
 * Stand-in for the Google Mobile Ads service's ad listener, which is not rebuilt here.
 */
package com.google.android.gms.ads;

public class AdListener {

    public void onAdClosed() {
    }
}
