/*
 * Stand-in for the Google Mobile Ads service's ad request, which is not rebuilt here. A request
 * carries nothing; the stand-in ads load without it.
 */
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
