/*
 * Runs a 5S audit as 25 prompts: five audits (SEIRI to SHITSUKE) of five questions each. onCreate
 * reads the project details from the launching Intent. initialize restores questionnumber,
 * auditnumber and status from a SharedPreferences file named after createddate and shows the
 * current question. copyexcel places a copy of the bundled fives.xls template in the app's
 * external Downloads directory. Each press of next_question validates the inputs, hands question,
 * comment, image Uri and rating to UpdateExcelsheet.editexcelfile, then advances and saves the
 * counters, so a reopened audit resumes where it stopped; after the 25th answer the project's list
 * entry is marked "true" and the activity finishes.
 */
package articulate.industrial.skill.Demosoftware;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.FileUtils;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import articulate.industrial.skill.Helping_class_Adapters.Audit_Model;
import articulate.industrial.skill.Helping_class_Adapters.Data;
import articulate.industrial.skill.R;
import articulate.industrial.skill.imagecrop.ImagePickerActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.gson.Gson;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FivesForm extends AppCompatActivity {

    /**
     * Request code shared by the camera and gallery launches; onActivityResult only takes the
     * picked image when the result carries this code.
     */
    public static final int REQUEST_IMAGE = 100;
    /**
     * Set in onCreate; copyexcel uses it as the Toast context when the template copy fails.
     */
    static FivesForm fivesForm;
    ImageView evidence_image, rotate_image, edit_image_1, edit_question;
    TextView question, question_tv;
    EditText edit_comments;
    Button next_question;
    ProgressBar progressBar;
    Context context;
    SharedPreferences sharedpreferences;
    private AdView adView;
    private FrameLayout adContainerView;
    /**
     * questionnumber and auditnumber each run from 1 to 5, and auditprogress is the overall
     * position from 1 to 25 shown on the progress bar. angle is the display rotation of the
     * evidence image, in degrees.
     */
    int questionnumber, auditnumber, auditprogress, angle = 0;
    /**
     * status holds the string "true" or "false", not a boolean. filepath is the absolute path of
     * this project's spreadsheet copy, set by copyexcel.
     */
    String status, projectname, createddate, auditorname, companyname, auditeename, filepath, image_path;
    /**
     * Stays null until an image is picked; validatedata refuses to advance while it is null, and
     * it is reset after each saved question.
     */
    Uri imageUri;
    /**
     * Project list loaded through PrefConfig in initialize and written back once the audit is
     * complete.
     */
    private List<Audit_Model> taskList;
    private InterstitialAd interstitialAd, interstitialAd2;
    private RadioGroup radioStarGroup;
    /**
     * Not kept in sync with the group by a listener; validatedata looks it up again from the
     * checked id on every check.
     */
    private RadioButton radioStarButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fives_form);
        context = this;
        fivesForm = this;
        // createddate names this audit's progress preferences file, forms part of the spreadsheet
        // file name and identifies the project in taskList.
        createddate = getIntent().getStringExtra("createddate");
        projectname = getIntent().getStringExtra("projectname");
        auditorname = getIntent().getStringExtra("auditorname");
        companyname = getIntent().getStringExtra("companyname");
        auditeename = getIntent().getStringExtra("auditeename");
        setTitle(projectname + " 5S Audit Report");
        // Must run before copyexcel, because copyexcel reads the restored counters to decide
        // whether to call editFirstTimeexcelfile, and it also binds the views the listeners below
        // rely on.
        initialize();
        copyexcel();
        next_question.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // validatedata also stores the checked radio button in radioStarButton, which the
                // next line reads its label from.
                if (validatedata()) {
                    try {
                        String value = radioStarButton.getText().toString();
                        Log.e("Button!!!", value);
                        // The answer is written before the counters move, so it goes to the
                        // current audit and question.
                        UpdateExcelsheet.editexcelfile(context, filepath, questionnumber, auditnumber, question, edit_comments, imageUri, value);
                        // Advancing: question 3 of audit 2 becomes question 4; question 5 of audit
                        // 2 becomes question 1 of audit 3; at question 5 of audit 5 the counters
                        // stay put and status becomes "true".
                        if (questionnumber == 5) {
                            if (auditnumber == 5) {
                                status = "true";
                                showInterstitial();
                            } else {
                                questionnumber = 1;
                                auditnumber++;
                            }
                        } else {
                            questionnumber = questionnumber + 1;
                        }
                        /*Saving current progress of this audit*/
                        sharedpreferences = getApplicationContext().getSharedPreferences(createddate, Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedpreferences.edit();
                        editor.putInt("questionnumber", questionnumber);
                        editor.putInt("auditnumber", auditnumber);
                        editor.putString("status", status);
                        editor.apply();
                        /*Condition for Check Project is Finish or not*/
                        if (status.equals("true")) {
                            // Every entry whose createddate matches is marked complete, not just
                            // the first.
                            for (int i = 0; i < taskList.size(); i++) {
                                if (taskList.get(i).getCreateddate().equals(createddate)) {
                                    taskList.get(i).setStatus("true");
                                }
                            }
                            /*Setting Status True After Finish the Project*/
                            PrefConfig.writeListInPref(FivesForm.this, taskList);
                            /*Showing Saved Successfully Message*/
                            Toast.makeText(context, "Complete Audit Report Saved Successfully!!!", Toast.LENGTH_LONG).show();
                            Log.e("REPORT!!!", "COMPLETED");
                            finish();
                        } else {
                            // Inputs are cleared so validatedata demands a new image, comment and
                            // rating for the next question.
                            evidence_image.setImageResource(R.drawable.icon_add);
                            imageUri = null;
                            edit_comments.setText("");
                            radioStarGroup.clearCheck();
                            radioStarButton = null;
                            setquestions();
                            // Progress example: auditnumber 3, questionnumber 2 gives (3 - 1) * 5
                            // + 2 = 12 of 25; for audit 1 both branches would give the same value.
                            if (auditnumber <= 1) {
                                auditprogress = questionnumber;
                            }
                            if (auditnumber > 1) {
                                auditprogress = (auditnumber - 1) * 5 + questionnumber;
                            }
                            progressBar.setProgress(auditprogress);
                        }
                    } catch (Exception e) {
                        // Any failure, including one thrown by the spreadsheet write, is only
                        // logged; if it happens before the counters move, the same question is
                        // shown again for another try.
                        Log.e("Question Save Error!!!", e.getMessage());
                    }
                }
            }
        });
        edit_question.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The edited text replaces only what is on screen; it is what gets saved for this
                // question, and setquestions overwrites it when the next question loads.
                updatequestion();
            }
        });
        edit_image_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Picker options open only when both camera and storage permissions are
                    // granted; a permanent denial leads to the settings dialog, and any other
                    // denial does nothing.
                    Dexter.withContext(FivesForm.this)
                            .withPermissions(Manifest.permission.CAMERA,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .withListener(new MultiplePermissionsListener() {
                                @Override
                                public void onPermissionsChecked(MultiplePermissionsReport report) {
                                    // check if all permissions are granted
                                    if (report.areAllPermissionsGranted()) {
                                        showImagePickerOptions();
                                    }

                                    // check for permanent denial of any permission
                                    if (report.isAnyPermissionPermanentlyDenied()) {
                                        // show alert dialog navigating to Settings
                                        showSettingsDialog();
                                    }
                                }

                                @Override
                                public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                                    // Lets the system permission prompt continue without a custom
                                    // rationale screen.
                                    token.continuePermissionRequest();
                                }
                            }).check();
                } catch (Exception e) {
                    Log.e("permisson_perding!!!", e.getMessage());
                }
            }
        });
        rotate_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Rotation cycles 90, 180, 270, 360, then back to 90. It only turns the
                    // ImageView; the imageUri passed to the spreadsheet is unchanged.
                    if (angle == 360) {
                        angle = 0;
                    }
                    angle = angle + 90;
                    evidence_image.setRotation(Float.parseFloat(String.valueOf(angle)));

                } catch (Exception e) {
                    Log.e("permisson_pending!!!", e.getMessage());
                }

            }
        });

    }

    /**
     * Builds {"config1": {question, image_path, comments, status}}, wraps it in Data and
     * serialises it with Gson into 5S_Audit/<filename>.json. It only proceeds when validatedata
     * passes.
     */
    private void savedquestions(String filename, String enteredquestion, String enteredimage, String enteredcomments, String status) {
        if (validatedata()) {
            /*Input Data*/
            Map<String, String> contentMap = new HashMap<String, String>();
            contentMap.put("question", enteredquestion);
            contentMap.put("image_path", enteredimage);
            contentMap.put("comments", enteredcomments);
            contentMap.put("status", status);

            Map<String, Map<String, String>> q_map = new HashMap<String, Map<String, String>>();
            q_map.put("config1", contentMap);

            Data data = new Data(q_map);
            Gson gson = new Gson();
            String jsonStr = gson.toJson(data);
            File file = null;
            // If creating the internal directory throws, the same folder name is tried under
            // external storage instead.
            try {
                file = new File(getFilesDir(), "5S_Audit");
                if (!file.exists()) {
                    file.mkdir();
                }
            } catch (Exception e) {
                try {
                    file = new File(Environment.getExternalStorageDirectory().toString(), "5S_Audit");
                    if (!file.exists()) {
                        file.mkdir();
                    }
                } catch (Exception ee) {
                    Log.e("ExternalSave!!!", e.getMessage());
                    Toast.makeText(this, "App has not access to use your Storage!!!\nPlease Provide Manually Access", Toast.LENGTH_LONG).show();
                }
            }
            File FileStoredFile = new File(file, filename + ".json");
            Log.e("INPUTDATA!!!", jsonStr);
            // An existing file with this name is left as it is, so only the first save for a given
            // filename is kept.
            if (!FileStoredFile.exists()) {
                try {
                    FileWriter writer = new FileWriter(FileStoredFile);
                    BufferedWriter bw = new BufferedWriter(writer);
                    bw.write(jsonStr);
                    bw.close();
                    Log.e("DATAUPLOAD!!!", "OK");
                    /*Reading Stored Data from File*/
                    FileReader fileReader = new FileReader(FileStoredFile);
                    BufferedReader bufferedReader = new BufferedReader(fileReader);
                    StringBuilder stringBuilder = new StringBuilder();
                    String line = bufferedReader.readLine();
                    while (line != null) {
                        stringBuilder.append(line).append("\n");
                        line = bufferedReader.readLine();
                    }
                    bufferedReader.close();
                    String stored_data = stringBuilder.toString();
                    Log.e("File_Data", "" + stored_data);
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(this, "File Saving Error!!!" + e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Starts loading the first interstitial ad, binds the views, attaches the adaptive banner and
     * restores this audit's saved position.
     */
    private void initialize() {
        MobileAds.initialize(this);
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.admob_fullpage));
        AdRequest interstitialAdRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(interstitialAdRequest);


        progressBar = findViewById(R.id.progressBar);
        question = findViewById(R.id.question);
        question_tv = findViewById(R.id.question_tv);
        evidence_image = findViewById(R.id.evidence_image);
        rotate_image = findViewById(R.id.rotate_image_1);
        edit_image_1 = findViewById(R.id.edit_image_1);
        edit_question = findViewById(R.id.edit_question_1);
        edit_comments = findViewById(R.id.edit_comments);
        radioStarGroup = findViewById(R.id.radiostargroup);
        next_question = findViewById(R.id.next_question);
        adContainerView = findViewById(R.id.ad_view_container);
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.admob_banner));
        adContainerView.addView(adView);
        loadBanner();
        // An exception anywhere in this block is swallowed, so any field it has not reached yet
        // keeps its default value.
        try {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            // With no saved progress for this createddate, the audit starts as ProjectList starts
            // a new one: question 1 of audit 1, status "false".
            sharedpreferences = getApplicationContext().getSharedPreferences(createddate, Context.MODE_PRIVATE);
            questionnumber = sharedpreferences.getInt("questionnumber", 1);
            auditnumber = sharedpreferences.getInt("auditnumber", 1);
            status = sharedpreferences.getString("status", "false");
            setquestions();
            taskList = PrefConfig.readListFromPref(this);
            if (auditnumber <= 1) {
                auditprogress = questionnumber;
            }
            if (auditnumber > 1) {
                auditprogress = (auditnumber - 1) * 5 + questionnumber;
            }
            progressBar.setProgress(auditprogress);
            Log.e("CURRENT_QUESTION!!!", String.valueOf(questionnumber));
            Log.e("AUDIT_NO!!!", String.valueOf(auditnumber));
        } catch (Exception e) {

        }

    }

    /**
     * Requests a banner in the anchored adaptive size computed by getAdSize.
     */
    private void loadBanner() {
        AdRequest adRequest =
                new AdRequest.Builder().build();

        AdSize adSize = getAdSize();
        // Set the adaptive ad size on the ad view.
        adView.setAdSize(adSize);
        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }

    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Width in density-independent pixels: for example 1080 px at density 2.75 gives 392 after
        // truncation.
        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Alternates two ad units: showing one starts loading the other, so a fresh ad can be ready
     * for the next call. If neither is loaded, nothing is shown.
     */
    private void showInterstitial() {
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
            interstitialAd2 = new InterstitialAd(this);
            interstitialAd2.setAdUnitId(getString(R.string.admob_fullpage3));
            AdRequest interstitialAdRequest = new AdRequest.Builder().build();
            interstitialAd2.loadAd(interstitialAdRequest);
        } else {
            // interstitialAd2 stays null until the first ad has been shown once; the catch turns
            // that case into showing no ad.
            try {
                if (interstitialAd2.isLoaded()) {
                    interstitialAd2.show();
                    interstitialAd = new InterstitialAd(this);
                    interstitialAd.setAdUnitId(getString(R.string.admob_fullpage));
                    AdRequest interstitialAdRequest = new AdRequest.Builder().build();
                    interstitialAd.loadAd(interstitialAdRequest);
                }
            } catch (Exception e) {

            }
        }
    }

    /**
     * Checks question text, evidence image, comment and rating in that order; the first missing
     * item shows a toast and returns false.
     */
    private boolean validatedata() {
        // With no selection the checked id is -1, the lookup yields null, and the rating check
        // below treats that as unselected.
        radioStarButton = findViewById(radioStarGroup.getCheckedRadioButtonId());
        if (!question.getText().toString().isEmpty() && !question.getText().toString().equals("")) {
            if (imageUri != null) {
                if (!edit_comments.getText().toString().isEmpty() && !edit_comments.getText().toString().equals("")) {
                    if (radioStarButton != null && radioStarButton.isChecked()) {
                        return true;
                    } else {
                        Toast.makeText(this, "Please select current status of evidence!!!", Toast.LENGTH_SHORT).show();
                        return false;
                    }
                } else {
                    Toast.makeText(this, "Please enter description!!!", Toast.LENGTH_SHORT).show();
                    edit_comments.requestFocus();
                    return false;
                }
            } else {
                Toast.makeText(this, "Please upload Evidence Image!!!", Toast.LENGTH_SHORT).show();
                return false;
            }
        } else {
            Toast.makeText(this, "Question is missing!!!", Toast.LENGTH_SHORT).show();
            return false;
        }
    }

    /**
     * Opens a dialog prefilled with the current question. An empty entry keeps the dialog open
     * with an error; otherwise the text replaces the on-screen question.
     */
    private void updatequestion() {
        AlertDialog.Builder dailogBuilder = new AlertDialog.Builder(this, R.style.CustomAlertDialog);
        final View dailogView = getLayoutInflater().inflate(R.layout.alertdialog_edit_question, null);
        Button updatequestion = dailogView.findViewById(R.id.updatequestion);
        EditText question_et = dailogView.findViewById(R.id.et_question);
        question_et.setText(question.getText().toString());
        dailogBuilder.setView(dailogView);
        final AlertDialog alertDialog = dailogBuilder.create();
        updatequestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!question_et.getText().toString().equals("") && !question_et.getText().toString().isEmpty()) {
                    question.setText(question_et.getText().toString());
                    alertDialog.dismiss();
                } else {
                    question_et.setError("Question Missing!!!");
                    question_et.requestFocus();
                }
            }
        });
        alertDialog.show();
    }

    /**
     * Copies the asset only when <projectname><createddate>.xls does not exist yet, so answers
     * already in the sheet survive a resume. filepath is set either way. Any IOException shows a
     * toast and closes the activity.
     */
    private void copyexcel() {
        try {
            InputStream myInput = getApplicationContext().getAssets().open("fives.xls");
            File newFile = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), projectname + createddate + ".xls");
            // if file doesnt exists, then create it
            if (!newFile.exists()) {
                newFile.createNewFile();
                Log.e("NewFILE!!!", "CREATED!!!");
                OutputStream myOutput = new FileOutputStream(newFile);
                // From API 29 the platform FileUtils.copy is used; earlier versions use copyFile,
                // which also closes both streams.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                    FileUtils.copy(myInput, myOutput);
                    myOutput.close();
                } else {
                    copyFile(myInput, myOutput);
                }
            } else {
                Log.e("NewFILE!!!", "ALREADY AVAILABLE!!!");
            }
            myInput.close();
            filepath = newFile.getAbsolutePath();
            Log.e("FILEPATH!!!", filepath);
            // Runs at question 1 of audit 1, which covers a new audit and also a reopened one that
            // has no saved answer yet.
            if (auditnumber == 1) {
                if (questionnumber == 1) {
                    UpdateExcelsheet.editFirstTimeexcelfile(context, filepath, projectname, createddate, auditorname, auditeename, companyname);
                }
            }
        } catch (IOException e) {
            Toast.makeText(fivesForm, e.getMessage(), Toast.LENGTH_LONG).show();
            Log.e("COPYING!!!", e.getMessage()+"---"+e.getLocalizedMessage());
            finish();
        }
    }

    /**
     * Copies in 1 KB chunks until read returns -1. Exceptions raised during copying are logged
     * here rather than passed to the caller.
     */
    private void copyFile(InputStream inputStream, OutputStream outputStream) throws IOException {
        try {
            final int BUFFER_SIZE = 1024;
            byte[] buffer = new byte[BUFFER_SIZE];
            int length = BUFFER_SIZE;
            while ((length = inputStream.read(buffer)) > 0) {
                outputStream.write(buffer, 0, length);
            }
            inputStream.close();
            outputStream.flush();
            outputStream.close();
            Log.e("COPIED!!!", "SUCCESS " + BUFFER_SIZE);
        } catch (Exception e) {
            Log.e("STREAMING!!!", e.getMessage());
        }

    }

    /**
     * Asks another app to view the Uri as an Excel sheet; a toast reports when no app can handle
     * it.
     */
    private void openXLS(Uri xlsUri) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.setDataAndType(xlsUri, "application/vnd.ms-excel");
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(this, "Application not found", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            Log.e("OPENING_XLS!!!", e.getMessage()+"---"+e.getLocalizedMessage());
        }

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Leaving via the Up button drops the current question's unsaved inputs, while
                // earlier answers and the saved position remain.
                showInterstitial();
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void showImagePickerOptions() {
        // Routes the user's choice in the picker dialog to the camera or gallery launch below.
        ImagePickerActivity.showImagePickerOptions(this, new ImagePickerActivity.PickerOptionListener() {
            @Override
            public void onTakeCameraSelected() {
                launchCameraIntent();
            }

            @Override
            public void onChooseGallerySelected() {
                launchGalleryIntent();
            }
        });
    }

    // launching camera activity
    private void launchCameraIntent() {
        Intent intent = new Intent(this, ImagePickerActivity.class);
        // Option 0 selects the camera. The result is cropped to 1:1 and scaled to at most 1000 by
        // 1000 pixels.
        intent.putExtra("image_picker_option", 0);

        // setting aspect ratio
        intent.putExtra("lock_aspect_ratio", true);
        intent.putExtra("aspect_ratio_x", 1);
        intent.putExtra("aspect_ratio_Y", 1);

        // setting maximum bitmap width and height
        intent.putExtra("set_bitmap_max_width_height", true);
        intent.putExtra("max_width", 1000);
        intent.putExtra("max_height", 1000);

        startActivityForResult(intent, REQUEST_IMAGE);
    }

    // launching gallery activity
    private void launchGalleryIntent() {
        Intent intent = new Intent(this, ImagePickerActivity.class);
        // Option 1 selects the gallery, with the same 1:1 crop but without the maximum size
        // extras.
        intent.putExtra("image_picker_option", 1);

        // setting aspect ratio
        intent.putExtra("lock_aspect_ratio", true);
        intent.putExtra("aspect_ratio_x", 1);
        intent.putExtra("aspect_ratio_Y", 1);
        startActivityForResult(intent, REQUEST_IMAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves the previous imageUri and image in place.
        if (requestCode == REQUEST_IMAGE && resultCode == RESULT_OK) {
            // ImagePickerActivity returns the chosen image's Uri in the "path" extra.
            Uri uri = data.getParcelableExtra("path");
            imageUri = uri;
            evidence_image.setImageURI(uri);
        }
    }

    /**
     * Showing Alert Dialog with Settings option
     * Navigates user to app settings
     */
    private void showSettingsDialog() {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.dialog_permission_title));
        builder.setMessage(getString(R.string.dialog_permission_message));
        builder.setPositiveButton(getString(R.string.go_to_settings), (dialog, which) -> {
            dialog.cancel();
            openSettings();
        });
        builder.setNegativeButton(getString(android.R.string.cancel), (dialog, which) -> dialog.cancel());
        builder.show();
    }

    // navigating user to app settings
    private void openSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        // onActivityResult only handles REQUEST_IMAGE, so returning from the settings screen
        // triggers nothing here.
        startActivityForResult(intent, 101);
    }

    /**
     * Picks the heading and question array from auditnumber, then shows entry questionnumber - 1:
     * auditnumber 3 and questionnumber 4 show "Question 4 for SEISO" and the fourth string of
     * auditquestion_threeS.
     */
    private void setquestions() {
        String[] question_array = new String[0];
        if (auditnumber == 1) {
            question_tv.setText("Question " + String.valueOf(questionnumber) + " for SEIRI");
            question_array = getResources().getStringArray(R.array.auditquestion_oneS);
        } else if (auditnumber == 2) {
            question_tv.setText("Question " + String.valueOf(questionnumber) + " for SEITON");
            question_array = getResources().getStringArray(R.array.auditquestion_twoS);
        } else if (auditnumber == 3) {
            question_tv.setText("Question " + String.valueOf(questionnumber) + " for SEISO");
            question_array = getResources().getStringArray(R.array.auditquestion_threeS);
        } else if (auditnumber == 4) {
            question_tv.setText("Question " + String.valueOf(questionnumber) + " for SEIKESTSU");
            question_array = getResources().getStringArray(R.array.auditquestion_fourS);
        } else if (auditnumber == 5) {
            question_tv.setText("Question " + String.valueOf(questionnumber) + " for SHITSUKE");
            question_array = getResources().getStringArray(R.array.auditquestion_fiveS);
        }
        if (questionnumber == 1) {
            question.setText(question_array[0]);
        } else if (questionnumber == 2) {
            question.setText(question_array[1]);
        } else if (questionnumber == 3) {
            question.setText(question_array[2]);
        } else if (questionnumber == 4) {
            question.setText(question_array[3]);
        } else if (questionnumber == 5) {
            question.setText(question_array[4]);
        }
    }

}
