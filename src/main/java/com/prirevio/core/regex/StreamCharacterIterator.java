package com.prirevio.core.regex;

import java.io.InputStream;

/**
 * A StreamCharacterIterator wraps a InputStream up as an
 * CharacterIterator instance.
 */
public final class StreamCharacterIterator implements CharacterIterator
{
    /**
     * The InputStream to use to fill the buffer.
     */
    private final InputStream the_stream;

    /**
     * The Buffer used to store the characters which have been read so far.
     */
    private final StringBuffer the_buffer;

    /** True if end-of-stream has been reached. */
    private boolean end_reached;

    /**
     * Constructs an StreamCharacterIterator using a particular
     * java.io.InputStream.
     */
    public StreamCharacterIterator(InputStream the_stream)
    {
        // The stream is stored unread; nothing is pulled from it until the buffer needs filling.
        this.the_stream = the_stream;
        // Starts with room for 512 chars and grows as more input is read.
        this.the_buffer = new StringBuffer(512);
        // Stays false until the stream reports end of stream.
        this.end_reached = false;
    }

}
