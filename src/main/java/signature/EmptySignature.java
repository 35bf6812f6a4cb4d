package signature;

import java.security.MessageDigest;

import com.bumptech.glide.load.Key;

/**
 * A signature with nothing for caching an empty key.
 */
public final class EmptySignature implements Key
{

    /**
     * Shared instance; without an equals override, only identical instances compare equal.
     */
    public static final EmptySignature EMPTY = new EmptySignature();

    /**
     * A singleton signature with nothing for caching an empty key.
     */
    public static EmptySignature getInstance()
    {
        return EMPTY;
    }

    /**
     * Adds no bytes, so the digest is left exactly as the other keys made it.
     */
    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest)
    {
        // Do nothing.
    }

    @Override
    public String toString()
    {
        return "EmptySignature";
    }
}
