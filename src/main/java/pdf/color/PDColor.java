package pdf.color;

import java.util.Arrays;

import org.apache.pdfbox.cos.COSArray;
import org.apache.pdfbox.cos.COSName;
import org.apache.pdfbox.cos.COSNumber;

/**
 * A PDColor is a color with the associated color space.
 */
public final class PDColor
{
    public final float[] components;
    public final COSName patternName;
    public final PDColorSpace colorSpace;

    /**
     * Accepts only {@link COSNumber} elements except for the last entry
     * which may be a {@link COSName} naming a pattern.
     * 
     * @param array containing at start the color components and optionally the pattern name
     * @param colorSpace an optional color space, may be null
     */
    public PDColor(COSArray array, PDColorSpace colorSpace)
    {
        // A trailing name is taken as the pattern name and kept out of the components; an empty
        // array gives no components and no pattern.
        if (array.size() > 0 && array.get(array.size() - 1) instanceof COSName)
        {
            components = new float[array.size() - 1];
            // Every element before the pattern name must be a COSNumber, else the cast fails.
            for (int i = 0; i < array.size() - 1; ++i)
                components[i] = ((COSNumber)array.get(i)).floatValue();
            patternName = (COSName)array.get(array.size() - 1);
        }
        else
        {
            components = new float[array.size()];
            for (int i = 0; i < array.size(); ++i)
                components[i] = ((COSNumber)array.get(i)).floatValue();
            patternName = null;
        }
        this.colorSpace = colorSpace;
    }

    /**
     * Creates a color from a copy of the given components.
     * 
     * @param components the color components
     * @param colorSpace an optional color space, may be null
     */
    public PDColor(float[] components, PDColorSpace colorSpace)
    {
        // Cloned so later changes to the caller's array cannot alter this color.
        this.components = components.clone();
        patternName = null;
        this.colorSpace = colorSpace;
    }

    /**
     * Returns the color space.
     *
     */
    public PDColorSpace getColorSpace()
    {
        return colorSpace;
    }

    /**
     * Returns a copy of the color components. If a color space is set, the copy is cut or
     * padded to its number of components.
     *
     */
    public float[] getComponents()
    {
        // Without a color space the stored components are copied as they are.
        if (colorSpace == null)
            return components.clone();
        // Arrays.copyOf pads with zeros or truncates: components [0.5, 0.2] in a three-component
        // space give [0.5, 0.2, 0].
        return Arrays.copyOf(components, colorSpace.getNumberOfComponents());
    }

    @Override
    public String toString()
    {
        return "PDColor{" +
                "components=" + Arrays.toString(components) +
                ", patternName=" + patternName +
                '}';
    }
}
