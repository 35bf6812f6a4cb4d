// Stand-in for Google Mobile Ads (not served here): ads never fill.
package com.google.android.gms.ads.initialization;

public interface AdapterStatus {
    String getDescription();
}
