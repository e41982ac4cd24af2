/*
 * Robolectric tests for screens outside the quiz. They cover profile details and the photo kept in
 * the "USER_Data" preferences, and a layout check that every icon-only control has a word beside
 * it. They also check that the terms pages load from the assets, that the issue form writes to the
 * Firebase path in Submitissue.Database_Path, and that having no network redirects to Nonetowrk,
 * whose retry restarts at Splashactivity.
 */
package articulate.industrial.skill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import articulate.industrial.skill.Basictutorial.Tutorialist;
import articulate.industrial.skill.Helping_class_Adapters.Model_class;
import articulate.industrial.skill.Netchecking.Nonetowrk;
import articulate.industrial.skill.host.ContentServer;
import articulate.industrial.skill.host.Host;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

public class ScreensTest extends AppTestBase {

    @Test
    public void theProfileKeepsItsDetailsAndPhoto() {
        // "Yes" in the edit dialog saves the fields to the "USER_Data" preferences, where the
        // email can be read straight back.
        Profile profile = Robolectric.buildActivity(Profile.class).setup().get();
        profile.findViewById(R.id.add_user_details).performClick();
        AlertDialog edit = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) edit.findViewById(R.id.user_name)).setText("Asha Rao");
        ((EditText) edit.findViewById(R.id.user_mobile)).setText("9800000000");
        ((EditText) edit.findViewById(R.id.user_email)).setText("asha@example.com");
        ((EditText) edit.findViewById(R.id.user_dob)).setText("01/02/1990");
        edit.findViewById(R.id.yes).performClick();
        assertEquals("asha@example.com", prefs("USER_Data").getString("email", null));

        profile.findViewById(R.id.add_user_image).performClick();
        // The photo picker is only recorded, not run. receiveResult hands the activity a file Uri
        // to a 64-pixel-wide test image, as if the user had chosen it.
        Intent chooser = shadowOf(profile).getNextStartedActivityForResult().intent;
        Uri photo = Uri.fromFile(new File(ContentServer.CONTENT, "images/topic.png").getAbsoluteFile());
        shadowOf(profile).receiveResult(chooser, Profile.RESULT_OK, new Intent().setData(photo));
        assertNotNull(prefs("USER_Data").getString("image", null));
        // the chosen picture itself, 64 px wide
        assertEquals(64, ((BitmapDrawable) ((ImageView) profile.findViewById(R.id.add_user_image)).getDrawable()).getBitmap().getWidth());

        // A fresh Profile instance shows the saved fields and a photo other than the icon_add
        // placeholder, so both survive recreating the screen.
        Profile reopened = Robolectric.buildActivity(Profile.class).setup().get();
        assertEquals("Asha Rao", ((TextView) reopened.findViewById(R.id.user_name)).getText().toString());
        assertEquals("9800000000", ((TextView) reopened.findViewById(R.id.user_mobile)).getText().toString());
        assertEquals("01/02/1990", ((TextView) reopened.findViewById(R.id.user_dob)).getText().toString());
        ImageView image = reopened.findViewById(R.id.add_user_image);
        assertNotEquals(R.drawable.icon_add, shadowOf(image.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void eachIconOnlyControlHasAWordBesideIt() {
        // Each row gives a layout, a control id and the word expected beside it.
        Object[][] controls = {{R.layout.user_profile, R.id.add_user_details, "Edit"},
                {R.layout.activity_quiz, R.id.explanation, "Explanation"}, {R.layout.activity_quiz, R.id.usersuggestion, "Report"},
                {R.layout.activity_quiz, R.id.whatsapp, "Share"}, {R.layout.activity_quiz, R.id.nextquestion, "Next"},
                {R.layout.activity_fives_form, R.id.edit_question_1, "Edit question"}, {R.layout.activity_fives_form, R.id.edit_image_1, "Photo"},
                {R.layout.activity_fives_form, R.id.rotate_image_1, "Rotate"}, {R.layout.recycleitemview_audit_row, R.id.delete_project, "Delete"}};
        for (Object[] control : controls) {
            // Inflating with a null parent needs no activity. The label must be the second child
            // of the control's parent, so reordering that layout breaks the check.
            View layout = LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate((int) control[0], null);
            ViewGroup around = (ViewGroup) layout.findViewById((int) control[1]).getParent();
            assertEquals(control[2], ((TextView) around.getChildAt(1)).getText().toString());
        }
    }

    @Test
    public void eachTermsPageIsLoadedFromTheAssets() throws Exception {
        // Each "type" extra maps to one asset file. The WebView shadow records the last URL
        // loaded, and opening the asset throws if the file is missing.
        String[][] pages = {{"Terms of use", "Term_use.html"}, {"F.A.Q", "Term_faq.html"}, {"Privacy Policy", "Terms&PrivacyPolicy.html"}};
        for (String[] page : pages) {
            TermsAndPrivacyActivity terms = Robolectric.buildActivity(TermsAndPrivacyActivity.class,
                    new Intent().putExtra("type", page[0])).setup().get();
            assertEquals("file:///android_asset/" + page[1], shadowOf((WebView) terms.findViewById(R.id.web_view)).getLastLoadedUrl());
            terms.getAssets().open(page[1]).close();
        }
    }

    /**
     * Reads every stored issue. The listener clears the list before each delivery, so repeated
     * deliveries do not add duplicates. It stays registered, so the returned list can change after
     * this returns.
     */
    private static List<Model_class> issues() {
        List<Model_class> stored = new ArrayList<>();
        FirebaseDatabase.getInstance().getReference(Submitissue.Database_Path).addValueEventListener(new ValueEventListener() {
            public void onDataChange(DataSnapshot snapshot) {
                stored.clear();
                for (DataSnapshot child : snapshot.getChildren()) {
                    stored.add(child.getValue(Model_class.class));
                }
            }

            public void onCancelled(DatabaseError error) {
            }
        });
        Host.idleUntil(() -> true);
        return stored;
    }

    @Test
    public void anIssueNeedsEveryFieldAndReachesTheDatabase() {
        // The count taken first lets the test tell whether a submit added a record.
        int before = issues().size();
        Submitissue form = Robolectric.buildActivity(Submitissue.class).setup().get();
        ((EditText) form.findViewById(R.id.username)).setText("Ravi");
        // Without a mobile number the submit sets an error on that field, writes nothing and
        // leaves the form open.
        form.findViewById(R.id.submitreport).performClick();
        assertEquals("Mobile no. missing", ((EditText) form.findViewById(R.id.mobilenumber)).getError().toString());
        assertEquals(before, issues().size());
        assertFalse(form.isFinishing());

        ((EditText) form.findViewById(R.id.mobilenumber)).setText("9811111111");
        ((EditText) form.findViewById(R.id.questionanswer)).setText("The quiz does not load");
        // Once all fields are filled, the submit finishes the form and adds exactly one record
        // with the typed values.
        form.findViewById(R.id.submitreport).performClick();
        assertTrue(form.isFinishing());
        List<Model_class> stored = issues();
        assertEquals(before + 1, stored.size());
        Model_class issue = stored.get(stored.size() - 1);
        assertEquals("Ravi", issue.getFullname());
        assertEquals("9811111111", issue.getNumber());
        assertEquals("The quiz does not load", issue.getDescription());
    }

    @Test
    public void withoutNetworkTheScreenGivesWayToNonetowrkWhichRetriesTheStart() {
        // Going offline before the screen is built makes Tutorialist finish at once and start
        // Nonetowrk.
        Host.setOnline(false);
        Intent modules = new Intent().putExtra("type", "tutorials/modules.json").putExtra("result", "Industrial Tutorials");
        Tutorialist tutorialist = Robolectric.buildActivity(Tutorialist.class, modules).setup().get();
        assertTrue(tutorialist.isFinishing());
        Nonetowrk nonetowrk = Host.next(tutorialist, Nonetowrk.class);
        // A retry while offline only changes the message. After going back online, a retry
        // finishes Nonetowrk and starts Splashactivity.
        nonetowrk.findViewById(R.id.retry).performClick();
        assertEquals("Still no internet connection", ((TextView) nonetowrk.findViewById(R.id.message)).getText().toString());
        assertFalse(nonetowrk.isFinishing());
        Host.setOnline(true);
        nonetowrk.findViewById(R.id.retry).performClick();
        assertTrue(nonetowrk.isFinishing());
        assertEquals(Splashactivity.class.getName(), shadowOf(nonetowrk).getNextStartedActivity().getComponent().getClassName());
    }
}
