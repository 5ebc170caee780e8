// Stand-in for Android's native PDF renderer (Skia's PDF back end, which Robolectric cannot run):
// a shadow of PdfDocument's native calls that draws nothing and writes a valid PDF of blank pages
// of the sizes the caller started. Tests name it in @Config(shadows = ShadowPdfDocument.class).
package com.prirevio.universalassistance.stub.pdf;

import android.graphics.pdf.PdfDocument;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

@Implements(PdfDocument.class)
public class ShadowPdfDocument {

    private static final List<int[]> started = new ArrayList<>();
    private final List<int[]> pages = new ArrayList<>();

    @Implementation
    protected long nativeCreateDocument() {
        // Returns a fixed 1, where Android creates a native Skia document and returns its handle.
        return 1;
    }

    @Implementation
    protected static long nativeStartPage(long document, int width, int height, int left, int top, int right, int bottom) {
        started.add(new int[] {width, height});
        return 1;
    }

    @Implementation
    protected void nativeFinishPage(long document) {
        pages.add(started.remove(started.size() - 1));
    }

    /**
     * Each finished page is written empty, with only its width and height as the media box, where
     * Android writes what was drawn on it.
     */
    @Implementation
    protected void nativeWriteTo(long document, OutputStream out, byte[] chunk) throws IOException {
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        StringBuilder kids = new StringBuilder();
        for (int i = 0; i < pages.size(); i++) {
            kids.append(i + 3).append(" 0 R ");
        }
        offsets.add(pdf.length());
        pdf.append("1 0 obj << /Type /Catalog /Pages 2 0 R >> endobj\n");
        offsets.add(pdf.length());
        pdf.append("2 0 obj << /Type /Pages /Kids [").append(kids).append("] /Count ").append(pages.size()).append(" >> endobj\n");
        for (int i = 0; i < pages.size(); i++) {
            offsets.add(pdf.length());
            pdf.append(i + 3).append(" 0 obj << /Type /Page /Parent 2 0 R /MediaBox [0 0 ")
                    .append(pages.get(i)[0]).append(' ').append(pages.get(i)[1]).append("] >> endobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(offsets.size() + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) {
            pdf.append(String.format("%010d 00000 n \n", offset));
        }
        pdf.append("trailer << /Size ").append(offsets.size() + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(xref).append("\n%%EOF\n");
        out.write(pdf.toString().getBytes(StandardCharsets.ISO_8859_1));
    }

    @Implementation
    protected void nativeClose(long document) {
    }
}
