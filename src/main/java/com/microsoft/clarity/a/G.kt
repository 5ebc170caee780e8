/*
 * The companion exposes two shared values as static fields through @JvmField. a is an Image whose
 * second argument is a_2 built from an empty byte array and two zeros. b is a TextBlob with a null
 * first argument and an empty list.
 */
package com.microsoft.clarity.a

import com.microsoft.clarity.i.a_2
import com.microsoft.clarity.models.PageMetadata
import com.microsoft.clarity.models.SessionMetadata
import com.microsoft.clarity.models.display.blobs.TextBlob
import com.microsoft.clarity.models.display.images.Image

internal abstract class G {
    companion object {
        init {
            val sessionMetadata =
                SessionMetadata("DUMMY", "DUMMY", "DUMMY", "DUMMY", 0L, 1, false, "https://www.clarity.ms/eus2/")
            PageMetadata(sessionMetadata, 0)
        }

        @JvmField
        val a = run {
            val imageBuffer = a_2(ByteArray(0), 0, 0)
            Image(null, imageBuffer, null, null)
        }

        @JvmField
        val b = TextBlob(null, listOf())
    }
}
