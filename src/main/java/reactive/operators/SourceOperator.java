package reactive.operators;

/**
 * Subclass of {@link u9.f_2} wrapping another {@link u9.f_2}.
 */
public abstract class SourceOperator extends u9.f_2
{
    /** The wrapped source. */
    public final u9.f_2 source;

    /**
     * Constructor that wraps the source.
     * @param source the source
     */
    public SourceOperator(u9.f_2 source) {
        // The source is checked with the message "source is null" before being stored; subclasses
        // subscribe to it in h.
        this.source = (u9.f_2) z9.b_2.e(source, "source is null");
    }
}
