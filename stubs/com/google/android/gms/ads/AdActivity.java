// Stand-in for Google Mobile Ads (not served here): ads never fill.
package com.google.android.gms.ads;

import android.app.Activity;

/** The activity full-screen ads would run in; apps only compare its class name. */
public final class AdActivity extends Activity {
}
