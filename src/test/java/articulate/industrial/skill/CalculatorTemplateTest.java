/*
 * Checks two list screens against the sample server. The calculator list holds one entry named
 * under an older package, and tapping it must still start A_Calculator with its own title. The
 * template test narrows the list by search, taps the file and confirms the dialog. It then checks
 * the download against the storage permission: the permission is asked for when missing, the
 * download starts once it is granted, and it starts at once when the permission is already held.
 */
package articulate.industrial.skill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.GridView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import articulate.industrial.skill.Calculator.A_Calculator;
import articulate.industrial.skill.host.Host;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

public class CalculatorTemplateTest extends AppTestBase {

    @Test
    public void aCalculatorNamedUnderTheOldPackageOpensUnderTheNewOne() {
        Intent intent = new Intent().putExtra("type", "calculator/list.json").putExtra("result", "Engineering Calculators");
        A_Calculator calculators = Robolectric.buildActivity(A_Calculator.class, intent).setup().get();
        GridView grid = calculators.findViewById(R.id.gv_menu);
        Host.idleUntil(() -> grid.getAdapter() != null);
        assertEquals(1, grid.getAdapter().getCount());
        grid.performItemClick(null, 0, 0);
        Intent opened = shadowOf(calculators).getNextStartedActivity();
        // The started component is the class under the Calculator package, with "Calculator Index"
        // passed as its title.
        assertEquals("articulate.industrial.skill.Calculator.A_Calculator", opened.getComponent().getClassName());
        assertEquals("Calculator Index", opened.getStringExtra("result"));
    }

    /** Opens the template list, narrows it to one file, taps it and watches the ad. */
    private static Template chooseShiftHandover() {
        Intent intent = new Intent().putExtra("type", "templates/list.json").putExtra("result", "Industrial Templates");
        Template template = Robolectric.buildActivity(Template.class, intent).setup().get();
        RecyclerView rows = template.findViewById(R.id.recycle3);
        Host.idleUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2);
        ((SearchView) template.findViewById(R.id.searchview)).setQuery("shift", false);
        // The search text "shift" leaves one of the two templates.
        Host.idleUntil(() -> rows.getAdapter().getItemCount() == 1 && rows.findViewHolderForAdapterPosition(0) != null);
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // After the dialog the download button appears and the list is hidden.
        Host.idleUntil(() -> template.findViewById(R.id.downloadok).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, rows.getVisibility());
        return template;
    }

    @Test
    public void aTemplateIsDownloadedAfterTheAdOnceStorageIsGranted() {
        Template asking = chooseShiftHandover();
        asking.findViewById(R.id.downloadok).performClick();
        // This class grants no permissions beforehand, so the first tap asks for storage.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(asking).getLastRequestedPermission().requestedPermissions[0]);
        // the screen waits for the answer, and a grant downloads the file that asked for it
        assertFalse(asking.isFinishing());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Robolectric does not answer permission requests, so the grant is recorded and the result
        // is delivered by hand with code 100.
        asking.onRequestPermissionsResult(100, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        DownloadManager dm = (DownloadManager) asking.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(dm).getRequestCount());
        assertTrue(asking.isFinishing());

        Template granted = chooseShiftHandover();
        granted.findViewById(R.id.downloadok).performClick();
        dm = (DownloadManager) granted.getSystemService(Context.DOWNLOAD_SERVICE);
        // Both screens share the app's DownloadManager, so the second run's request is the last
        // one recorded.
        DownloadManager.Request request = shadowOf(dm).getRequest(shadowOf(dm).getRequestCount() - 1);
        // The request points at the template's path under the server's base URL.
        assertEquals(base + "templates/shift_handover.xls", shadowOf(request).getUri().toString());
        assertTrue(granted.isFinishing());
    }
}
