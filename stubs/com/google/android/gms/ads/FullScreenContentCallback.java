// Stand-in for the ad service's FullScreenContentCallback (the ad service is not rebuilt here):
// the events of a full-screen ad that the app listens to.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdShowedFullScreenContent() {
    }
}
