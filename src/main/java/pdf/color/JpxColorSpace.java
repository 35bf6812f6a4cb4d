package pdf.color;

import android.graphics.ColorSpace;
import android.os.Build;

import org.apache.pdfbox.cos.COSBase;

/**
 * Color space of a JPX image, backed by an Android {@link ColorSpace}.
 *
 */
public final class JpxColorSpace extends PDColorSpace
{
    public final ColorSpace androidColorSpace;

    public JpxColorSpace(ColorSpace imageColorSpace)
    {
        androidColorSpace = imageColorSpace;
    }

    @Override
    public String getName()
    {
        return "JPX";
    }

    @Override
    public int getNumberOfComponents()
    {
        // Below API level 26 zero is reported, so PDColor.getComponents then returns an
        // empty array.
        if (Build.VERSION.SDK_INT >= 26)
        {
            return androidColorSpace.getComponentCount();
        }
        return 0;
    }

    @Override
    public COSBase getCOSObject()
    {
        // Always throws, so this color space must never be passed where f() is called.
        throw new UnsupportedOperationException("JPX color spaces don't have COS objects");
    }
}
