// Stand-in for the Google Mobile Ads service, which is not rebuilt: only the members that
// VideoActivity calls.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClosed() {
    }
}
