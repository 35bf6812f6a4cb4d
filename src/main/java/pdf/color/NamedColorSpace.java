package pdf.color;

import org.apache.pdfbox.cos.COSBase;
import org.apache.pdfbox.cos.COSName;

/**
 * Abstract class for named color spaces (/DeviceRGB, etc.).
 * 
 *
 */
public abstract class NamedColorSpace extends PDColorSpace
{
    /**
     * Built only from getName(), so subclasses need supply just the name.
     */
    @Override
    public COSBase getCOSObject()
    {
        return COSName.getPDFName(getName());
    }

    @Override
    public String toString()
    {
        return getName();
    }
}
