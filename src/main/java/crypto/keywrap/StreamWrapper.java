package crypto.keywrap;

import java.io.InputStream;

/**
 * After wrapping, callers read from the returned stream, not the original.
 */
public interface StreamWrapper
{
    /**
     * Wrap an existing InputStream, producing a new InputStream to read from instead.
     */
    InputStream wrap(InputStream original);
}
