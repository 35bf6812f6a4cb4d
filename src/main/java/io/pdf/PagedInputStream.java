/*
 * Reads a file with random access through 4096-byte pages held in an access-ordered cache of up to
 * 1000 pages. seek finds the page that holds a position, loading it with readPage on a miss, and
 * sets currentPage and pageOffset. The read, skip and peek methods serve bytes from that page and
 * seek again once pageOffset reaches the page end. A page evicted from the cache is reused by the
 * next readPage, so position, pageOffset, currentPage and the cache must stay in step.
 */
package io.pdf;

import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.pdfbox.io.RandomAccessRead;

public class PagedInputStream extends InputStream implements RandomAccessRead
{
    public final Map<Long, byte[]> pageCache;
    public final RandomAccessFile file;
    public int pageSize;
    public int pageBits;
    public long pageMask;  //  negation of (pageSize - 1)
    public final long length;
    public int maxCachedPages;
    //      current page
    public long currentPageOffset;
    public byte[] currentPage;
    public int pageOffset;
    //      reference to recycled page buffer
    public byte[] spareBuffer;
    //      current position in file
    public long position;
    public boolean closed;
    public File tempFile;

    /**
     * Construct a paged input stream for the given file.
     *
     * @param tempFile the file to read from
     * @throws IOException if the file cannot be opened
     */
    public PagedInputStream(File tempFile) throws IOException
    {
        pageBits = 12;
        pageSize = 1 << pageBits;
        // Clears the low 12 bits, so position 5000 maps to page start 4096 with offset 904.
        pageMask = -1L << pageBits;
        maxCachedPages = 1000;
        spareBuffer = null;
        // Access order makes this an LRU cache: get moves a page to the end, and after each put
        // the eldest entry is dropped once size exceeds maxCachedPages.
        pageCache = new LinkedHashMap<Long,byte[]>(maxCachedPages, 0.75f, true)
        {
            @Override
            public boolean removeEldestEntry(Map.Entry eldest)
            {
                boolean result = size() > maxCachedPages;
                if (result)
                {
                    // The evicted buffer is kept for readPage to refill instead of allocating a
                    // new page.
                    spareBuffer = (byte[])eldest.getValue();
                }
                return result;
            }
        };
        currentPageOffset = -1;
        currentPage = new byte[pageSize];
        pageOffset = 0;
        position = 0;

        this.file = new RandomAccessFile(tempFile, "r");
        this.length = tempFile.length();
        // Loads page 0 so that currentPage and pageOffset are valid before the first read.
        seek(0); //  init
    }

    @Override
    public void rewind(int bytes) throws IOException
    {
        seek(getPosition() - bytes);
    }

    @Override
    public int read() throws IOException
    {
        if (position >= length)
        {
            return -1;
        }
        // pageOffset equal to pageSize means the current page is used up; seeking at the same
        // position loads the next page.
        if (pageOffset == pageSize)
        {
            seek(position);
        }
        ++position;
        return currentPage[pageOffset++] & 0xff;
    }

    @Override
    public int read(byte[] b) throws IOException
    {
        return read(b, 0, b.length);
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException
    {
        if (position >= length)
        {
            return -1;
        }
        if (pageOffset == pageSize)
        {
            seek(position);
        }
        // A single call never crosses a page boundary, so it may return fewer than len bytes;
        // readFully loops to cover that.
        int lengthToRead = Math.min(pageSize - pageOffset, len);
        //  prevent reading beyond end of file
        if (length - position < pageSize)
        {
            // With length 10000 at position 8192, at most 1808 bytes are allowed, so bytes past
            // the end of a partly filled page are never returned.
            lengthToRead = Math.min(lengthToRead, (int)(length - position));
        }
        System.arraycopy(currentPage, pageOffset, b, off, lengthToRead);
        pageOffset += lengthToRead;
        position += lengthToRead;
        return lengthToRead;
    }

    @Override
    public void close() throws IOException
    {
        file.close();
        deleteTempFile();
        pageCache.clear();
        closed = true;
    }

    @Override
    public boolean isEOF() throws IOException
    {
        return peek() == -1;
    }

    @Override
    public boolean isClosed()
    {
        return closed;
    }

    @Override
    public int peek() throws IOException
    {
        int result = read();
        if (result != -1)
        {
            rewind(1);
        }
        return result;
    }

    @Override
    public long getPosition()
    {
        return position;
    }

    @Override
    public long length()
    {
        return length;
    }

    @Override
    public void seek(long seekPosition) throws IOException
    {
        //  obtain start of the page containing the requested position
        long pageOffset = seekPosition & pageMask;
        byte[] page;
        // A seek within the current page only updates the offsets. The local pageOffset holds a
        // page start, while this.pageOffset below holds the offset inside that page.
        if (pageOffset != currentPageOffset)
        {
            if ((page = pageCache.get(pageOffset)) == null)
            {
                file.seek(pageOffset);
                //  read the page
                page = readPage();
                pageCache.put(pageOffset, page);
            }
            currentPageOffset = pageOffset;
            currentPage = page;
        }
        this.pageOffset = (int)(seekPosition - currentPageOffset);  //  seek position within current page
        position = seekPosition;
    }

    public final byte[] readPage() throws IOException
    {
        byte[] page;
        if (spareBuffer != null)
        {
            page = spareBuffer;
            spareBuffer = null;
        }
        else
        {
            page = new byte[pageSize];
        }
        int offset = 0;
        // Loops because one file read may return fewer bytes than asked; it stops at a full page
        // or at end of file, leaving the tail of a reused buffer unchanged.
        for (int lengthToReadRemaining = pageSize; lengthToReadRemaining > 0;)
        {
            int bytes = file.read(page, offset, pageSize - offset);
            if (bytes < 0)
            {
                break;
            }
            offset += bytes;
            lengthToReadRemaining -= bytes;
        }
        return page;
    }

    @Override
    public byte[] readFully(int length) throws IOException
    {
        byte[] data = new byte[length];
        int offset = 0;
        do
        {
            // Each read stops at a page boundary, so several rounds may be needed; if the data
            // ends early, EOFException is thrown.
            int bytesRead = read(data, offset, length - offset);
            if (bytesRead < 0)
            {
                throw new EOFException();
            }
            offset += bytesRead;
        } while (offset < length);
        return data;
    }

    @Override
    public int available()
    {
        long remaining = length - position;
        if (remaining > Integer.MAX_VALUE)
        {
            return Integer.MAX_VALUE;
        }
        else
        {
            return (int)remaining;
        }
    }

    @Override
    public long skip(long bytesToSkip) throws IOException
    {
        //  prevent seeking beyond end of file
        long bytesSkipped = length - position < bytesToSkip ? length - position : bytesToSkip;
        //  either skip within the current page or seek
        if ((bytesSkipped < pageSize) && (pageOffset + bytesSkipped <= pageSize))
        {
            // Fast path: a pageOffset of 4000 plus 96 reaches exactly 4096, so no seek is needed
            // and the next read loads the following page.
            pageOffset += (int)bytesSkipped;
            position += bytesSkipped;
        }
        else
        {
            // Larger skips, or skips that cross the page end, go through seek to load the target
            // page.
            seek(position + bytesSkipped);
        }
        return bytesSkipped;
    }

    public final void deleteTempFile()
    {
        if (tempFile != null)
        {
            tempFile.delete();
        }
    }
}
