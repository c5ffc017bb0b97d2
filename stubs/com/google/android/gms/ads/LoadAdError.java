// Stands in for com.google.android.gms.ads.LoadAdError (Google Mobile Ads stand-in): never raised, as the stand-in ads always load.
package com.google.android.gms.ads;

public class LoadAdError {
}
