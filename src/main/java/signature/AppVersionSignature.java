/*
 * Builds a Glide cache key from the app's version code and caches it per package name, so a new
 * app version changes the key and old cached entries stop matching. getSignature checks the cache,
 * creates a key through getPackageInfo and getVersion when absent, and publishes it with
 * putIfAbsent.
 */
package signature;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import com.bumptech.glide.load.Key;

/**
 * AppVersionSignature is a signature for cache invalidation between app versions.
 */
public abstract class AppVersionSignature
{

    /**
     * Maps package name to Key; entries are never removed, so a key stays fixed for the life of
     * the process.
     */
    public static final ConcurrentMap SIGNATURE_CACHE = new ConcurrentHashMap();

    public static String getVersion(PackageInfo packageInfo)
    {
        String version;
        if (null != packageInfo)
        {
            // For example, versionCode 42 gives the string "42" and so the key ObjectKey("42").
            version = String.valueOf(packageInfo.versionCode);
        }
        else
        {
            // no package info: fall back to a unique value
            version = UUID.randomUUID().toString();
        }
        return version;
    }

    public static PackageInfo getPackageInfo(Context context)
    {
        PackageInfo packageInfo = null;
        try
        {
            packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        }
        catch (PackageManager.NameNotFoundException e)
        {
            // The failure is only logged; the null return sends getVersion to its UUID branch.
            Log.e("AppVersionSignature", "Cannot resolve info for" + context.getPackageName(), e);
        }
        return packageInfo;
    }

    /**
     * Returns a key, cached per package, derived from the app's version code.
     *
     * @param context An application context.
     */
    public static Key getSignature(Context context)
    {
        String packageName = context.getPackageName();
        Key result = (Key)SIGNATURE_CACHE.get(packageName);
        if (result == null)
        {
            result = createSignature(context);
            // When two threads race, putIfAbsent keeps whichever key was stored first, and the
            // loser adopts it so all callers share one instance.
            Key alternate = (Key)SIGNATURE_CACHE.putIfAbsent(packageName, result);
            if (alternate != null)
            {
                result = alternate;
            }
        }
        return result;
    }

    public static Key createSignature(Context context)
    {
        PackageInfo packageInfo = getPackageInfo(context);
        return new ObjectKey(getVersion(packageInfo));
    }

}
