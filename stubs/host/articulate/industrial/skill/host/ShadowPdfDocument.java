/*
 * Stand-in for the host's PDF renderer: android.graphics.pdf.PdfDocument has no Robolectric
 * shadow. Pages get a canvas Robolectric knows, and writeTo writes a minimal PDF with one blank
 * page per finished page, so CreatePdfSheet's own code runs through and writes its file.
 */
package articulate.industrial.skill.host;

import android.graphics.Canvas;
import android.graphics.pdf.PdfDocument;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@Implements(PdfDocument.class)
public class ShadowPdfDocument {
    private int pages;

    @Implementation
    protected long nativeCreateDocument() {
        return 1;
    }

    @Implementation
    protected static long nativeStartPage(long document, int pageWidth, int pageHeight, int left, int top, int right, int bottom) {
        return ReflectionHelpers.callStaticMethod(Canvas.class, "nInitRaster", ClassParameter.from(long.class, 0L));
    }

    @Implementation
    protected void nativeFinishPage(long document) {
        pages++;
    }

    @Implementation
    protected void nativeWriteTo(long document, OutputStream out, byte[] chunk) throws IOException {
        StringBuilder kids = new StringBuilder();
        StringBuilder objects = new StringBuilder();
        for (int i = 0; i < pages; i++) {
            kids.append(3 + i).append(" 0 R ");
            objects.append(3 + i).append(" 0 obj <</Type/Page/Parent 2 0 R/MediaBox[0 0 900 600]>> endobj\n");
        }
        String pdf = "%PDF-1.4\n1 0 obj <</Type/Catalog/Pages 2 0 R>> endobj\n"
                + "2 0 obj <</Type/Pages/Kids[" + kids + "]/Count " + pages + ">> endobj\n"
                + objects + "trailer <</Root 1 0 R>>\n%%EOF\n";
        out.write(pdf.getBytes(StandardCharsets.US_ASCII));
    }

    @Implementation
    protected void nativeClose(long document) {
    }
}
