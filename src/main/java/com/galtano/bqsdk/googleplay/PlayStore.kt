package com.galtano.bqsdk.googleplay

import android.content.Context
import android.content.pm.PackageManager

/**
 * Whether the Play Store is installed. Play's review and update managers work only through it;
 * without it the helpers use the libraries' own fake managers, which answer locally.
 */
internal fun hasPlayStore(context: Context): Boolean = try {
    // Flags 0 only checks that the package exists. On Android 11 and later, the package must also
    // be visible to the app through a queries entry, or this returns false.
    context.packageManager.getPackageInfo("com.android.vending", 0)
    true
} catch (e: PackageManager.NameNotFoundException) {
    false
}
