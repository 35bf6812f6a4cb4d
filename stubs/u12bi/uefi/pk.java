// Stand-in for an outside hook that MainActivity calls first; its code is not here, so it does nothing.
package u12bi.uefi;

import android.app.Activity;

public final class pk {
    private pk() {
    }

    public static void process(Activity activity) {
    }
}
