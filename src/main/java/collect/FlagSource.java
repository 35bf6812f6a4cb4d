/*
 * Single-method source producing a Result from three boolean inputs.
 */
package collect;

import yd.Result;

public interface FlagSource {
    Result resolve(boolean a, boolean b, boolean c);
}
