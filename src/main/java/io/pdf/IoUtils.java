package io.pdf;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public abstract class IoUtils {

    /**
     *    Close the closable object and logs exceptions to LOG.
     *
     * @param closable object to close
     * @param name of closable to print in case of IOException
     * @param ioe previous IOException, returned in preference to a new one
     *
     * @return ioe if it is not null, or the newly caught exception if ioe is null
     */
    public static IOException closeAndLogError(Closeable closable, String name, IOException ioe)
    {
        try
        {
            // A null closable throws NullPointerException, which is not caught.
            closable.close();
        }
        catch (IOException e)
        {
            Log.w("PdfBox-Android","Error closing " + name, e);
            // The first failure wins, so closing several resources in sequence reports the
            // earliest error.
            if (ioe == null)
            {
                ioe = e;
            }
        }
        return ioe;
    }

    /**
     * Close the closable object if it is not null.
     * Suppress thrown IOException.
     *
     * @param closable an object to close.
     */
    public static void closeQuietly(Closeable closable)
    {
        if (closable != null)
        {
            try
            {
                closable.close();
            }
            catch (IOException ignore)
            {
                // do nothing
            }
        }
    }

    /**
     * Read bytes from input stream "in" and write them to output stream "out".
     *
     * @param in an InputStream
     * @param out an OutputStream
     * @return the number of bytes written to the OutputStream
     * @throws IOException
     */
    public static long copy(InputStream in, OutputStream out) throws IOException
    {
        // The count is a long so copies past 2 GB do not overflow.
        long count = 0;
        int n;
        byte[] buffer = new byte[4096];
        while ((n = in.read(buffer)) != -1)
        {
            out.write(buffer, 0, n);
            count += n;
        }
        return count;
    }

    /**
     * Read until the end of stream, or until buffer is full.
     *
     * @param in an InputStream
     * @param buffer the destination buffer
     * @return number of bytes stored
     * @throws IOException
     */
    public static long readFully(InputStream in, byte[] buffer) throws IOException
    {
        int n;
        int offset = 0;
        // Stops only at end of stream or when the buffer is full. A read returning 0 keeps
        // looping, and an empty buffer returns 0 without reading.
        for (int remaining = buffer.length; remaining > 0; remaining -= n, offset += n)
        {
            n = in.read(buffer, offset, remaining);
            if (n < 0)
            {
                break;
            }
        }
        return offset;
    }

    /**
     * Returns the bytes of the InputStream.
     *
     * @param input
     * @return the byte[]
     * @throws IOException
     */
    public static byte[] toByteArray(InputStream input) throws IOException
    {
        // The whole stream is held in memory.
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        copy(input, output);
        return output.toByteArray();
    }

    public IoUtils()
    {
    }
}
