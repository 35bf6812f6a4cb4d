package pdf.color;

import org.apache.pdfbox.pdmodel.common.COSObjectable;

/**
 * This represents a color space in a pdf document.
 * 
 */
public abstract class PDColorSpace implements COSObjectable
{
    /**
     * Returns the name of the color space
     */
    public abstract String getName();

    /**
     * @return the number of components
     */
    public abstract int getNumberOfComponents();
}
