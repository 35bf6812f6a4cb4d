/*
 * Paint subclass that ignores text locale changes and clamps alpha to 0..255 before applying it;
 * the extra constructors also set a Porter-Duff transfer mode.
 */
package ui.paint;

import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Build;
import android.os.LocaleList;

import com.airbnb.lottie.utils.MiscUtils;

public class ClampedPaint extends Paint {
    /**
     * @param flags see {@link #setFlags(int)} for list of supported values
     */
    public ClampedPaint(int flags) {
        super(flags);
    }

    public ClampedPaint() {
        super();
    }

    public ClampedPaint(PorterDuff.Mode mode) {
        super();
        setXfermode(new PorterDuffXfermode(mode));
    }

    public ClampedPaint(int flags, PorterDuff.Mode mode) {
        super(flags);
        setXfermode(new PorterDuffXfermode(mode));
    }

    @Override
    public void setTextLocales(LocaleList locales) {
        // intentionally ignored
    }

    @Override
    public void setAlpha(int a) {
        if (Build.VERSION.SDK_INT < 30) {
            // Below API 30, alpha is written straight into the colour's top byte. For a = 300 and
            // colour 0x80FF0000, the RGB mask keeps 0xFF0000 and the clamp gives 255, shifted to
            // 0xFF000000, so the result is 0xFFFF0000.
            setColor((getColor() & 0x00FFFFFF) | (MiscUtils.clamp(a, 0, 255) << 24));
        } else {
            super.setAlpha(MiscUtils.clamp(a, 0, 255));
        }
    }
}
