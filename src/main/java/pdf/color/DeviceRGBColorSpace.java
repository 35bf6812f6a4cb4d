package pdf.color;

import org.apache.pdfbox.cos.COSName;

/**
 * The DeviceRGB (RGB) color space.
 */
public final class DeviceRGBColorSpace extends NamedColorSpace
{
    public static final DeviceRGBColorSpace instance = new DeviceRGBColorSpace();

    public final PDColor initialColor = new PDColor(new float[] { 0, 0, 0 }, this);

    @Override
    public String getName()
    {
        return COSName.DEVICERGB.getName();
    }

    @Override
    public int getNumberOfComponents()
    {
        return 3;
    }

    /**
     * Returns the argument itself, not a copy, when it has exactly three components.
     */
    public float[] normalizeComponents(float[] array)
    {
        // arrays of any other length fall back to the initial color's components
        if (array.length != 3)
        {
            // getComponents returns a fresh copy, here [0, 0, 0], so callers may modify it.
            return initialColor.getComponents();
        }
        return array;
    }
}
