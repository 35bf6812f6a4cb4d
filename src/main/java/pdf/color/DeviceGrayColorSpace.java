package pdf.color;

import n5.i_2;

/**
 * The DeviceGray (G) color space.
 */
public final class DeviceGrayColorSpace extends NamedColorSpace
{
    public static final DeviceGrayColorSpace instance = new DeviceGrayColorSpace();

    /**
     * One zero component; PDColor copies the array, so it cannot be shared.
     */
    public final PDColor initialColor = new PDColor(new float[] { 0 }, this);

    @Override
    public String getName()
    {
        return i_2.o2.D();
    }

    @Override
    public int getNumberOfComponents()
    {
        return 1;
    }
}
