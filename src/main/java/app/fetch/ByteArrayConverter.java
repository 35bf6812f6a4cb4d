package app.fetch;

import java.nio.ByteBuffer;

import coil.request.Options;

/** A {@link ModelConverter} converting byte arrays to {@link ByteBuffer}s. */
public final class ByteArrayConverter implements ModelConverter<byte[], ByteBuffer> {

    @Override
    public ByteBuffer convert(byte[] model, Options options) {
        return toBuffer(model, options);
    }

    public ByteBuffer toBuffer(byte[] model, Options options) {
        // wrap shares the array, so later writes to model show in the buffer. Options are ignored.
        return ByteBuffer.wrap(model);
    }

}
