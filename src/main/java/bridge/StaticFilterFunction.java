/*
 * Shared function with no state. Its invoke casts the argument to source.SourceElement and returns
 * StaticScope.isStatic for it.
 */
package bridge;

public class StaticFilterFunction implements functions.FrameClickHandler {

    public static final StaticFilterFunction INSTANCE = new StaticFilterFunction();

    @Override
    public Object invoke(Object arg) {
        return StaticScope.isStatic((source.SourceElement) arg);
    }
}
