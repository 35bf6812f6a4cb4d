package pdf.color;

import n5.i_2;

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
    public n5.b_2 f()
    {
        return i_2.E(getName());
    }

    @Override
    public String toString()
    {
        return getName();
    }
}
