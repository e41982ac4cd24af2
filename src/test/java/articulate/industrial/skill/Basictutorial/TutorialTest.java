/*
 * Drives the tutorial screens against the sample server. It covers the module grid, the topic
 * grid, and a topic page with its text, image, last update and WhatsApp share. It also covers the
 * PDF read online, downloaded after the dialog, and read offline. openBearings reaches the
 * Bearings topic through both grids. download opens a topic directly from its extras and confirms
 * the dialog, leaving the outcome to the caller's waits. The last two tests cover a PDF the server
 * lacks, a PDF sent in chunks without a length, and a topic whose text is missing.
 */
package articulate.industrial.skill.Basictutorial;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.Spanned;
import android.text.style.BulletSpan;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import articulate.industrial.skill.AppTestBase;
import articulate.industrial.skill.Comingsoon;
import articulate.industrial.skill.R;
import articulate.industrial.skill.host.ContentServer;
import articulate.industrial.skill.host.Host;

import com.github.barteksc.pdfviewer.PDFView;

import java.io.File;
import java.nio.file.Files;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

public class TutorialTest extends AppTestBase {

    private Tutorial openBearings() {
        // The "type" extra names the module list the screen loads; two modules are expected in it.
        Intent modules = new Intent().putExtra("type", "tutorials/modules.json").putExtra("result", "Industrial Tutorials");
        Tutorialist tutorialist = Robolectric.buildActivity(Tutorialist.class, modules).setup().get();
        GridView grid = tutorialist.findViewById(R.id.gv_menu);
        Host.idleUntil(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 2);
        // The first module leads to its topic list, whose title shows that the maintenance module
        // was opened.
        grid.performItemClick(null, 0, 0);
        Topiclist topiclist = Host.next(tutorialist, Topiclist.class);
        assertEquals("MAINTENANCE TOPICS", topiclist.getTitle().toString());
        GridView topics = topiclist.findViewById(R.id.gv_menu);
        Host.idleUntil(() -> topics.getAdapter() != null && topics.getAdapter().getCount() == 2);
        // Lubrication has no text yet
        topics.performItemClick(null, 1, 1);
        Host.next(topiclist, Comingsoon.class);
        topics.performItemClick(null, 0, 0);
        // The first topic is Bearings. Its layout becomes visible once its text has loaded.
        Tutorial tutorial = Host.next(topiclist, Tutorial.class);
        Host.idleUntil(() -> tutorial.findViewById(R.id.tutorial_layout).getVisibility() == View.VISIBLE);
        return tutorial;
    }

    @Test
    public void aTopicShowsItsTextWithBulletsItsImageAndLastUpdateAndSharesHalfOnWhatsApp() {
        Tutorial tutorial = openBearings();
        TextView text = tutorial.findViewById(R.id.topicdata);
        assertTrue(text.getText().toString().contains("Roller bearings carry heavy radial loads."));
        // The topic's HTML becomes three bullet spans, so the list markup survives into the text
        // view.
        assertEquals(3, ((Spanned) text.getText()).getSpans(0, text.length(), BulletSpan.class).length);
        assertEquals("LAST UPDATED : 30 Nov 2026", ((TextView) tutorial.findViewById(R.id.lastupdate)).getText().toString());
        ImageView image = tutorial.findViewById(R.id.main_image);
        Host.idleUntil(() -> image.getDrawable() != null);
        // A drawable 64 pixels wide shows that the server's image was decoded and set.
        assertEquals(64, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());

        shadowOf(tutorial).clickMenuItem(R.id.whatsapp);
        Intent share = shadowOf(tutorial).getNextStartedActivity();
        assertEquals("com.whatsapp", share.getPackage());
        String all = text.getText().toString();
        // The shared text is the first half of the shown text by integer division, so 101
        // characters share the first 50. The app's promotion text follows it.
        assertEquals(all.substring(0, all.length() / 2) + tutorial.apprpomotes, share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void thePdfIsReadOnlineDownloadedAfterTheAdAndReadOffline() throws Exception {
        Tutorial tutorial = openBearings();
        tutorial.findViewById(R.id.online).performClick();
        Pdf_view online = Host.next(tutorial, Pdf_view.class);
        // Reading online loads Google's document viewer, with the PDF's full address URL-encoded
        // as its url parameter.
        assertEquals("https://docs.google.com/viewer?url=" + Uri.encode(base + "bearings.pdf"),
                shadowOf((WebView) online.findViewById(R.id.web_view)).getLastLoadedUrl());

        // The download button opens a dialog, and its positive button starts the download.
        tutorial.findViewById(R.id.download).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.idleUntil(() -> tutorial.findViewById(R.id.offline).getVisibility() == View.VISIBLE);
        File saved = new File(new File(tutorial.getFilesDir(), "tutorial_pdf"), "bearings.pdf");
        // The saved file must match the served file byte for byte. It is stored under tutorial_pdf
        // in the app's files directory.
        assertArrayEquals(Files.readAllBytes(new File(ContentServer.CONTENT, "bearings.pdf").toPath()), Files.readAllBytes(saved.toPath()));
        assertEquals(View.GONE, tutorial.findViewById(R.id.download).getVisibility());

        tutorial.findViewById(R.id.offline).performClick();
        Pdf_view offline = Host.next(tutorial, Pdf_view.class);
        PDFView pdfView = offline.findViewById(R.id.pdfView);
        assertEquals(View.VISIBLE, pdfView.getVisibility());
        // PDFView holds the document source either in waitingDocumentConfigurator or, when that is
        // null, in its decoding task. Either way, the source's file must be the saved PDF.
        Object configurator = ReflectionHelpers.getField(pdfView, "waitingDocumentConfigurator");
        Object source = configurator != null ? ReflectionHelpers.getField(configurator, "documentSource")
                : ReflectionHelpers.getField(ReflectionHelpers.getField(pdfView, "decodingAsyncTask"), "docSource");
        assertEquals(saved, ReflectionHelpers.getField(source, "file"));
    }

    /** Opens a topic straight, as a notification does, and starts its PDF's download after the ad. */
    private static Tutorial download(String pdf) {
        // These are the extras a topic screen is opened with. readmore names the PDF file to
        // fetch.
        Intent topic = new Intent().putExtra("result", "Bearings").putExtra("main_image", "").putExtra("lastdate", "30 Nov 2026")
                .putExtra("readmore", pdf).putExtra("topicdata", "tutorials/maintenance/bearings.html");
        Tutorial tutorial = Robolectric.buildActivity(Tutorial.class, topic).setup().get();
        Host.idleUntil(() -> tutorial.findViewById(R.id.tutorial_layout).getVisibility() == View.VISIBLE);
        tutorial.findViewById(R.id.download).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        return tutorial;
    }

    @Test
    public void aPdfTheServerLacksLeavesNoFileAndOneSentWithoutALengthIsSaved() throws Exception {
        Tutorial failed = download("missing.pdf");
        // A failed download shows this toast, closes its progress dialog, and leaves no partial
        // file behind.
        Host.idleUntil(() -> "Download Error \nPlease try again".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(new File(new File(failed.getFilesDir(), "tutorial_pdf"), "missing.pdf").exists());

        byte[] pdf = Files.readAllBytes(new File(ContentServer.CONTENT, "bearings.pdf").toPath());
        MockWebServer noLength = new MockWebServer();
        // The second server answers in order: first the topic's HTML, then the PDF. The page asks
        // for its text before the PDF, so that order matters. The PDF goes as a chunked body of
        // 4096-byte chunks, which carries no Content-Length.
        noLength.enqueue(new MockResponse().setBody(new Buffer().write(Files.readAllBytes(new File(ContentServer.CONTENT, "tutorials/maintenance/bearings.html").toPath()))));
        noLength.enqueue(new MockResponse().setChunkedBody(new Buffer().write(pdf), 4096));
        noLength.start();
        // Only baseurl moves to the new server, and prepareHost restores it before the next test.
        prefs("API_Data").edit().putString("baseurl", noLength.url("/").toString()).commit();
        Tutorial saved = download("bearings.pdf");
        Host.idleUntil(() -> saved.findViewById(R.id.offline).getVisibility() == View.VISIBLE);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertArrayEquals(pdf, Files.readAllBytes(new File(new File(saved.getFilesDir(), "tutorial_pdf"), "bearings.pdf").toPath()));
        noLength.shutdown();
    }

    @Test
    public void aTopicWhoseTextTheServerLacksShowsTheErrorAndCloses() {
        Intent missing = new Intent().putExtra("result", "Alignment").putExtra("main_image", "").putExtra("lastdate", "01 Dec 2026")
                .putExtra("readmore", "").putExtra("topicdata", "tutorials/maintenance/alignment.html");
        Tutorial tutorial = Robolectric.buildActivity(Tutorial.class, missing).setup().get();
        // The server has no text for this topic, so the screen shows the server error and finishes
        // itself.
        Host.idleUntil(tutorial::isFinishing);
        assertEquals("Server Error \nPlease Submit your Query", ShadowToast.getTextOfLatestToast());
    }
}
