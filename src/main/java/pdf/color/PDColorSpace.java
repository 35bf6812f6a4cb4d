package pdf.color;

/**
 * This represents a color space in a pdf document.
 * 
 */
public abstract class PDColorSpace implements u5.c_2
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
