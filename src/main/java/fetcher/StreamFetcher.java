/*
 * A fetcher built from a RecipientInfo whose key encryption algorithm becomes its primary
 * identifier and which always groups under a StreamFetcherKey. Two static tables keyed by
 * CipherAlgorithms constants hold an integer per algorithm, and fetch looks up the nested
 * algorithm in one of them.
 */
package fetcher;

import java.util.HashMap;
import java.util.Map;

import common.Integers;
import envelope.RecipientInfo;
import x509.AlgorithmIdentifier;

public class StreamFetcher
    extends BaseFetcher
{

    /**
     * Filled in the static block below; lookups use the algorithm OID taken from the wrapped
     * parameters.
     */
    public static Map bitrates = new HashMap();
    public static Map bitDepths;

    public RecipientInfo source;

    public StreamFetcher(RecipientInfo info, AlgorithmIdentifier algorithmIdentifier, ContentSource contentSource, FetchOptions options)
    {
        super(info.getKeyEncryptionAlgorithm(), algorithmIdentifier, contentSource, options);
        source = info;
        // Set here because BaseFetcher leaves groupKey unset, and KeyedFetchers groups fetchers by
        // it.
        groupKey = new StreamFetcherKey();
    }

    @Override
    public StreamDecoder fetch(FetchRequest request)
    {
        android.support.v4.media.a_2.a(request);

        // The key encryption algorithm's parameters are themselves parsed as a second
        // AlgorithmIdentifier, and that inner algorithm is the one looked up.
        AlgorithmIdentifier alg0 = AlgorithmIdentifier.getInstance(source.getKeyEncryptionAlgorithm());
        AlgorithmIdentifier alg = AlgorithmIdentifier.getInstance(alg0.getParameters());
        // Unboxing throws NullPointerException when the inner algorithm is not one of the four
        // entries in bitrates.
        int bitRate = ((Integer)bitrates.get(alg.getAlgorithm())).intValue();

        // always fails with a NullPointerException
        throw null;
    }

    /**
     * Both maps get the same four keys, so any algorithm found in one is found in the other.
     */
    static 
    {
        bitDepths = new HashMap();
        bitDepths.put(CipherAlgorithms.TRIPLE_DES, Integers.valueOf(8));
        bitDepths.put(CipherAlgorithms.AES_128, Integers.valueOf(16));
        bitDepths.put(CipherAlgorithms.AES_192, Integers.valueOf(16));
        bitDepths.put(CipherAlgorithms.AES_256, Integers.valueOf(16));

        bitrates.put(CipherAlgorithms.TRIPLE_DES, Integers.valueOf(192));
        bitrates.put(CipherAlgorithms.AES_128, Integers.valueOf(128));
        bitrates.put(CipherAlgorithms.AES_192, Integers.valueOf(192));
        bitrates.put(CipherAlgorithms.AES_256, Integers.valueOf(256));
    }
}
