/*
 * Shared function with no state. Its invoke casts the argument to source.SourceElement and returns
 * TypeScope.isRelevant for it.
 */
package bridge;

public class RelevantFilterFunction implements functions.FrameClickHandler {

    public static final RelevantFilterFunction INSTANCE = new RelevantFilterFunction();

    @Override
    public Object invoke(Object arg) {
        return TypeScope.isRelevant((source.SourceElement) arg);
    }
}
