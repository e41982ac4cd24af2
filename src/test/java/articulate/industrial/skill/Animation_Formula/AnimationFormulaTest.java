/*
 * Robolectric tests of the animation and formula lists and of the animation viewer, run against
 * the content server that AppTestBase starts. list builds an Animationlist from its three extras
 * and waits until the expected rows are bound. name reads a bound row's title, and awaitRequest
 * waits on the server for one request path. The first test follows a row through the search filter
 * into an Animation screen, then checks its image load and reload. The second checks that only one
 * subject's formulas are listed, in order.
 */
package articulate.industrial.skill.Animation_Formula;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import articulate.industrial.skill.AppTestBase;
import articulate.industrial.skill.R;
import articulate.industrial.skill.host.Host;

import com.bumptech.glide.Glide;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class AnimationFormulaTest extends AppTestBase {

    @After
    public void tearDownGlide() {
        // Resets the Glide singleton so each test starts with a fresh loader and no image cached
        // by an earlier test.
        Glide.tearDown();
    }

    private static Animationlist list(String module, String subject, String path, int rows) {
        Intent intent = new Intent().putExtra("module", module).putExtra("result", subject).putExtra("type", path);
        Animationlist list = Robolectric.buildActivity(Animationlist.class, intent).setup().get();
        RecyclerView recycler = list.findViewById(R.id.recycle3);
        // Waiting for the last position's view holder, and not only the count, ensures rows up to
        // rows - 1 are laid out, so name can read them.
        Host.idleUntil(() -> recycler.getAdapter() != null && recycler.getAdapter().getItemCount() == rows
                && recycler.findViewHolderForAdapterPosition(rows - 1) != null);
        return list;
    }

    private static String name(Animationlist list, int position) {
        RecyclerView recycler = list.findViewById(R.id.recycle3);
        // Works only for a position whose view holder is bound. Otherwise
        // findViewHolderForAdapterPosition returns null and this line throws.
        return ((TextView) recycler.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.name)).getText().toString();
    }

    private static void awaitRequest(String path) throws InterruptedException {
        RecordedRequest request;
        do {
            // takeRequest returns null after five seconds with no request, which fails the assert
            // with the path as its message. Requests for other paths are skipped.
            request = server.takeRequest(5, java.util.concurrent.TimeUnit.SECONDS);
            assertNotNull(path, request);
        } while (!request.getPath().equals(path));
    }

    @Test
    public void theAnimationsAreListedSearchedAndOpenedWithTheirImageAndRefresh() throws Exception {
        Animationlist list = list("Industrial Animation", "Machines", "animation/machines.json", 2);
        assertEquals("Cam and Follower", name(list, 1));
        SearchView search = list.findViewById(R.id.searchview);
        assertEquals(View.VISIBLE, search.getVisibility());
        search.setQuery("cam", false);
        RecyclerView recycler = list.findViewById(R.id.recycle3);
        Host.idleUntil(() -> recycler.getAdapter().getItemCount() == 1 && recycler.findViewHolderForAdapterPosition(0) != null);
        assertEquals("Cam and Follower", name(list, 0));
        recycler.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent opened = shadowOf(list).getNextStartedActivity();
        // The "result" extra carries the row's image path, and "name" becomes the viewer's title.
        assertEquals("animation/cam_follower.png", opened.getStringExtra("result"));
        assertEquals("Cam and Follower", opened.getStringExtra("name"));

        // Drains the requests already recorded; each wait ends after 100 ms without a request.
        // This way a match in awaitRequest can only come from the new screen.
        while (server.takeRequest(100, java.util.concurrent.TimeUnit.MILLISECONDS) != null) {
        }
        Animation animation = Robolectric.buildActivity(Animation.class, opened).setup().get();
        assertEquals("Cam and Follower", animation.getTitle().toString());
        ImageView image = animation.findViewById(R.id.formulaimage);
        // Glide's view target waits for a measured size before it requests the image, so the view
        // is laid out by hand to start the load.
        image.layout(0, 0, 200, 200);
        awaitRequest("/animation/cam_follower.png");
        View progress = animation.findViewById(R.id.progress);
        Host.idleUntil(() -> progress.getVisibility() == View.GONE);
        assertNotNull(image.getDrawable());
        // Clearing the drawable makes the later non-null check prove that the refresh loaded the
        // image again.
        image.setImageDrawable(null);
        shadowOf(animation).clickMenuItem(R.id.refresh);
        Host.idleUntil(() -> progress.getVisibility() == View.GONE && image.getDrawable() != null);
        assertNull("no load failed", ShadowToast.getLatestToast());
    }

    @Test
    public void theFormulasOfOnlyTheChosenSubjectAreListed() {
        // Only the two "mechanical" formulas are expected, in the order Torque then Power.
        Animationlist list = list("Engineering Formulas", "mechanical", "formula/index.json", 2);
        assertEquals("Torque", name(list, 0));
        assertEquals("Power", name(list, 1));
        RecyclerView recycler = list.findViewById(R.id.recycle3);
        recycler.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("formula/power.png", shadowOf(list).getNextStartedActivity().getStringExtra("result"));
    }
}
