// Stand-in for the ad service's AdError (the ad service is not rebuilt here): an error handed to
// FullScreenContentCallback when an ad fails to show.
package com.google.android.gms.ads;

public class AdError {
}
