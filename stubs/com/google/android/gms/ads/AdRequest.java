// Stand-in for the Google Mobile Ads service, which is not rebuilt: only the members that
// VideoActivity calls.
package com.google.android.gms.ads;

public final class AdRequest {

    public static final class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
