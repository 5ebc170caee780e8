/*
 * Exercises CustomCache's download, lookup and delete of a start-up video against the videos
 * server, using a plain Application. setUp points ua.videos.url at the server with "videos/"
 * appended. It also sets the framework's static context by reflection, since the cache needs it
 * and the app's start, which normally sets it, does not run. One test downloads, finds and deletes
 * a file; the other makes the download fail and checks that no file remains.
 */
package com.prirevio.universalassistance

import android.app.Application
import org.robolectric.RuntimeEnvironment
import com.prirevio.ubika.platform.implementation.MainApplicationUbika
import com.prirevio.universalassistance.download.CustomCache
import java.io.File
import java.io.IOException
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A start-up video is downloaded into the app cache, found there and removed (stubs/videos). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StartupVideoCacheTest {

    private lateinit var videos: String

    @Before
    fun setUp() {
        // The size query parameter below is added to this base URL.
        videos = StubServers.start("videos", "ua.videos.url", "videos/")
        // the app's Application sets this context when it starts; this test runs the cache without it
        MainApplicationUbika::class.java.getDeclaredField("context").apply { isAccessible = true }
            .set(null, RuntimeEnvironment.getApplication())
    }

    @Test
    fun aVideoIsCachedFoundAndRemoved() = runBlocking {
        val file = CustomCache.descargarVideoEnCache(videos + "intro.mp4?size=10000", "video1")

        // The download was named "video1" and is found as "video1.mp4", so the cache adds .mp4 to
        // the name.
        val cached = CustomCache.findCachedFile("video1.mp4")!!
        assertEquals(file.absolutePath, cached.absolutePath)
        // Bytes 4 to 7 of an MP4 file hold the ftyp box type.
        assertEquals("ftyp", String(cached.readBytes(), 4, 4))
        // The file must be exactly as long as the response: 28 + 8 + 10000 = 10036 bytes, where
        // 10000 is the size that was asked for.
        assertEquals(28L + 8 + 10000, cached.length())

        CustomCache.deleteCacheFile(cached)
        assertNull(CustomCache.findCachedFile("video1.mp4"))
    }

    /**
     * The explicit Unit keeps the test method void, as JUnit requires; without it, runBlocking
     * would return the File from the try.
     */
    @Test(expected = IOException::class)
    fun aFailedDownloadLeavesNothingInTheCache() = runBlocking<Unit> {
        try {
            // The base URL becomes a different path on the same server, so the download cannot get
            // the video.
            CustomCache.descargarVideoEnCache(videos.replace("videos/", "missing"), "video2")
        } finally {
            // finally runs before the IOException propagates; a failed assertNull would replace it
            // with an AssertionError.
            assertNull(CustomCache.findCachedFile("video2.mp4"))
        }
    }
}
