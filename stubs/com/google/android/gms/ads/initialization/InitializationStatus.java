// Stands in for com.google.android.gms.ads.initialization.InitializationStatus (Google Mobile Ads stand-in): carries nothing.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
