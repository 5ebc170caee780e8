package com.prirevio.core.regex;

import java.io.Reader;

/**
 * A ReaderCharacterIterator wraps a Reader up as an
 * CharacterIterator instance.
 */
public final class ReaderCharacterIterator implements CharacterIterator
{
    /**
     * The Reader to use to fill the buffer.
     */
    private final Reader the_reader;

    /**
     * The Buffer used to store the characters which have been read so far.
     */
    private final StringBuffer the_buffer;

    /** True if end-of-stream has been reached. */
    private boolean end_reached;

    /**
     * Constructs an ReaderCharacterIterator using a particular
     * java.io.Reader.
     */
    public ReaderCharacterIterator(Reader the_reader)
    {
        // The reader is stored unread; nothing is pulled from it until the buffer needs filling.
        this.the_reader = the_reader;
        // Starts with room for 512 chars and grows as more input is read.
        this.the_buffer = new StringBuffer(512);
        // Stays false until the reader reports end of stream.
        this.end_reached = false;
    }

}
