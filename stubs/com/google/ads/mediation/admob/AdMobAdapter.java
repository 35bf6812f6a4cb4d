// Stand-in for Google Mobile Ads (not served here): ads never fill.
package com.google.ads.mediation.admob;

/** Key class for AdMob network extras in an AdRequest. */
public final class AdMobAdapter {
}
