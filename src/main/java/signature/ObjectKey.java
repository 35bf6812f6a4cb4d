/*
 * A Glide cache key wrapping any non-null object, with equality, hashing and disk-cache bytes all
 * taken from that object.
 */
package signature;

import java.security.MessageDigest;

import com.bumptech.glide.util.Preconditions;

import com.bumptech.glide.load.Key;

public final class ObjectKey implements Key
{
    public final Object object;

    public ObjectKey(Object object)
    {
        // Null is rejected here, so equals, hashCode, toString and the digest update can
        // dereference object without a check.
        this.object = Preconditions.checkNotNull(object);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest)
    {
        // CHARSET is the constant inherited from Key; the digest sees only the object's toString
        // text, so objects whose text matches write the same bytes.
        messageDigest.update(object.toString().getBytes(CHARSET));
    }

    @Override
    public boolean equals(Object o)
    {
        if (o instanceof ObjectKey)
        {
            ObjectKey other = (ObjectKey)o;
            // Delegates to the wrapped object's equals, which keeps it consistent with hashCode
            // below.
            return object.equals(other.object);
        }
        return false;
    }

    @Override
    public int hashCode()
    {
        return object.hashCode();
    }

    @Override
    public String toString()
    {
        return "ObjectKey{" +
            "object=" + object +
            '}';
    }
}
