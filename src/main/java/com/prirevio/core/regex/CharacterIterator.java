package com.prirevio.core.regex;

/**
 * Common type of the character sources that the regex package reads (string, reader, stream).
 */
public interface CharacterIterator {
}
