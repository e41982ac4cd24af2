/*
 * Checks how Splashactivity picks the first screen, from a saved address, a database entry or
 * notification extras, and which screens MainActivity's sections and menu open. Each check idles
 * the main looper until an activity asks to start, then consumes that intent and compares its
 * class and extras, so checks on one activity must follow the order of the clicks.
 */
package articulate.industrial.skill;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;
import android.widget.GridView;

import androidx.appcompat.view.menu.MenuBuilder;

import articulate.industrial.skill.Animation_Formula.Animation;
import articulate.industrial.skill.Basictutorial.Tutorial;
import articulate.industrial.skill.Basictutorial.Tutorialist;
import articulate.industrial.skill.Calculator.A_Calculator;
import articulate.industrial.skill.Demosoftware.ProjectList;

import articulate.industrial.skill.Helping_class_Adapters.Model_class;
import articulate.industrial.skill.Quiz.Activity_quiz;
import articulate.industrial.skill.Terminology.Termlist;
import articulate.industrial.skill.host.Host;

import com.google.firebase.database.FirebaseDatabase;

import org.junit.Test;
import org.robolectric.Robolectric;

public class StartTest extends AppTestBase {

    @Test
    public void firstStartReadsTheAddressFromFirebaseAndShowsTheSections() {
        // With API_Data cleared the splash has no saved address and must take it from the database
        // entry written next.
        prefs("API_Data").edit().clear().commit();
        Model_class entry = new Model_class();
        entry.setFullname(base);
        entry.setDescription("api/sections.json");
        FirebaseDatabase.getInstance().getReference("02_Api").child("server").setValue(entry);

        Splashactivity splash = Robolectric.buildActivity(Splashactivity.class).setup().get();
        // Host.next builds MainActivity from the very intent the splash started, so its extras
        // arrive with it.
        MainActivity main = Host.next(splash, MainActivity.class);

        assertEquals(base, prefs("API_Data").getString("baseurl", null));
        GridView grid = main.findViewById(R.id.gv_menu);
        // The grid gets its adapter some time after setup, so the looper is idled until it is set.
        Host.idleUntil(() -> grid.getAdapter() != null);
        assertEquals(9, grid.getAdapter().getCount());
        assertEquals("Industrial Tutorials", ((Model_class) grid.getAdapter().getItem(0)).getFullname());
        // The section image is expected as a full address: base followed by images/section.png.
        assertEquals(base + "images/section.png", ((Model_class) grid.getAdapter().getItem(0)).getItemimage());
    }

    @Test
    public void aSavedAddressLeadsStraightToTheMainScreen() {
        // API_Data is not cleared here; the splash is expected to hand the saved base address and
        // the sections path straight to MainActivity as the baseurl and apilink extras.
        Splashactivity splash = Robolectric.buildActivity(Splashactivity.class).setup().get();
        Intent main = started(splash, MainActivity.class);
        assertEquals(base, main.getStringExtra("baseurl"));
        assertEquals("api/sections.json", main.getStringExtra("apilink"));
    }

    /**
     * Peeks while waiting so nothing is consumed early, then getNextStartedActivity removes the
     * intent, so the next call on the same activity sees the following start.
     */
    private static Intent started(Activity from, Class<?> type) {
        Host.idleUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Launches the splash as a notification would, with fixed topic extras and the given
     * activity_name; class_name names A_Calculator so the calculator case finds its class.
     */
    private static Intent notification(String activityName, Class<?> type) {
        Intent intent = new Intent().putExtra("activity_name", activityName).putExtra("topic_name", "Bearings")
                .putExtra("api_link", "path/one.json").putExtra("module_name", "Machine Basics")
                .putExtra("class_name", A_Calculator.class.getName()).putExtra("main_image", "images/topic.png")
                .putExtra("lastdate", "30 Nov 2026").putExtra("readmore", "bearings.pdf").putExtra("topicdata", "t.html");
        return started(Robolectric.buildActivity(Splashactivity.class, intent).setup().get(), type);
    }

    @Test
    public void aNotificationOpensTheScreenItNamesWithItsExtras() {
        // Each screen gets the notification extras under its own names: here topic_name Bearings
        // arrives as result and activity_name as notification.
        Intent tutorial = notification("basictutorial", Tutorial.class);
        assertEquals("basictutorial", tutorial.getStringExtra("notification"));
        assertEquals("Bearings", tutorial.getStringExtra("result"));
        assertEquals("bearings.pdf", tutorial.getStringExtra("readmore"));
        assertEquals("t.html", tutorial.getStringExtra("topicdata"));
        assertEquals(A_Calculator.class.getName(), notification("calculator", A_Calculator.class).getStringExtra("type"));
        assertEquals("path/one.json", notification("terminology", Termlist.class).getStringExtra("apilinkdata"));
        // Quiz takes module_name as type and api_link as apilinkdata; template takes api_link as
        // type; formula takes api_link as result and topic_name as name.
        Intent quiz = notification("quiz", Activity_quiz.class);
        assertEquals("Machine Basics", quiz.getStringExtra("type"));
        assertEquals("path/one.json", quiz.getStringExtra("apilinkdata"));
        assertEquals("path/one.json", notification("template", Template.class).getStringExtra("type"));
        Intent animation = notification("formula", Animation.class);
        assertEquals("path/one.json", animation.getStringExtra("result"));
        assertEquals("Bearings", animation.getStringExtra("name"));
    }

    @Test
    public void aNotificationNamingNoCalculatorOrNoScreenStartsTheAppAsUsual() {
        // All three must fall back to MainActivity: a class_name naming Profile instead of a
        // calculator, no class_name at all, and news, which names no screen.
        for (Intent intent : new Intent[]{
                new Intent().putExtra("activity_name", "calculator").putExtra("class_name", Profile.class.getName()),
                new Intent().putExtra("activity_name", "calculator"),
                new Intent().putExtra("activity_name", "news")}) {
            started(Robolectric.buildActivity(Splashactivity.class, intent).setup().get(), MainActivity.class);
        }
    }

    @Test
    public void eachSectionAndMenuItemOfTheMainScreenOpensItsScreen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        GridView grid = main.findViewById(R.id.gv_menu);
        Host.idleUntil(() -> grid.getAdapter() != null);
        // Position and id are both the section index; section 0 is expected to pass its api path
        // as type and its name as result.
        grid.performItemClick(null, 0, 0);
        Intent tutorials = started(main, Tutorialist.class);
        assertEquals("tutorials/modules.json", tutorials.getStringExtra("type"));
        assertEquals("Industrial Tutorials", tutorials.getStringExtra("result"));
        grid.performItemClick(null, 5, 5);
        assertEquals("calculator/list.json", started(main, A_Calculator.class).getStringExtra("type"));
        grid.performItemClick(null, 6, 6);
        assertEquals("Industrial Templates", started(main, Template.class).getStringExtra("result"));
        grid.performItemClick(null, 7, 7);
        started(main, ProjectList.class);
        grid.performItemClick(null, 8, 8);
        started(main, Comingsoon.class);

        shadowOf(main).clickMenuItem(R.id.profile);
        started(main, Profile.class);
        // The faq item comes from the menu that onCreateOptionsMenu fills and goes straight to
        // onOptionsItemSelected, which should open TermsAndPrivacyActivity with type F.A.Q.
        Menu menu = new MenuBuilder(main);
        main.onCreateOptionsMenu(menu);
        main.onOptionsItemSelected(menu.findItem(R.id.faq));
        assertEquals("F.A.Q", started(main, TermsAndPrivacyActivity.class).getStringExtra("type"));
        shadowOf(main).clickMenuItem(R.id.problem);
        started(main, Submitissue.class);
    }
}
