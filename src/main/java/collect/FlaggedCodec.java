package collect;

/**
 * Joins FlagSource and Codec, adding one boolean isFlagged query.
 */
public interface FlaggedCodec extends FlagSource, Codec {
    boolean isFlagged();
}
