/*
 * Robolectric tests that drive the quiz screen end to end, from choosing a level to the result
 * screen, the report dialog and the database. Each test opens Activity_quiz with an intent naming
 * a topic file that ContentServer serves. It clicks a level in the first alert dialog and waits
 * until the question area is visible. The helpers read the same JSON with Gson to find which
 * question is on screen and which of the four buttons holds its answer. That lets a test answer
 * right or wrong on purpose and check timers, button colours, timeouts, the back confirmation and
 * what reaches the result screen.
 */
package articulate.industrial.skill.Quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.Vibrator;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import articulate.industrial.skill.Animation_Formula.Animationlist;
import articulate.industrial.skill.Api.Quiz.Quiz_model;
import articulate.industrial.skill.AppTestBase;
import articulate.industrial.skill.Basictutorial.Tutorialist;
import articulate.industrial.skill.Helping_class_Adapters.Model_class;
import articulate.industrial.skill.R;
import articulate.industrial.skill.host.ContentServer;
import articulate.industrial.skill.host.Host;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileReader;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

public class QuizTest extends AppTestBase {
    /**
     * The "apilinkdata" extra is a path under ContentServer.CONTENT. The activity loads it, and
     * model() reads it again from disk. "result" and "type" are the category and topic that show
     * up in the title and the report path.
     */
    private static final Intent MACHINE_BASICS = new Intent().putExtra("result", "mechanical")
            .putExtra("type", "Machine Basics").putExtra("apilinkdata", "quiz/machine_basics.json");
    /** Ten questions, every second one without an explanation. */
    private static final Intent WORKSHOP_SAFETY = new Intent().putExtra("result", "mechanical")
            .putExtra("type", "Workshop Safety").putExtra("apilinkdata", "quiz/workshop_safety.json");

    /**
     * setup() runs the full lifecycle, so the level dialog is already showing and clicking the
     * view with the level's id starts the round. Loading is asynchronous, so nothing may read a
     * question until the scroll view turns visible.
     */
    private Activity_quiz start(Intent intent, int level) {
        Activity_quiz quiz = Robolectric.buildActivity(Activity_quiz.class, intent).setup().get();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(level).performClick();
        Host.idleUntil(() -> quiz.findViewById(R.id.quizscroll).getVisibility() == View.VISIBLE);
        return quiz;
    }

    /**
     * Finds the file through the activity's own intent extra, so the helpers always compare
     * against the same data the activity loaded. The whole file is parsed again on each call.
     */
    private static Quiz_model model(Activity_quiz quiz) throws Exception {
        return new Gson().fromJson(new FileReader(new File(ContentServer.CONTENT, quiz.getIntent().getStringExtra("apilinkdata"))), Quiz_model.class);
    }

    /**
     * The on-screen question is found by its text, so question texts must be unique, because
     * indexOf returns the first match. Text missing from the list gives -1, and the array lookup
     * in answerOf then throws.
     */
    private static int shown(Activity_quiz quiz, Quiz_model model) {
        return Arrays.asList(model.getQuestionlist()).indexOf(((TextView) quiz.findViewById(R.id.tv_question)).getText().toString());
    }

    private static String answerOf(Activity_quiz quiz) throws Exception {
        Quiz_model model = model(quiz);
        return model.getAnswerlist()[shown(quiz, model)];
    }

    /**
     * With right=false this returns the first button, in layout order, whose text differs from the
     * answer. With right=true it returns the button showing the answer. If no button qualifies,
     * the test fails with an AssertionError.
     */
    private static Button button(Activity_quiz quiz, boolean right) throws Exception {
        String answer = answerOf(quiz);
        for (int id : new int[]{R.id.btn_one, R.id.btn_two, R.id.btn_three, R.id.btn_four}) {
            Button button = quiz.findViewById(id);
            if (button.getText().toString().equals(answer) == right) {
                return button;
            }
        }
        throw new AssertionError();
    }

    /** The countdown in seconds; the clock may have run a little since the round started. */
    private static int seconds(Activity_quiz quiz) {
        // Expects "minutes:seconds" text; for example "1:01" becomes 1*60+1 = 61.
        String[] time = ((TextView) quiz.findViewById(R.id.counttime)).getText().toString().split(":");
        return Integer.parseInt(time[0]) * 60 + Integer.parseInt(time[1]);
    }

    /**
     * Accepts values from expected-4 up to expected. For expected 61 that is 57 through 61, which
     * allows for the clock ticking after the round starts.
     */
    private static void assertAbout(int expected, int seconds) {
        assertTrue(seconds + " s", seconds <= expected && seconds > expected - 5);
    }

    /**
     * Returns the drawable resource the view's background was inflated from, so it can be compared
     * with R.drawable ids.
     */
    private static int background(View view) {
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    @Test
    public void aRoundAnsweredThroughTheButtonsEndsOnTheResultWithCountPointsAndStatus() throws Exception {
        // Reaches the quiz through the real menus, Tutorialist grid to Animationlist row, to show
        // that the first topic row opens the Machine Basics file.
        Intent quizzes = new Intent().putExtra("type", "quiz/subjects.json").putExtra("result", "Engineering Quiz");
        Tutorialist tutorialist = Robolectric.buildActivity(Tutorialist.class, quizzes).setup().get();
        GridView grid = tutorialist.findViewById(R.id.gv_menu);
        Host.idleUntil(() -> grid.getAdapter() != null);
        grid.performItemClick(null, 0, 0);
        Animationlist topics = Host.next(tutorialist, Animationlist.class);
        RecyclerView rows = topics.findViewById(R.id.recycle3);
        Host.idleUntil(() -> rows.findViewHolderForAdapterPosition(0) != null);
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The started intent is only recorded, not launched; start() then builds the quiz from it.
        Intent opened = shadowOf(topics).getNextStartedActivity();
        assertEquals("quiz/machine_basics.json", opened.getStringExtra("apilinkdata"));
        Activity_quiz quiz = start(opened, R.id.elementary);

        assertEquals("mechanical MCQ Quiz", quiz.getTitle().toString());
        List<String> answered = new ArrayList<>();
        // Five questions: the first three are answered right and the last two wrong. The progress
        // label is checked before each answer.
        for (int i = 0; i < 5; i++) {
            assertEquals((i + 1) + "/5", ((TextView) quiz.findViewById(R.id.score_progress)).getText().toString());
            answered.add(((TextView) quiz.findViewById(R.id.tv_question)).getText().toString());
            button(quiz, i < 3).performClick();
            quiz.findViewById(R.id.nextquestion).performClick();
        }
        // With three right and two wrong, the result reads "Average" and 6 points.
        Quiz_Result result = Host.next(quiz, Quiz_Result.class);
        assertEquals("Average", ((TextView) result.findViewById(R.id.status)).getText().toString());
        assertEquals("Right : 3 / 5", ((TextView) result.findViewById(R.id.rightanswer)).getText().toString());
        assertEquals("Wrong : 2", ((TextView) result.findViewById(R.id.wronganswer)).getText().toString());
        assertEquals("Points : 6", ((TextView) result.findViewById(R.id.points)).getText().toString());
        LinearLayout list = result.findViewById(R.id.answerlist);
        assertEquals(5, list.getChildCount());
        // The answer list has one row per question, in the order answered. The first row (answered
        // right) and the fifth (answered wrong) are drawn in different colours.
        assertTrue(((TextView) list.getChildAt(4)).getText().toString().startsWith(answered.get(4)));
        assertTrue(((TextView) list.getChildAt(0)).getCurrentTextColor() != ((TextView) list.getChildAt(4)).getCurrentTextColor());
    }

    @Test
    public void theBackgroundSoundFollowsTheSavedSetting() {
        // commit() writes synchronously, so the setting is in place before the activity is created
        // and reads it. The private "background" player is reached by reflection.
        prefs("Tone_Status").edit().putString("STATUS", "notone").commit();
        Activity_quiz silent = start(MACHINE_BASICS, R.id.elementary);
        assertFalse(((MediaPlayer) ReflectionHelpers.getField(silent, "background")).isPlaying());
        prefs("Tone_Status").edit().putString("STATUS", "tone").commit();
        Activity_quiz sounding = start(MACHINE_BASICS, R.id.elementary);
        assertTrue(((MediaPlayer) ReflectionHelpers.getField(sounding, "background")).isPlaying());
    }

    @Test
    public void eachLevelSetsTheTimeAndOnlyTheEasyOnesShowTheColours() throws Exception {
        // Elementary hides the countdown. The other levels start at 120, 61 and 41 seconds.
        Activity_quiz easiest = start(MACHINE_BASICS, R.id.elementary);
        assertEquals(View.GONE, easiest.findViewById(R.id.counttime).getVisibility());
        Activity_quiz easy = start(MACHINE_BASICS, R.id.intermediate);
        assertAbout(120, seconds(easy));
        // At intermediate, a wrong click marks the clicked button with one background and the
        // right button with another, and disables the right button.
        Button wrong = button(easy, false);
        wrong.performClick();
        assertEquals(R.drawable.bg_tab_pressed3, background(wrong));
        assertEquals(R.drawable.bg_tab_pressed4, background(button(easy, true)));
        assertFalse(button(easy, true).isEnabled());

        // At advanced, the wrong and right buttons get the same background, so the colours give no
        // hint.
        Activity_quiz medium = start(MACHINE_BASICS, R.id.advanced);
        assertAbout(61, seconds(medium));
        wrong = button(medium, false);
        wrong.performClick();
        assertEquals(R.drawable.bg_tab_pressed5, background(wrong));
        assertEquals(R.drawable.bg_tab_pressed5, background(button(medium, true)));
        Activity_quiz hard = start(MACHINE_BASICS, R.id.master);
        assertAbout(41, seconds(hard));
        // At master the right-answer count stays hidden until an answer. After a right click it
        // reads "1" and the Next control appears.
        assertFalse(hard.findViewById(R.id.rightanswer).isShown());
        button(hard, true).performClick();
        assertEquals("1", ((TextView) hard.findViewById(R.id.rightanswer)).getText().toString());
        assertTrue(hard.findViewById(R.id.nextquestion).isShown());
    }

    @Test
    public void whenTheTimeRunsOutTheGameIsOverAndStartsAgainAFullRoundEvenOnAShortTopic() throws Exception {
        // Robolectric's MediaPlayer shadow does not get through a minute of a looping sound
        prefs("Tone_Status").edit().putString("STATUS", "notone").commit();
        // The advanced level gives a 61-second clock.
        Activity_quiz quiz = start(WORKSHOP_SAFETY, R.id.advanced);
        // an answer in the round that the time ends does not reach the next round's result
        button(quiz, false).performClick();
        quiz.findViewById(R.id.nextquestion).performClick();
        // a start near the end of the list, on a question without an explanation
        quiz.randomQuests = new Random() {
            public int nextInt(int bound) {
                return bound - 2;
            }
        };
        // Idling 62 seconds runs the 61-second clock past zero.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(62));
        AlertDialog gameOver = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(gameOver.isShowing());
        assertEquals(200, shadowOf((Vibrator) quiz.getSystemService(Vibrator.class)).getMilliseconds());
        // Starting again resets the clock and shows a full five questions, even from a start near
        // the end of the list.
        gameOver.findViewById(R.id.startagain).performClick();
        assertAbout(61, seconds(quiz));
        Quiz_model model = model(quiz);
        for (int i = 0; i < 5; i++) {
            assertEquals((i + 1) + "/5", ((TextView) quiz.findViewById(R.id.score_progress)).getText().toString());
            button(quiz, true).performClick();
            // the explanation icon shows only for a question that has one
            assertEquals(model.getExplanationlist()[shown(quiz, model)].isEmpty(), !quiz.findViewById(R.id.explanation).isShown());
            quiz.findViewById(R.id.nextquestion).performClick();
        }
        // The result shows 5 right and 0 wrong, so the wrong answer from the timed-out round was
        // discarded.
        Quiz_Result result = Host.next(quiz, Quiz_Result.class);
        assertEquals("Right : 5 / 5", ((TextView) result.findViewById(R.id.rightanswer)).getText().toString());
        assertEquals("Wrong : 0", ((TextView) result.findViewById(R.id.wronganswer)).getText().toString());
        assertEquals(5, ((LinearLayout) result.findViewById(R.id.answerlist)).getChildCount());
    }

    @Test
    public void leavingAStartedQuizAsksFirst() {
        // Pressing back shows a confirmation. "No" keeps the activity open, and the countdown
        // keeps running: three idle seconds lower it. "Yes" finishes the activity.
        Activity_quiz quiz = start(MACHINE_BASICS, R.id.advanced);
        quiz.onBackPressed();
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        confirm.findViewById(R.id.no).performClick();
        assertFalse(quiz.isFinishing());
        int left = seconds(quiz);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(seconds(quiz) < left);
        quiz.onBackPressed();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).findViewById(R.id.yes).performClick();
        assertTrue(quiz.isFinishing());
    }

    @Test
    public void aQuestionReportNeedsEveryFieldAndReachesTheDatabase() {
        // Answers a question first, then opens the report dialog. Submitting with only the
        // description filled fails on the name field before anything is written.
        Activity_quiz quiz = start(MACHINE_BASICS, R.id.elementary);
        quiz.findViewById(R.id.btn_two).performClick();
        quiz.findViewById(R.id.usersuggestion).performClick();
        Dialog report = ShadowDialog.getLatestDialog();
        ((EditText) report.findViewById(R.id.questionanswer)).setText("The answer should say newton metre");
        report.findViewById(R.id.submitreport).performClick();
        assertEquals("Your Name missing", ((EditText) report.findViewById(R.id.username)).getError().toString());
        ((EditText) report.findViewById(R.id.username)).setText("Asha");
        ((EditText) report.findViewById(R.id.mobilenumber)).setText("9800000000");
        report.findViewById(R.id.submitreport).performClick();

        List<Model_class> stored = new ArrayList<>();
        // The listened path ends in the intent's "result" and "type" extras, "mechanical" and
        // "Machine Basics". The listener fills the list on its first delivery, which idleUntil
        // waits for.
        FirebaseDatabase.getInstance().getReference("01_MCQ_Question_report/mechanical/Machine Basics")
                .addValueEventListener(new ValueEventListener() {
                    public void onDataChange(DataSnapshot snapshot) {
                        for (DataSnapshot child : snapshot.getChildren()) {
                            stored.add(child.getValue(Model_class.class));
                        }
                    }

                    public void onCancelled(DatabaseError error) {
                    }
                });
        Host.idleUntil(() -> !stored.isEmpty());
        // The newest report is taken to be the last child.
        Model_class entry = stored.get(stored.size() - 1);
        String question = ((TextView) quiz.findViewById(R.id.tv_question)).getText().toString();
        // The stored record puts the question followed by " A. " and the options in fullname, the
        // typed name in itemimage, the text in description and the mobile number in number.
        assertTrue(entry.getFullname().startsWith(question + " A. "));
        assertEquals("The answer should say newton metre", entry.getDescription());
        assertEquals("Asha", entry.getItemimage());
        assertEquals("9800000000", entry.getNumber());
    }
}
