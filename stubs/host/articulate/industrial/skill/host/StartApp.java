/*
 * Starts the app in its host, Robolectric, as a user would: the sample content is served on
 * 127.0.0.1, the Firebase stand-in holds the content server's address under 02_Api, the network
 * is up, and Splashactivity (the launcher activity) is launched. It prints the main screen's title
 * and sections. Run: mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
package articulate.industrial.skill.host;

import android.widget.GridView;

import articulate.industrial.skill.Helping_class_Adapters.Model_class;
import articulate.industrial.skill.MainActivity;
import articulate.industrial.skill.R;
import articulate.industrial.skill.Splashactivity;

import com.google.firebase.database.FirebaseDatabase;

import okhttp3.mockwebserver.MockWebServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void run() throws Exception {
        MockWebServer server = ContentServer.start();
        Host.prepare();
        Model_class entry = new Model_class();
        entry.setFullname(ContentServer.baseUrl(server));
        entry.setDescription("api/sections.json");
        FirebaseDatabase.getInstance().getReference("02_Api").push().setValue(entry);

        Splashactivity splash = Robolectric.buildActivity(Splashactivity.class).setup().get();
        MainActivity main = Host.next(splash, MainActivity.class);
        GridView grid = main.findViewById(R.id.gv_menu);
        Host.idleUntil(() -> grid.getAdapter() != null);
        System.out.println("Screen: " + main.getTitle());
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            System.out.println("  section: " + ((Model_class) grid.getAdapter().getItem(i)).getFullname());
        }
        server.shutdown();
    }
}
