/*
 * Lists the user's saved 5S audit projects and creates new ones, showing banner and full-screen
 * ads along the way. On start it loads the saved project list from PrefConfig into a RecyclerView
 * through AuditAdapter. If nothing is saved, it opens the new-project dialog straight away.
 * Submitting the dialog appends a project to the shared taskList, writes the list back, seeds
 * per-project SharedPreferences keyed by the creation date, and starts FivesForm. The toolbar back
 * arrow shows an interstitial ad, if one is loaded, before closing.
 */
package articulate.industrial.skill.Demosoftware;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import articulate.industrial.skill.Helping_class_Adapters.AuditAdapter;
import articulate.industrial.skill.Helping_class_Adapters.Audit_Model;
import articulate.industrial.skill.R;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Single-screen activity that owns the project list, the add button and the ad views; all state
 * lives in the fields below and is set up in initilaize().
 */
public class ProjectList extends AppCompatActivity {
    RecyclerView recyclerView;
    Button add_new;
    private AuditAdapter auditAdapter;
    /**
     * Set to the newest instance in onCreate and handed out by getInstance(); it stays null until
     * the first onCreate runs.
     */
    static ProjectList projectList = null;
    /**
     * Two interstitials take turns in showInterstitial(): showing one starts loading the other, so
     * a fresh ad is usually ready for the next back press.
     */
    private com.google.android.gms.ads.InterstitialAd interstitialAd;
    private com.google.android.gms.ads.InterstitialAd interstitialAd2;
    /**
     * True only when the stored list was non-empty at start-up. It decides whether the dialog
     * opens by itself and whether the activity finishes after a project is created.
     */
    Boolean isPreviousproject = false;
    private FrameLayout adContainerView;
    private AdView adView;
    /**
     * The same list object is given to the adapter and to PrefConfig.writeListInPref, so adding to
     * it changes both the screen and the saved data.
     */
    private List<Audit_Model> taskList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_demosoftware);
        // Publishes this instance for getInstance() before any view setup runs.
        this.projectList = this;
        initilaize();
        add_new.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getprojectname();
            }
        });
    }
    /**
     * Order matters here: add_new must be found before getprojectname() can run at the end,
     * because the dialog's cancel listener makes that button visible again.
     */
    private void initilaize() {
        // initialize admob
        MobileAds.initialize(this);

        interstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.admob_fullpage));
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);

        setTitle("5S Project List");

        //FIND AD ..............................
        adContainerView = findViewById(R.id.ad_view_container);
        // Create the banner ad view.
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.admob_banner2));
        adContainerView.addView(adView);
        loadBanner();

        // show the back arrow in the toolbar
        try {
            // getSupportActionBar() can return null when the theme has no action bar; the empty
            // catch keeps a missing toolbar from stopping start-up.
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Exception e) {

        }
        add_new = findViewById(R.id.add_new);
        recyclerView = findViewById(R.id.recyleview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // A null or empty result both count as no earlier projects, and the list is replaced with
        // a new ArrayList so the dialog always has a list to add to.
        taskList = PrefConfig.readListFromPref(this);
        if (taskList != null && taskList.size() != 0) {
            isPreviousproject = true;
        } else {

            taskList = new ArrayList<>();
        }
        auditAdapter = new AuditAdapter(this, taskList);
        recyclerView.setAdapter(auditAdapter);
        // First launch: there is nothing to list, so the user is sent directly into creating a
        // project, and the add button shows only if that dialog is cancelled.
        if (!isPreviousproject)

        {
            add_new.setVisibility(View.GONE);
            getprojectname();
        }
    }


    /**
     * Sizes the banner to the current screen width before loading, so setAdSize is called ahead of
     * loadAd.
     */
    private void loadBanner() {
        AdRequest adRequest = new AdRequest.Builder().build();

        // Calculate the width and height of the ad using DisplayMetrics.
        AdSize adSize = getAdSize();

        // Step 4 - Set the adaptive ad size on the ad view.
        adView.setAdSize(adSize);

        // Step 5 - Start loading the ad in the background.
        adView.loadAd(adRequest);

    }
    private AdSize getAdSize() {
        // Step 2 - Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Converts pixels to density-independent units and truncates. For example, 1080 px at
        // density 2.625 gives 411.43, so the width becomes 411.
        int adWidth = (int) (widthPixels / density);

        // Step 3 - Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * If neither interstitial is loaded, nothing is shown and nothing is reloaded.
     */
    private void showInterstitial() {
        // Show the first ad if it's ready, otherwise try the second one.
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();

            // Replacing interstitialAd2 each time throws away any earlier instance, so only the
            // most recent request can become the backup ad.
            interstitialAd2 = new com.google.android.gms.ads.InterstitialAd(ProjectList.this);
            interstitialAd2.setAdUnitId(getString(R.string.admob_fullpage2));
            AdRequest adRequest2 = new AdRequest.Builder().build();
            interstitialAd2.loadAd(adRequest2);
        } else {
            // interstitialAd2 is only created after the first ad has been shown once. Before then
            // this check throws, and the empty catch makes the method do nothing.
            try {
                if (interstitialAd2.isLoaded()) {
                    interstitialAd2.show();
                    interstitialAd = new com.google.android.gms.ads.InterstitialAd(ProjectList.this);
                    interstitialAd.setAdUnitId(getString(R.string.admob_fullpage));
                    AdRequest adRequest = new AdRequest.Builder().build();
                    interstitialAd.loadAd(adRequest);

                }
            } catch (Exception e) {

            }


        }
    }


    /**
     * Builds the new-project dialog. The fields are checked in order: project, auditor, auditee,
     * company. The first empty one gets an error and focus, and the dialog stays open until all
     * four are filled.
     */
    private void getprojectname() {
        final AlertDialog.Builder alertDialog2 = new AlertDialog.Builder(ProjectList.this, R.style.CustomAlertDialog);
        // Get the layout inflater
        LayoutInflater inflater = getLayoutInflater();
        final View alertlogin = inflater.inflate(R.layout.alertdialog_getprojectname, null);

        Button submitreport = alertlogin.findViewById(R.id.submitreport);
        EditText projectname = alertlogin.findViewById(R.id.projectname);
        EditText auditorname = alertlogin.findViewById(R.id.auditorname);
        EditText auditeename = alertlogin.findViewById(R.id.auditeename);
        EditText companyname = alertlogin.findViewById(R.id.companyname);

        alertDialog2.setView(alertlogin);
        final AlertDialog dialog2 = alertDialog2.create();


        submitreport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both tests reject only a zero-length string, so text made only of spaces passes.
                if (!projectname.getText().toString().equals("") && !projectname.getText().toString().isEmpty()) {
                    if (!auditorname.getText().toString().equals("") && !auditorname.getText().toString().isEmpty()) {
                        if (!auditeename.getText().toString().equals("") && !auditeename.getText().toString().isEmpty()) {
                            if (!companyname.getText().toString().equals("") && !companyname.getText().toString().isEmpty()) {
                                Audit_Model items = new Audit_Model();
                                items.setCompanyname(companyname.getText().toString());
                                items.setProjectname(projectname.getText().toString());
                                items.setAuditorname(auditorname.getText().toString());
                                items.setAuditeename(auditeename.getText().toString());
                                // A new project starts with its status stored as the string
                                // "false", the same value written to its own preferences below.
                                items.setStatus("false");
                                // The creation date works as the project's key. It is stored on
                                // the model, used as the name of the project's SharedPreferences
                                // file, and passed to FivesForm.
                                items.setCreateddate(getDate());

                                taskList.add(items);
                                // The whole list is written back after each addition, so the saved
                                // copy always includes the new project.
                                PrefConfig.writeListInPref(ProjectList.this, taskList);
                                // A new adapter is attached rather than notifying the old one, so
                                // the RecyclerView rebuilds from the updated list.
                                auditAdapter = new AuditAdapter(ProjectList.this, taskList);
                                recyclerView.setAdapter(auditAdapter);

                                // Each project gets its own preferences file, named by its
                                // creation date, and it starts at question 1 of audit 1 with
                                // status "false".
                                SharedPreferences.Editor prf = getApplicationContext().getSharedPreferences(items.getCreateddate(), MODE_PRIVATE).edit();
                                prf.putInt("questionnumber", 1);
                                prf.putInt("auditnumber", 1);
                                prf.putString("status", "false");
                                prf.apply();
                                Intent intent = new Intent(ProjectList.this, FivesForm.class);
                                intent.putExtra("projectname", projectname.getText().toString());
                                intent.putExtra("auditorname", auditorname.getText().toString());
                                intent.putExtra("companyname", companyname.getText().toString());
                                intent.putExtra("createddate", items.getCreateddate());
                                intent.putExtra("auditeename", auditeename.getText().toString());
                                startActivity(intent);
                                // On first launch this list screen closes once the form opens.
                                // When earlier projects exist, it stays underneath the form.
                                if (!isPreviousproject) {
                                    finish();
                                }
                                dialog2.dismiss();
                            } else {
                                companyname.setError("Company Name Missing!!!");
                                companyname.requestFocus();
                            }
                        } else {
                            auditeename.setError("Auditee Name Missing!!!");
                            auditeename.requestFocus();
                        }
                    } else {
                        auditorname.setError("Auditor Name Missing!!!");
                        auditorname.requestFocus();
                    }
                } else {

                    projectname.setError("Project Name Missing!!!");
                    projectname.requestFocus();
                }

            }
        });
        // A dialog cancelled on first launch leaves the add button to ask again
        dialog2.setOnCancelListener(dialog -> add_new.setVisibility(View.VISIBLE));
        // Shown after all listeners are attached, so a cancel on first launch brings back the add
        // button hidden in initilaize().
        dialog2.show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        //set what to do when toolbar button is pressed
        switch (item.getItemId()) {
            case android.R.id.home:
                // showInterstitial() only starts the ad if one is loaded; finish() then closes
                // this screen either way.
                showInterstitial();
                finish();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }
    /**
     * Formats the current time in the default time zone as year.month.day 'at' hour:minute:second
     * plus the zone name. Its resolution is one second.
     */
    private String getDate() {
        String date = "";
        Calendar currentDate = Calendar.getInstance();
        Date now = currentDate.getTime();

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy.MM.dd 'at' HH:mm:ss z");
        String dateNow = formatter.format(now);
        date = String.valueOf(dateNow);
        return date;
    }
    /**
     * Returns the instance most recently passed through onCreate, or null if none has been
     * created.
     */
    public static ProjectList getInstance() {
        return projectList;
    }
}
