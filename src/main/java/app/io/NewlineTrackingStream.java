/*
 * Wraps an output stream, counting the bytes passed through and remembering whether the last thing
 * written was a newline from endLine, so that endLine does not emit a second line break in a row.
 */
package app.io;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * An OutputStream that tracks how many bytes have been written and whether
 * the current line has ended.
 */
public class NewlineTrackingStream extends FilterOutputStream {

    //region - attributes
    public static final byte [] CRLF_BYTES = new byte [ ] { 0x0D, 0x0A };

    public static final byte [] LF_BYTES = new byte [ ] { 0x0A };
    
    public static final byte [] NEWLINE_BYTES = new byte [ ] { 0x0A };

    /**
     * Incremented only after the underlying write returns, so a write that throws leaves the count
     * unchanged.
     */
    public long bytesWritten = 0;
    
    public boolean lineEnded = false;
    
    public NewlineTrackingStream ( OutputStream out ) {
        super ( out );
    }
    //endregion

    //region - properties
    public long getBytesWritten ( ) {
        return bytesWritten;
    }

    public boolean isLineEnded ( ) {
        return lineEnded;
    }

    public void setLineEnded ( boolean lineEnded ) {
        this.lineEnded = lineEnded;
    }
    //endregion

    @Override
    public void write ( int b ) throws IOException {
        setLineEnded ( false );
        out.write ( b );
        bytesWritten++;
    }

    @Override
    public void write ( byte [ ] buffer, int offset, int count ) throws IOException {
        // The inherited write(byte[]) forwards here, so writeCrlf and endLine also clear the flag
        // and add to the count; for example, writeCrlf adds 2 and leaves lineEnded false.
        setLineEnded ( false );
        out.write ( buffer, offset, count );
        bytesWritten += count;
    }

    //region - public convenience methods
    public void writeCrlf ( ) throws IOException {
        write ( CRLF_BYTES );
    }

    public void endLine ( ) throws IOException {
        if ( ! isLineEnded ( ) ) {
            // The flag is set after the write because the write itself clears it.
            write ( NEWLINE_BYTES );
            setLineEnded ( true );
        }
    }
    //endregion
}
