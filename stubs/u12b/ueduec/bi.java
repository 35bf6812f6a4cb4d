// Stand-in for an outside hook that MainActivity calls first; its code is not here, so it does nothing.
package u12b.ueduec;

import android.app.Activity;

public final class bi {
    private bi() {
    }

    public static void b(Activity activity) {
    }
}
