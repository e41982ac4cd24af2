/*
 * End-to-end tests of the 5S audit screens with real bitmaps. ProjectList opens a new-project
 * dialog, and newProject fills and submits it and returns the FivesForm that follows. answer takes
 * one evidence photo through ImagePickerActivity's camera path, writes a comment, picks a rating
 * and moves to the next question. Finished and unfinished projects are then checked through the
 * state the app leaves behind: the list PrefConfig stores, the project's .xls sheet in the
 * downloads directory, and the PDF report under Five_report. The last test traces the picker's
 * crop and scale on two picture sizes.
 */
package articulate.industrial.skill.Demosoftware;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import articulate.industrial.skill.AppTestBase;
import articulate.industrial.skill.Helping_class_Adapters.AuditAdapter;
import articulate.industrial.skill.Helping_class_Adapters.Audit_Model;
import articulate.industrial.skill.R;
import articulate.industrial.skill.host.Host;
import articulate.industrial.skill.imagecrop.ImagePickerActivity;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import javax.imageio.ImageIO;

import org.apache.poi.hssf.usermodel.HSSFPicture;
import org.apache.poi.hssf.usermodel.HSSFShape;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.IndexedColors;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Real bitmaps: the evidence photos are decoded, cropped, written as JPEG and shown. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FivesTest extends AppTestBase {
    /**
     * Rating buttons from worst to best, indexed by the rating number passed to answer, from 0 to
     * 4.
     */
    private static final int[] RATINGS = {R.id.unacceptable, R.id.poor, R.id.good, R.id.excellent, R.id.outstanding};

    @Before
    public void grantCameraAndStorage() {
        // Granted before each test so neither the form nor the picker stops at a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Writes a solid-colour PNG of the given size to a temp file; takePhoto copies its bytes in as
     * the camera picture.
     */
    private static File picture(int width, int height, int rgb) throws Exception {
        File file = File.createTempFile("camera", ".png");
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                image.setRGB(x, y, rgb);
            }
        }
        ImageIO.write(image, "png", file);
        return file;
    }

    /** The picture is the photo of that colour, through the app's JPEG at quality 50. */
    private static void assertPhoto(int rgb, HSSFShape shape) throws Exception {
        // Every source pixel has the same colour, so one sample inside the stored picture stands
        // for all of it.
        int found = ImageIO.read(new ByteArrayInputStream(((HSSFPicture) shape).getPictureData().getData())).getRGB(10, 10);
        // Compares blue, green and red separately (shifts 0, 8 and 16), allowing 12 steps each
        // because JPEG changes colours slightly.
        for (int shift = 0; shift < 24; shift += 8) {
            assertEquals(rgb >> shift & 0xff, found >> shift & 0xff, 12);
        }
    }

    /** Fills the new-project dialog that ProjectList shows and submits it. */
    private static FivesForm newProject(ProjectList list, String name) {
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.projectname)).setText(name);
        ((EditText) dialog.findViewById(R.id.auditorname)).setText("Asha");
        ((EditText) dialog.findViewById(R.id.auditeename)).setText("Ravi");
        ((EditText) dialog.findViewById(R.id.companyname)).setText("Acme Works");
        dialog.findViewById(R.id.submitreport).performClick();
        // Submitting the filled dialog starts the form, which Host.next returns.
        return Host.next(list, FivesForm.class);
    }

    /** Takes the evidence photo as a user does: the permissions are granted, so the picker offers its options. */
    private static Uri takePhoto(FivesForm form, File picture) throws Exception {
        form.findViewById(R.id.edit_image_1).performClick();
        // Waits until the options dialog shows, then picks item 0, which showImagePickerOptions
        // maps to the camera.
        Host.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        // The form starts the picker for a result. The picker is built from that same intent, so
        // it reads the form's crop and size extras.
        Intent pick = shadowOf(form).getNextStartedActivityForResult().intent;
        ImagePickerActivity picker = Robolectric.buildActivity(ImagePickerActivity.class, pick).setup().get();
        // The picker's onCreate has started the camera for a result, with EXTRA_OUTPUT as the
        // FileProvider Uri of its cache file.
        Intent camera = shadowOf(picker).getNextStartedActivityForResult().intent;
        // Writing through the content resolver puts the PNG bytes where the camera app would put
        // its picture.
        try (OutputStream out = picker.getContentResolver().openOutputStream(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            out.write(Files.readAllBytes(picture.toPath()));
        }
        // A camera result needs no data intent, because the picker reads cameraFile.
        shadowOf(picker).receiveResult(camera, Activity.RESULT_OK, null);
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // The form receives the picker's result, with its "path" Uri, under the intent it started.
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        // Clearing the recorded dialogs stops the next lookup from finding this options dialog as
        // the latest one.
        ShadowAlertDialog.reset();
        return shadowOf(picker).getResultIntent().getParcelableExtra("path");
    }

    private static void answer(FivesForm form, File picture, int rating) throws Exception {
        takePhoto(form, picture);
        ((EditText) form.findViewById(R.id.edit_comments)).setText("Seen on the floor " + rating);
        ((RadioGroup) form.findViewById(R.id.radiostargroup)).check(RATINGS[rating]);
        // After the 25th answer the form finishes, as the first test shows.
        form.findViewById(R.id.next_question).performClick();
    }

    private static File sheet(Audit_Model project) {
        // The sheet's name joins the project name and the created date, inside the app's external
        // downloads directory.
        return new File(RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS),
                project.getProjectname() + project.getCreateddate() + ".xls");
    }

    private static File report() {
        // Every project's report is looked for at this one path.
        return new File(new File(Environment.getExternalStorageDirectory(), "Five_report"), "AuditReport_by_Sample_Works_with_Industrial_Skill_App.pdf");
    }

    private static RecyclerView rows(ProjectList list) {
        RecyclerView rows = list.findViewById(R.id.recyleview);
        // Waits until the first row is bound before its buttons are used.
        Host.idleUntil(() -> rows.findViewHolderForAdapterPosition(0) != null);
        return rows;
    }

    @Test
    public void aWholeAuditIsWrittenIntoTheProjectsSheetAndMarksItFinished() throws Exception {
        ProjectList list = Robolectric.buildActivity(ProjectList.class).setup().get();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // Submitting the empty dialog sets this error on the project name field.
        dialog.findViewById(R.id.submitreport).performClick();
        assertEquals("Project Name Missing!!!", ((EditText) dialog.findViewById(R.id.projectname)).getError().toString());
        FivesForm form = newProject(list, "Press Shop");
        assertEquals("Question 1 for SEIRI", ((TextView) form.findViewById(R.id.question_tv)).getText().toString());

        // The first question is edited, and its new text must later appear in the 1S sheet.
        form.findViewById(R.id.edit_question_1).performClick();
        AlertDialog edit = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) edit.findViewById(R.id.et_question)).setText("Is the scrap bin emptied every shift?");
        edit.findViewById(R.id.updatequestion).performClick();
        int[] colours = new int[25];
        for (int i = 0; i < 25; i++) {
            // Gives 25 distinct hues, one per question, so each stored photo can be matched to its
            // answer; the alpha byte is masked off. Ratings cycle 0 to 4, so each group of five
            // questions takes every rating once.
            colours[i] = Color.HSBtoRGB(i / 25f, 0.8f, 0.9f) & 0xffffff;
            answer(form, picture(40, 40, colours[i]), i % 5);
        }
        assertTrue(form.isFinishing());
        Audit_Model project = PrefConfig.readListFromPref(form).get(0);
        // The finished project is stored with status "true".
        assertEquals("true", project.getStatus());

        try (HSSFWorkbook book = new HSSFWorkbook(new FileInputStream(sheet(project)))) {
            HSSFSheet score = book.getSheet("Score_sheet");
            // Score sheet rows 1, 3 and 4 in column 1 hold the project, auditee and company names.
            assertEquals("Press Shop", score.getRow(1).getCell(1).getStringCellValue());
            assertEquals("Ravi", score.getRow(3).getCell(1).getStringCellValue());
            assertEquals("Acme Works", score.getRow(4).getCell(1).getStringCellValue());
            String[] questions = RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.auditquestion_threeS);
            assertEquals("Is the scrap bin emptied every shift?", book.getSheet("1S_Audit").getRow(2).getCell(1).getStringCellValue());
            HSSFSheet shine = book.getSheet("3S_Audit");
            // Answers 10 to 14 belong to the third S. Its second question (i = 11) has rating 11 %
            // 5 = 1, so its comment ends in 1 and its rating cell is filled light yellow.
            assertEquals(questions[1], shine.getRow(4).getCell(1).getStringCellValue());
            assertEquals("Details : Seen on the floor 1", shine.getRow(5).getCell(2).getStringCellValue());
            assertEquals(IndexedColors.LIGHT_YELLOW.getIndex(), shine.getRow(4).getCell(3).getCellStyle().getFillForegroundColor());
            // The third S's answers take each rating once and total 15. The score sheet below
            // shows the same 15.
            assertEquals(15.0, shine.getRow(12).getCell(2).getNumericCellValue(), 0);
            // the template's own picture first, then each answer's photo
            List<HSSFShape> pictures = shine.getDrawingPatriarch().getChildren();
            assertEquals(6, pictures.size());
            assertEquals("png", ((HSSFPicture) pictures.get(0)).getPictureData().suggestFileExtension());
            for (int q = 1; q <= 5; q++) {
                // Photo q of the third S came from answer 9 + q, so colours[10] to colours[14]
                // match pictures 1 to 5.
                assertPhoto(colours[9 + q], pictures.get(q));
            }
            assertEquals(15.0, score.getRow(8).getCell(3).getNumericCellValue(), 0);
        }

        ProjectList reopened = Robolectric.buildActivity(ProjectList.class).setup().get();
        View row = rows(reopened).findViewHolderForAdapterPosition(0).itemView;
        ImageView status = row.findViewById(R.id.status);
        // The finished project's row shows the ic_close status icon.
        assertEquals(R.drawable.ic_close, shadowOf(status.getDrawable()).getCreatedFromResId());
        row.findViewById(R.id.pdf_project).performClick();
        // The whole audit's report PDF must carry a /Count entry of 6.
        assertTrue(new String(Files.readAllBytes(report().toPath()), StandardCharsets.US_ASCII).contains("/Count 6"));
    }

    @Test
    public void anUnfinishedAuditResumesAtItsNextQuestionAndGivesItsReport() throws Exception {
        ProjectList list = Robolectric.buildActivity(ProjectList.class).setup().get();
        FivesForm form = newProject(list, "Stores");
        File photo = picture(40, 40, 0x2E7D32);
        for (int i = 0; i < 6; i++) {
            // Six answers cover SEIRI's five questions and the first of SEITON.
            answer(form, photo, 2);
        }
        // Leaving mid-audit keeps the progress that the project list later resumes.
        form.finish();

        ProjectList reopened = Robolectric.buildActivity(ProjectList.class).setup().get();
        RecyclerView rows = rows(reopened);
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.edit_project).performClick();
        FivesForm resumed = Host.next(reopened, FivesForm.class);
        // The resumed form continues at the seventh question, SEITON's second, with the progress
        // bar at 7.
        assertEquals("Question 2 for SEITON", ((TextView) resumed.findViewById(R.id.question_tv)).getText().toString());
        assertEquals(7, ((ProgressBar) resumed.findViewById(R.id.progressBar)).getProgress());

        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.pdf_project).performClick();
        String pdf = new String(Files.readAllBytes(report().toPath()), StandardCharsets.US_ASCII);
        // The unfinished audit's report is a PDF carrying a /Count entry of 3.
        assertTrue(pdf.startsWith("%PDF") && pdf.contains("/Count 3"));

        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.share).performClick();
        // Share, WhatsApp and delete each ask first, and the yes button confirms.
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.yes).performClick();
        Intent chooser = shadowOf(reopened).getNextStartedActivity();
        // The chooser wraps the send intent, whose stream is the report shared through the app's
        // FileProvider.
        Uri attached = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        assertTrue(attached.toString(), attached.toString().startsWith("content://articulate.industrial.skill.fileprovider/")
                && attached.toString().endsWith("/Five_report/AuditReport_by_Sample_Works_with_Industrial_Skill_App.pdf"));

        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.whatsapp_project).performClick();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.yes).performClick();
        Intent whatsapp = shadowOf(reopened).getNextStartedActivity();
        assertEquals("com.whatsapp", whatsapp.getPackage());
        // WhatsApp gets the same report Uri as the chooser.
        assertEquals(attached, whatsapp.getParcelableExtra(Intent.EXTRA_STREAM));

        File xls = sheet(PrefConfig.readListFromPref(reopened).get(0));
        assertTrue(xls.exists());
        // Deleting removes the sheet file, the row and the stored project.
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.delete_project).performClick();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.yes).performClick();
        assertFalse(xls.exists());
        assertEquals(0, rows.getAdapter().getItemCount());
        assertTrue(PrefConfig.readListFromPref(reopened).isEmpty());
    }

    @Test
    public void anAuditWithoutSavedProgressStartsAtItsFirstQuestion() throws Exception {
        // Started directly with a new project's extras, with no stored progress for "Dock".
        Intent dock = new Intent().putExtra("projectname", "Dock").putExtra("createddate", "2026.12.01 at 10:00:00 UTC")
                .putExtra("auditorname", "Asha").putExtra("companyname", "Acme Works").putExtra("auditeename", "Ravi");
        FivesForm form = Robolectric.buildActivity(FivesForm.class, dock).setup().get();
        assertEquals("Question 1 for SEIRI", ((TextView) form.findViewById(R.id.question_tv)).getText().toString());
        answer(form, picture(40, 40, 0x2E7D32), 2);
        assertEquals("Question 2 for SEIRI", ((TextView) form.findViewById(R.id.question_tv)).getText().toString());
        // Moving on clears the comment field for the next question.
        assertEquals("", ((EditText) form.findViewById(R.id.edit_comments)).getText().toString());
    }

    @Test
    public void aCancelledFirstProjectLeavesTheAddButtonAndADeleteRemovesTheProjectShown() throws Exception {
        ProjectList list = Robolectric.buildActivity(ProjectList.class).setup().get();
        // Cancelling the first dialog leaves the list empty with the add button shown.
        ShadowAlertDialog.getLatestAlertDialog().cancel();
        // Runs the queued main-thread work so the cancel takes effect before the button is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(list.findViewById(R.id.add_new).isShown());
        list.findViewById(R.id.add_new).performClick();
        newProject(list, "Stores").finish();
        // a created date of its own
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ProjectList second = Robolectric.buildActivity(ProjectList.class).setup().get();
        second.findViewById(R.id.add_new).performClick();
        newProject(second, "Paint Line").finish();
        // the first is finished, so its row shows the completed icon until the filter shows the second
        List<Audit_Model> projects = PrefConfig.readListFromPref(second);
        // The first stored project, Stores, is marked finished directly in the stored list.
        projects.get(0).setStatus("true");
        PrefConfig.writeListInPref(second, projects);

        ProjectList reopened = Robolectric.buildActivity(ProjectList.class).setup().get();
        RecyclerView rows = rows(reopened);
        ((AuditAdapter) rows.getAdapter()).getFilter().filter("paint");
        // The adapter's filter keeps only the project matching "paint"; the wait ends once that
        // row is bound.
        Host.idleUntil(() -> rows.getAdapter().getItemCount() == 1 && rows.findViewHolderForAdapterPosition(0) != null
                && ((TextView) rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.projectname)).getText().toString().endsWith("Paint Line"));
        View row = rows.findViewHolderForAdapterPosition(0).itemView;
        // Paint Line is unfinished, so its row shows no status icon.
        assertEquals(null, ((ImageView) row.findViewById(R.id.status)).getDrawable());
        // without its sheet the report fails and says so, and the project can still be deleted
        assertTrue(sheet(PrefConfig.readListFromPref(reopened).get(1)).delete());
        row.findViewById(R.id.pdf_project).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Project PDF Error"));
        row.findViewById(R.id.delete_project).performClick();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.yes).performClick();
        // Only the shown project goes, and Stores stays stored.
        assertEquals(0, rows.getAdapter().getItemCount());
        List<Audit_Model> stored = PrefConfig.readListFromPref(reopened);
        assertEquals(1, stored.size());
        assertEquals("Stores", stored.get(0).getProjectname());
    }

    @Test
    public void theCameraPictureIsCroppedSquareAndScaledDownToTheFormsMaximum() throws Exception {
        ProjectList list = Robolectric.buildActivity(ProjectList.class).setup().get();
        FivesForm form = newProject(list, "Paint Line");
        // The 1600 x 1200 picture crops to the middle 1200 x 1200, then scales by 1000 / 1200 to
        // 1000 x 1000.
        Uri picked = takePhoto(form, picture(1600, 1200, 0x2E7D32));
        BitmapFactory.Options size = new BitmapFactory.Options();
        size.inJustDecodeBounds = true;
        // inJustDecodeBounds reads only the saved file's size, without decoding its pixels.
        BitmapFactory.decodeFile(picked.getPath(), size);
        assertEquals(1000, size.outWidth);
        assertEquals(1000, size.outHeight);
        // The 300 x 200 picture crops to 200 x 200, which is already under the limit, so it is not
        // scaled. The same options, still bounds-only, are reused for the second read.
        Uri small = takePhoto(form, picture(300, 200, 0x2E7D32));
        BitmapFactory.decodeFile(small.getPath(), size);
        assertEquals(200, size.outWidth);
        assertEquals(200, size.outHeight);
    }
}
