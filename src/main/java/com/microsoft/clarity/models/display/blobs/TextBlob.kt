package com.microsoft.clarity.models.display.blobs

/** A run of text drawn on screen, as glyphs. */
data class TextBlob(val id: String?, val glyphs: List<Int>)
