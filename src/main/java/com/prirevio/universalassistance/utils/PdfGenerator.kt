/*
 * Renders an Android View into a one-page PDF and stores it in shared storage through MediaStore,
 * off the main thread. saveViewAsPdf creates a MediaStore entry, opens it for writing and draws
 * the view onto a page sized to the view. On Android Q and later it then clears the pending flag
 * so other apps can see the file. It returns true on success, and false when the entry cannot be
 * created or writing throws an IOException, deleting the entry in that case.
 */
package com.prirevio.universalassistance.utils

import android.content.ContentValues
import android.content.Context
import android.graphics.pdf.PdfDocument
import android.provider.MediaStore
import android.view.View
import com.prirevio.universalassistance.R
import com.prirevio.universalassistance.util.Utils
import java.io.FileOutputStream
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object PdfGenerator {

    // Utility: save a View as PDF directly to Documents/{folder} folder
    suspend fun saveViewAsPdf(
        context: Context,
        view: View
    ): Boolean = withContext(Dispatchers.IO) {
        val folderName = context.getString(R.string.menu_drawer_wellness_check)
        val date = Utils.getTodayFormatted( context.getString(R.string.cotizar_url))
        val fileName = "${folderName}_${date}.pdf"
        val resolver = context.contentResolver
        val contentValues = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
            put(MediaStore.MediaColumns.MIME_TYPE, "application/pdf")
            // RELATIVE_PATH and IS_PENDING exist only from API 29; IS_PENDING set to 1 keeps the
            // file hidden while it is being written.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                put(MediaStore.MediaColumns.RELATIVE_PATH, "Documents/$folderName")
                put(MediaStore.MediaColumns.IS_PENDING, 1)
            }
        }
        val uri = resolver.insert(MediaStore.Files.getContentUri("external"), contentValues)
        // A null uri means the insert failed, so nothing is written and the result is false.
        return@withContext uri?.let {
            try {
                val pfd = resolver.openFileDescriptor(it, "w")
                pfd?.use { descriptor ->
                    val pdfDocument = PdfDocument()
                    // The page takes the view's current width and height, so the view must already
                    // be laid out with a nonzero size.
                    val pageInfo = PdfDocument.PageInfo.Builder(view.width, view.height, 1).create()
                    val page = pdfDocument.startPage(pageInfo)
                    view.draw(page.canvas)
                    pdfDocument.finishPage(page)
                    val output = FileOutputStream(descriptor.fileDescriptor)
                    pdfDocument.writeTo(output)
                    pdfDocument.close()
                }
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                    contentValues.clear()
                    contentValues.put(MediaStore.MediaColumns.IS_PENDING, 0)
                    resolver.update(it, contentValues, null, null)
                }
                true
            } catch (e: IOException) {
                // Delete partial file
                resolver.delete(it, null, null)
                false
            }
        } ?: false
    }
}
