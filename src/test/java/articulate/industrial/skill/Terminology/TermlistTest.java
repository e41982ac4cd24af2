/*
 * Follows the terminology path from Tutorialist's subject grid through Animationlist's topics to
 * Termlist, each screen built by Host.next from the intent the one before it started. Row views
 * exist only after layout, so every row read waits on findViewHolderForAdapterPosition first. A
 * second check opens Termlist straight from notification extras with API_Data cleared.
 */
package articulate.industrial.skill.Terminology;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import articulate.industrial.skill.Animation_Formula.Animationlist;
import articulate.industrial.skill.AppTestBase;
import articulate.industrial.skill.Basictutorial.Tutorialist;
import articulate.industrial.skill.R;
import articulate.industrial.skill.host.Host;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

public class TermlistTest extends AppTestBase {

    /**
     * Throws NullPointerException if the row at position has no view holder yet, so callers wait
     * for it first.
     */
    private static String row(RecyclerView recycler, int position, int view) {
        return ((TextView) recycler.findViewHolderForAdapterPosition(position).itemView.findViewById(view)).getText().toString();
    }

    @Test
    public void theTermsOfATopicAreListedWithTheirMeaningsAndSearchable() {
        Intent subjects = new Intent().putExtra("type", "terminology/subjects.json").putExtra("result", "Engineering Terminology");
        Tutorialist tutorialist = Robolectric.buildActivity(Tutorialist.class, subjects).setup().get();
        GridView grid = tutorialist.findViewById(R.id.gv_menu);
        Host.idleUntil(() -> grid.getAdapter() != null);
        grid.performItemClick(null, 0, 0);
        Animationlist topics = Host.next(tutorialist, Animationlist.class);
        RecyclerView topicRows = topics.findViewById(R.id.recycle3);
        Host.idleUntil(() -> topicRows.findViewHolderForAdapterPosition(0) != null);
        topicRows.findViewHolderForAdapterPosition(0).itemView.performClick();
        Termlist termlist = Host.next(topics, Termlist.class);

        assertEquals("Machine Elements", termlist.getTitle().toString());
        RecyclerView terms = termlist.findViewById(R.id.recycle3);
        // Waiting for row 1 as well as the adapter makes sure row 1 is laid out before it is read;
        // the topic holds four terms.
        Host.idleUntil(() -> terms.getAdapter() != null && terms.findViewHolderForAdapterPosition(1) != null);
        assertEquals(4, terms.getAdapter().getItemCount());
        assertEquals("Gear", row(terms, 1, R.id.name));
        // The meaning keeps its line break inside one TextView.
        assertEquals("A toothed wheel that meshes with another.\nIt passes motion and torque.", row(terms, 1, R.id.description));

        ((SearchView) termlist.findViewById(R.id.searchview)).setQuery("coup", false);
        Host.idleUntil(() -> terms.getAdapter().getItemCount() == 1 && terms.findViewHolderForAdapterPosition(0) != null);
        assertEquals("Coupling", row(terms, 0, R.id.name));
        // Clicking a row shows an AlertDialog titled with the term, its message the full meaning.
        terms.findViewHolderForAdapterPosition(0).itemView.performClick();
        AlertDialog meaning = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Coupling", shadowOf(meaning).getTitle().toString());
        assertEquals("A device that joins two shafts.\nFlexible couplings allow some misalignment.", shadowOf(meaning).getMessage().toString());
    }

    @Test
    public void openedFromANotificationBeforeAnyStartItStaysUp() {
        // No saved address here; Termlist is expected to take its title from result and not finish
        // itself.
        prefs("API_Data").edit().clear().commit();
        Intent notification = new Intent().putExtra("notification", "terminology").putExtra("result", "Machine Elements")
                .putExtra("apilinkdata", "terminology/machine_elements.json");
        Termlist termlist = Robolectric.buildActivity(Termlist.class, notification).setup().get();
        assertEquals("Machine Elements", termlist.getTitle().toString());
        assertFalse(termlist.isFinishing());
    }
}
