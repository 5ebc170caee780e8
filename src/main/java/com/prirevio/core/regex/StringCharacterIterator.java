package com.prirevio.core.regex;

/**
 * A StringCharacterIterator wraps a plain Java String up as an
 * CharacterIterator instance.
 */
public final class StringCharacterIterator implements CharacterIterator
{
    /** The String being iterated over. */
    private final String the_text;

    /**
     * Constructs an StringCharacterIterator using a particular Java String to
     * iterate over.
     */
    public StringCharacterIterator(String text)
    {
        // The string is stored as given; a null text is not rejected here.
        the_text = text;
    }

}
