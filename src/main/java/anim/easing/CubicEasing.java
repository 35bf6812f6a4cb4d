/*
 * Cubic easing curves that move a value from begin to begin plus change as time runs over
 * duration.
 */
package anim.easing;

public class CubicEasing implements Easing {
    @Override
    public double easeInOut(double time, double begin, double change, double duration) {
        // Time is measured in half-durations, so a quarter of the duration gives 0.5 and the
        // result begin plus change/16.
        time /= duration / 2;
        if (time < 1) return change / 2 * time * time * time + begin;
        time -= 2;
        return change / 2 * (time * time * time + 2) + begin;
    }

    @Override
    public double easeOut(double time, double begin, double change, double duration) {
        time = time / duration - 1;
        return change * (time * time * time + 1) + begin;
    }
}
