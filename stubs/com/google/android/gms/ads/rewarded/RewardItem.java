// Stand-in for Google Mobile Ads (not served here): ads never fill.
package com.google.android.gms.ads.rewarded;

/** The reward a user earned; never delivered here. */
public interface RewardItem {
}
