/*
 * A Glide cache key that pairs another key with the current night-mode bits, so a change between
 * light and dark mode produces a different key. create wraps the app-version signature, and
 * equality, hashing and disk-cache bytes all combine both parts.
 */
package signature;

import android.content.Context;
import android.content.res.Configuration;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

import com.bumptech.glide.util.Util;

import com.bumptech.glide.load.Key;

/**
 * A key that incorporates the night mode and the signature of the wrapped key.
 */
public final class UiModeSignature implements Key
{

    public final Key wrappedKey;
    public final int uiMode;

    public UiModeSignature(int uiMode, Key wrappedKey)
    {
        this.uiMode = uiMode;
        this.wrappedKey = wrappedKey;
    }

    public static Key create(Context context)
    {
        Key wrappedSignature =
            AppVersionSignature.getSignature(context);

        // Despite its name, this holds the full uiMode, including the UI mode type bits.
        int nightMode = context.getResources().getConfiguration().uiMode;

        // Masking keeps only the night bits, so a change of mode type alone leaves the key
        // unchanged; for example 0x21 (normal type, night yes) & 0x30 gives 0x20.
        int relevantBits = nightMode & Configuration.UI_MODE_NIGHT_MASK;
        return new UiModeSignature(relevantBits, wrappedSignature);
    }

    @Override
    public int hashCode()
    {
        return Util.hashCode(wrappedKey, uiMode);
    }

    @Override
    public boolean equals(Object o)
    {
        boolean result = false;
        if (o instanceof UiModeSignature)
        {
            UiModeSignature other = (UiModeSignature)o;
            // Both the night bits and the wrapped key must match, matching the fields hashCode
            // combines.
            result = uiMode == other.uiMode && wrappedKey.equals(other.wrappedKey);
        }
        return result;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest digest)
    {
        // The wrapped key's bytes go in first, then the mode.
        wrappedKey.updateDiskCacheKey(digest);
        ByteBuffer modeByteBuffer = ByteBuffer.allocate(4);
        // ByteBuffer defaults to big-endian, so uiMode 0x20 is written as bytes 00 00 00 20.
        digest.update(modeByteBuffer.putInt(uiMode).array());
    }
}
