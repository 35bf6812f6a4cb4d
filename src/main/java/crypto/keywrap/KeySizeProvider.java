package crypto.keywrap;

import lg.a_2;

/**
 * DefaultKeySizeProvider returns -1 when it has no size for algID.
 */
public interface KeySizeProvider
{
    /**
     * Return the keysize to use with the algorithm associated with algID.
     *
     * @param algID algorithm.
     * @return size of the key in bits.
     */
    int getKeySize(a_2 algID);
}
