/*
 * Logging hooks whose bodies do nothing, so calls to them have no effect on output or state.
 */
package app.pool;

/**
 * A no-op stub for logging methods.
 */
public abstract class DebugLog {
    public static void logInfo ( String keys ) {

    }

    /**
     * Returns -1 for any key.
     */
    public static int lookupCode ( String key ) {
        return -1;
    }

    public static void reset ( ) {

    }

    public static void logWithArgs ( String key, Object arg1, Object arg2 ) {
    }

    public static void logWithValue ( String key, int value ) {
    }

    public static void logWithThreeArgs ( String key, Object args1, Object arg2, Object arg3 ) {
    }
}
