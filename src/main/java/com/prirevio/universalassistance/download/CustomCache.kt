/*
 * Keeps .mp4 video files in the app context's cache directory. It downloads a URL with OkHttp into
 * "<fileName>.mp4", finds a cached file by exact name, and deletes a matching one. Lookup and
 * delete list the directory on each call and only consider names ending in ".mp4", so callers pass
 * the full name with its extension. The directory is the only shared state.
 */
package com.prirevio.universalassistance.download

import android.util.Log
import com.prirevio.ubika.platform.implementation.MainApplicationUbika
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

object CustomCache {

    // Borrado de archivo cacheado si lo hubiere y se correspondiera con el mismo parametro dado.
    fun deleteCacheFile(fileDeleted: File) {
        // When listFiles() returns null, the loop is skipped and nothing is deleted.
        MainApplicationUbika.getAppContext().cacheDir.listFiles()?.forEach { allCache ->
            if (allCache.name.endsWith(".mp4")) {
                if (allCache.name == fileDeleted.name) {
                    // delete() runs on the given file rather than the listed entry, so the
                    // caller's path decides what is removed, and the result is only logged.
                    Log.i("CustomCache", "Cache borrado: ${fileDeleted.delete()}")
                }
            }
        }
    }

    // Se averigua si se encontró un archivo que coincida con el parametro dado.
    fun findCachedFile(name: String): File? {
        MainApplicationUbika.getAppContext().cacheDir.listFiles()?.forEach { allCache ->
            if (allCache.isFile && allCache.name.endsWith(".mp4")) {
                if (allCache.name == name) {
                    // This return leaves findCachedFile from the inline forEach, giving the first
                    // match.
                    return allCache
                }
            }
        }
        // Null when nothing matches or the directory can't be listed.
        return null
    }

    // Descarga del video.
    suspend fun descargarVideoEnCache(url: String, fileName: String): File = withContext(Dispatchers.IO) {
        val client = OkHttpClient()
        val request = Request.Builder().url(url).build()

        // execute() blocks, which is why the body runs on Dispatchers.IO.
        val response = client.newCall(request).execute()
        // A failed status throws before any cache file is created.
        if (!response.isSuccessful) throw IOException("Failed to download: $url")

        // ".mp4" is appended here, so findCachedFile needs "$fileName.mp4".
        val cacheFile = File(MainApplicationUbika.getAppContext().cacheDir, "$fileName.mp4")
        val inputStream: InputStream = response.body!!.byteStream()
        val outputStream = FileOutputStream(cacheFile)

        val buffer = ByteArray(1024)
        var bytesRead: Int
        // read() returns -1 at the end. A 2500-byte body is copied as 1024, 1024 and 452.
        while (inputStream.read(buffer).also { bytesRead = it } != -1) {
            outputStream.write(buffer, 0, bytesRead)
        }

        outputStream.flush()
        outputStream.close()
        inputStream.close()

        cacheFile
    }

}
