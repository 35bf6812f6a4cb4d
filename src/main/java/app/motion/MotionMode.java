/*
 * Two motion modes, returned by MotionResolver implementations such as SystemMotionResolver.
 */
package app.motion;

public enum MotionMode {
    STANDARD_MOTION,
    REDUCED_MOTION;

    /**
     * Returns all motion modes.
     */
    public static MotionMode[] allModes() {
        return new MotionMode[] {
                STANDARD_MOTION,
                REDUCED_MOTION
        };
    }
}
