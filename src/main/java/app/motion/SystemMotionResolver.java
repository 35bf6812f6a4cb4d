package app.motion;

import android.content.Context;

import com.airbnb.lottie.utils.Utils;

/**
 * Treats a null context as standard motion instead of failing.
 */
public class SystemMotionResolver implements MotionResolver {

    @Override
    public MotionMode resolve(Context context) {
        // A zero animation scale means the system has animations turned off
        if (context != null && Utils.getAnimationScale(context) == 0.0f) {
            return MotionMode.REDUCED_MOTION;
        }

        return MotionMode.STANDARD_MOTION;
    }
}
