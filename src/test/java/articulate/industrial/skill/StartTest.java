package articulate.industrial.skill;

import static org.junit.Assert.assertEquals;

import android.widget.GridView;

import articulate.industrial.skill.Helping_class_Adapters.Model_class;
import articulate.industrial.skill.host.Host;

import com.google.firebase.database.FirebaseDatabase;

import org.junit.Test;
import org.robolectric.Robolectric;

public class StartTest extends AppTestBase {

    @Test
    public void firstStartReadsTheAddressFromFirebaseAndShowsTheSections() {
        prefs("API_Data").edit().clear().commit();
        Model_class entry = new Model_class();
        entry.setFullname(base);
        entry.setDescription("api/sections.json");
        FirebaseDatabase.getInstance().getReference("02_Api").child("server").setValue(entry);

        Splashactivity splash = Robolectric.buildActivity(Splashactivity.class).setup().get();
        MainActivity main = Host.next(splash, MainActivity.class);

        assertEquals(base, prefs("API_Data").getString("baseurl", null));
        GridView grid = main.findViewById(R.id.gv_menu);
        Host.idleUntil(() -> grid.getAdapter() != null);
        assertEquals(9, grid.getAdapter().getCount());
        assertEquals("Industrial Tutorials", ((Model_class) grid.getAdapter().getItem(0)).getFullname());
        assertEquals(base + "images/section.png", ((Model_class) grid.getAdapter().getItem(0)).getItemimage());
    }
}
