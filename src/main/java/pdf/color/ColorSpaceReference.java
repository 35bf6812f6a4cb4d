package pdf.color;

import n5.i_2;

/**
 * An instance of a color space coming as a reference from the resources.
 * 
 */
public final class ColorSpaceReference implements u5.c_2
{
    public final n5.d dictionary;

    public ColorSpaceReference(n5.d dictionary)
    {
        this.dictionary = dictionary;
    }

    /**
     * Read from the wrapped dictionary under the i_2.t6 key.
     */
    public String getName()
    {
        return dictionary.w0(i_2.t6);
    }

    @Override
    public n5.b_2 f()
    {
        return dictionary;
    }
}
