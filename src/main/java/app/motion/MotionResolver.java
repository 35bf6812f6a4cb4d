package app.motion;

import android.content.Context;

/**
 * Strategy for choosing a motion mode, so the system check can be swapped out.
 */
public interface MotionResolver {

    /**
     * Resolves the motion mode for the given context.
     */
    MotionMode resolve(Context context);
}
