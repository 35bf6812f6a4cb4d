package io.pdf;

/**
 * Source of data that allows reading with random access.
 *
 */
public interface SeekableSource
    extends RandomAccessRead, SeekableInput
{
}
