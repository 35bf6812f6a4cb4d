/*
 * Shared single-component DeviceGray color space named from COSName.DEVICEGRAY, with an initial
 * color of one zero component.
 */
package pdf.color;

import org.apache.pdfbox.cos.COSName;

/**
 * The DeviceGray (G) color space.
 */
public final class DeviceGrayColorSpace extends NamedColorSpace
{
    public static final DeviceGrayColorSpace instance = new DeviceGrayColorSpace();

    public final PDColor initialColor = new PDColor(new float[] { 0 }, this);

    @Override
    public String getName()
    {
        return COSName.DEVICEGRAY.getName();
    }

    @Override
    public int getNumberOfComponents()
    {
        return 1;
    }
}
