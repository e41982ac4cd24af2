/*
 * Shows one tutorial topic whose names and paths arrive as intent extras. It fetches the topic's
 * HTML from a base URL stored in shared preferences, renders it with an optional header image, and
 * offers the topic's PDF online, offline or as a download. onCreate reads the extras and base URL
 * and builds the views, then checkConnection starts tutoriallistdiaplay. That task's background
 * step runs getTutoriallist and readtopicdata to fill temptextdata, and its post step puts the
 * text on screen. Downloads sit behind a rewarded video or an interstitial, and both routes end in
 * afterwatchvideo, which runs DownloadFile to save the PDF into a tutorial_pdf folder.
 */
package articulate.industrial.skill.Basictutorial;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import articulate.industrial.skill.Comingsoon;
import articulate.industrial.skill.Helping_class_Adapters.UlTagHandler;
import articulate.industrial.skill.MainActivity;
import articulate.industrial.skill.Netchecking.Nonetowrk;
import articulate.industrial.skill.R;
import articulate.industrial.skill.Submitissue;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.squareup.picasso.Picasso;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * The activity is its own rewarded video listener, so the ad callbacks at the bottom drive the
 * reload and download flow.
 */
public class Tutorial extends AppCompatActivity implements RewardedVideoAdListener {
    /**
     * Holds the most recently created instance, assigned in onCreate and returned by getInstance.
     */
    static Tutorial tutoriallist;
    /**
     * interstitialAd is requested once in onCreate, while interstitialAd3 only gets its unit id
     * there and is requested each time showInterstitial runs.
     */
    private InterstitialAd interstitialAd, interstitialAd3;
    private TextView topictitle, lastupdate;
    private TextView topicdata;
    private String[] topics;
    private ProgressBar wait3;
    /**
     * readmore_str is the PDF's relative path. It serves both as the suffix of the download URL
     * and as the local file name under tutorial_pdf, while temptextdata collects the fetched topic
     * text.
     */
    private String temptextdata, lastdate_str, topicdata_str, main_image_str, readmore_str, path2, notification;
    private ImageView main_image;
    private String BASE_URL;
    private RewardedVideoAd mRewardedVideoAd;
    /**
     * A new dialog is built for each download and is dismissed from DownloadFile's UI-thread
     * callbacks.
     */
    ProgressDialog mProgressDialog;
    private LinearLayout tutorial_layout;
    private LinearLayout onlinepdf;
    private LinearLayout offlinepdf;
    private LinearLayout downloadpdf;
    private LinearLayout pdfaccess;
    private FrameLayout adContainerView;
    private AdView adView;
    /**
     * Running byte count for the current download, reset in afterwatchvideo and only added to on
     * the main thread.
     */
    long total = 0;
    private InputStream in = null;

    /**
     * Text appended after the shared excerpt in the share action.
     */
    String apprpomotes = "\n\nREAD MORE???  \n*Click here* \n  \uD83D\uDC47\uD83D\uDC47\uD83D\uDC47\uD83D\uDC47\uD83D\uDC47\uD83D\uDC47  \n https://play.google.com/store/apps/details?id=articulate.industrial.skill";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic);
        // Initialized before any ad request below is built.
        MobileAds.initialize(this);

        interstitialAd = new InterstitialAd(this);
        interstitialAd3 = new InterstitialAd(this);

        interstitialAd.setAdUnitId(getString(R.string.admob_fullpage));
        interstitialAd.loadAd(new AdRequest.Builder().build());

        interstitialAd3.setAdUnitId(getString(R.string.admob_fullpage3));

        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        mRewardedVideoAd.setRewardedVideoAdListener(this);
        // Requested at startup so showads can usually find a loaded video when the download button
        // is tapped.
        loadRewardedVideoAd();

        try {
            // An absent extra yields null here, and an unset base URL also yields null.
            path2 = getIntent().getStringExtra("result");
            main_image_str = getIntent().getStringExtra("main_image");
            lastdate_str = getIntent().getStringExtra("lastdate");
            readmore_str = getIntent().getStringExtra("readmore");
            topicdata_str = getIntent().getStringExtra("topicdata");
            notification = getIntent().getStringExtra("notification");
            SharedPreferences prefs = getApplicationContext().getSharedPreferences("API_Data", Context.MODE_PRIVATE);
            BASE_URL = prefs.getString("baseurl", null);

        } catch (Exception e) {
            Log.e("Intent get Data", " error is " + e.toString());
        }

        // Must follow the extra reads, because initializeUI uses readmore_str to decide which PDF
        // buttons to show.
        initializeUI();

        tutoriallist = this;
        try {
            // A null path2 throws here, and the catch then skips checkConnection, so the topic
            // text is never loaded.
            this.setTitle(path2.toUpperCase() + " TUTORIAL");
            lastupdate.setText("LAST UPDATED : " + lastdate_str);
            checkConnection();

        } catch (Exception e) {
            Log.e("Title issue", " error is " + e.toString());
        }

        // Tapping download never fetches directly; it always passes through the ad flow first.
        downloadpdf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showads();
            }
        });

        onlinepdf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent3 = new Intent(Tutorial.this, Pdf_view.class);
                intent3.putExtra("type", path2);
                intent3.putExtra("status", "online");
                // The online viewer receives the full remote URL.
                intent3.putExtra("result", BASE_URL + readmore_str);
                startActivity(intent3);
            }
        });

        offlinepdf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent3 = new Intent(Tutorial.this, Pdf_view.class);
                intent3.putExtra("type", path2);
                intent3.putExtra("status", "offline");
                // The offline viewer receives only the relative name, the same name DownloadFile
                // writes under tutorial_pdf.
                intent3.putExtra("result", readmore_str);
                startActivity(intent3);
            }
        });

    }

    /**
     * Each call requests a fresh video; it runs at creation, after the ad closes and after it
     * completes.
     */
    private void loadRewardedVideoAd() {
        mRewardedVideoAd.loadAd(getString(R.string.RewardedVideoAd_id),
                new AdRequest.Builder().build());
    }

    /**
     * With a loaded video, a confirm dialog shows it on Yes, and the download then starts from
     * onRewardedVideoCompleted; No just closes the dialog. Without a loaded video it falls back to
     * an interstitial.
     */
    public void showads() {
        if (mRewardedVideoAd.isLoaded()) {
            new AlertDialog.Builder(this).setIcon(R.drawable.download).setTitle("Downloading after Watch Video ")
                    .setMessage("Are you sure you want to download?")
                    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface dialog, int whichButton) {

                            Tutorial.this.mRewardedVideoAd.show();

                        }
                    })
                    .setNegativeButton("No", null).show();
        } else {
            showInterstitial();
        }
    }

    /**
     * interstitialAd3 is requested on every call, so even when nothing is ready now, a later tap
     * may find it loaded.
     */
    private void showInterstitial() {
        interstitialAd3.loadAd(new AdRequest.Builder().build());
        // The first interstitial is preferred. The download starts right after show, without
        // waiting for the ad to close.
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
            afterwatchvideo();
        } else if (interstitialAd3.isLoaded()) {
            interstitialAd3.show();
            afterwatchvideo();
        } else {
            Toast.makeText(getApplicationContext(), "File Preparing for download!!" +
                    " \n Try after 5 second", Toast.LENGTH_LONG).show();

        }
    }

    /**
     * The dialog cannot be dismissed by the user until DownloadFile reports at least 95 percent.
     */
    private void afterwatchvideo() {

        try {
            mProgressDialog = new ProgressDialog(this, R.style.PdfDownloadAlertDialogStyle);

            mProgressDialog.setMessage("Saving - " + path2 + " pdf file!!!");
            mProgressDialog.setIndeterminate(false);
            mProgressDialog.setMax(100);
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
            // Resetting the counter makes each download's percentage start from zero.
            total = 0;
            new Tutorial.DownloadFile().execute();
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
        }

    }


    private void initializeUI() {
        try {
            // The action bar may be absent, in which case the exception is ignored and no up arrow
            // appears.
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Exception e) {
        }

        onlinepdf = findViewById(R.id.online);
        offlinepdf = findViewById(R.id.offline);
        downloadpdf = findViewById(R.id.download);
        pdfaccess = findViewById(R.id.pdfaccess);

        wait3 = findViewById(R.id.progress);
        main_image = findViewById(R.id.main_image);
        topictitle = findViewById(R.id.topictitle);
        topicdata = findViewById(R.id.topicdata);
        lastupdate = findViewById(R.id.lastupdate);
        tutorial_layout = findViewById(R.id.tutorial_layout);
        // Hidden until tutoriallistdiaplay's post step has filled in the text.
        tutorial_layout.setVisibility(View.GONE);

        // An empty PDF path hides the whole PDF section. Otherwise the code checks whether the
        // file was already saved.
        if (readmore_str.equals("")) {
            pdfaccess.setVisibility(View.GONE);
        } else {
            File mFolder = null;

            try {

                // Uses the same folder choice as DownloadFile, so this existence check looks where
                // downloads are written.
                mFolder = new File(getFilesDir(), "tutorial_pdf");
                if (!mFolder.exists()) {
                    mFolder.mkdir();
                }
            } catch (Exception e) {
                // Fall back to external storage when the internal folder can't be used
                try {
                    String ExternalStorageDirectoryPath = Environment
                            .getExternalStorageDirectory()
                            .toString();

                    mFolder = new File(ExternalStorageDirectoryPath, "tutorial_pdf");


                    if (!mFolder.exists()) {
                        mFolder.mkdir();
                    }

                } catch (Exception e2) {
                    Toast.makeText(tutoriallist, "App has not access to use your Storage!!!", Toast.LENGTH_SHORT).show();

                }

            }


            File filepath = new File(mFolder, readmore_str);

            // When the saved file exists inside the folder, only the offline button is shown.
            // Otherwise the buttons keep their layout visibility.
            if (isInsideFolder(mFolder, filepath) && filepath.exists()) {
                onlinepdf.setVisibility(View.GONE);
                downloadpdf.setVisibility(View.GONE);
                offlinepdf.setVisibility(View.VISIBLE);

            }

        }

        adContainerView = findViewById(R.id.ad_view_container);

        // The banner is built in code because its size is only known once the screen width is
        // measured.
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.admob_banner));
        adContainerView.addView(adView);
        loadBanner();

    }

    private void loadBanner() {

        AdRequest adRequest =
                new AdRequest.Builder().build();

        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);
    }

    /**
     * Converts the screen width to dp for the adaptive banner; for example, 1080 pixels at density
     * 2.75 gives 392.7, truncated to 392.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = outMetrics.widthPixels;

        int adWidth = (int) (adWidthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Runs on the background thread from doInBackground. An empty topic path opens Comingsoon and
     * finishes this screen. A fetch failure arrives as the RuntimeException from readtopicdata,
     * and the toast and finish are posted to the main thread because views cannot be touched here.
     */
    public void getTutoriallist() {

        // Cleared so each fetch starts from empty text rather than appending to an earlier one.
        temptextdata = "";
        try {

            if (topicdata_str.equals("")) {
                Intent intent = new Intent(this, Comingsoon.class);
                this.startActivity(intent);
                finish();
            } else {
                readtopicdata();
            }
        } catch (Exception e) {
            runOnUiThread(new Runnable() {
                public void run() {
                    Toast.makeText(Tutorial.this, "Server Error \nPlease Submit your Query", Toast.LENGTH_LONG).show();
                    finish();
                }
            });
            Log.e("Topic Error - ", " Error is : " + e.getMessage());
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        try {
            // Without a notification extra, back simply closes the screen. With one, MainActivity
            // is started first so the user lands somewhere in the app.
            if (notification == null) {
                Log.e("BACK_EMPTY!!!!", "notification is empty!!!");
                finish();
            } else {
                Intent intent2 = new Intent(getApplicationContext(), MainActivity.class);
                startActivity(intent2);
                finish();
            }
        } catch (Exception e) {
            Log.e("BACK_ERROR!!!!", e.getMessage());
            finish();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        this.getMenuInflater().inflate(R.menu.menu_whatsapp, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case R.id.problem:
                Intent intent2 = new Intent(this, Submitissue.class);
                startActivity(intent2);
                return true;

            case R.id.home_main:
                try {
                    // Closes the other screens through their static instances. If any of them is
                    // null, the exception is logged, the remaining finishes in this block are
                    // skipped, and a fresh MainActivity is still started.
                    MainActivity.getInstance().finish();
                    Tutorialist.getInstance().finish();
                    Topiclist.getInstance().finish();

                } catch (Exception e) {
                    Log.e("Optionitem", " Error is" + e.getMessage());
                }
                Intent intent3 = new Intent(this, MainActivity.class);
                startActivity(intent3);
                finish();
                return true;


            // The up arrow mirrors the back-button handling above.
            case android.R.id.home:
                try {
                    if (notification == null) {
                        Log.e("HOME_EMPTY!!!!", "notification is empty!!!");
                        finish();
                    } else {
                        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                        startActivity(intent);
                        finish();
                    }
                } catch (Exception e) {
                    Log.e("HOME_ERROR!!!!", e.getMessage());
                    finish();
                }

                return true;

            case R.id.whatsapp:

                try {
                    // For example, a 101-character text gives len / 2 = 50, so the first 50
                    // characters are shared.
                    String msg = topicdata.getText().toString();
                    int len = msg.length();
                    Intent i = new Intent();
                    i.setAction(Intent.ACTION_SEND);
                    // Share only the first half of the topic text
                    String text = msg.substring(0, (len / 2));

                    i.putExtra(Intent.EXTRA_TEXT, text + apprpomotes);
                    i.setType("text/plain");
                    try {
                        i.setPackage("com.whatsapp");
                    } catch (Exception e) {
                        Toast.makeText(getApplicationContext(), "WhatsApp not found in your device", Toast.LENGTH_SHORT).show();
                    }
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // If no app handles the intent, startActivity throws and the outer catch only
                    // logs it.
                    startActivity(i);
                } catch (Exception e) {
                    Log.e("whatsapp", " Error is" + e.getMessage());
                }

                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }


    /**
     * getActiveNetworkInfo returns null when there is no active network, which counts as offline.
     */
    protected boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo netInfo = cm.getActiveNetworkInfo();

        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            return true;
        }
        return false;
    }


    /**
     * When offline, the Nonetowrk screen replaces this one. When online, loading happens
     * asynchronously in tutoriallistdiaplay.
     */
    public void checkConnection() {
        if (isOnline()) {
            try {
                new Tutorial.tutoriallistdiaplay().execute();

            } catch (Exception e) {
            }
        } else {
            Toast.makeText(this, "Connected to Internet to get more Functionality", Toast.LENGTH_SHORT).show();
            Intent intent = new Intent(this, Nonetowrk.class);
            this.startActivity(intent);
            finish();
        }

    }

    public static Tutorial getInstance() {
        return tutoriallist;

    }

    /**
     * Canonical paths resolve ".." and links before the prefix test. For example, the name
     * "../x.pdf" under .../tutorial_pdf resolves to .../x.pdf, which lacks the base prefix, so the
     * result is false. The appended separator keeps a sibling such as tutorial_pdf2 from matching.
     * A null folder, meaning both folder attempts failed, also gives false.
     */
    private static boolean isInsideFolder(File folder, File file) {
        if (folder == null) {
            return false;
        }
        try {
            String base = folder.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }


    /**
     * Blocking network read, called only from the background task. Each line is prefixed with a
     * newline, so lines "a" and "b" give "\na\nb". An IOException is rethrown unchecked for
     * getTutoriallist to handle.
     */
    private void readtopicdata() {

        URL topicurl;
        try {
            topicurl = new URL(BASE_URL + topicdata_str);
            BufferedReader in = new BufferedReader(new InputStreamReader(topicurl.openStream()));

            String inputLine;
            while ((inputLine = in.readLine()) != null)
                temptextdata = temptextdata + "\n" + inputLine;
            in.close();
        } catch (IOException e) {
            Log.e("Content Upload - ", " Error is : " + e.getMessage());
            throw new RuntimeException(e);
        }
    }

    /**
     * The pre step shows the spinner, the background step fetches the text, and the post step
     * renders it on the main thread. The post step runs even after a fetch failure, because
     * getTutoriallist catches the error itself.
     */
    class tutoriallistdiaplay extends AsyncTask<String, Integer, String> {

        @Override
        protected void onPreExecute() {
            wait3.setVisibility(View.VISIBLE);

        }

        @Override
        protected String doInBackground(String... arg0) {
            try {
                getTutoriallist();
            } catch (Exception e) {
                runOnUiThread(new Runnable() {
                    public void run() {
                        Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
                    }
                });
                Log.e("Background", " error is " + e.getMessage());
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {

            // The flags overload exists only from API 24. Both branches pass UlTagHandler for the
            // list tags.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                topicdata.setText(Html.fromHtml(temptextdata, Html.FROM_HTML_MODE_COMPACT, null, new UlTagHandler()));
            } else {
                topicdata.setText(Html.fromHtml(temptextdata, null, new UlTagHandler()));
            }

            if (main_image_str.equals("")) {
                main_image.setVisibility(View.GONE);
            } else {
                // If the image fails to load, Picasso shows the launcher icon instead.
                Picasso.get().load(BASE_URL + main_image_str).error(R.mipmap.ic_launcher).into(main_image);
            }

            wait3.setVisibility(View.GONE);
            tutorial_layout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onRewarded(RewardItem reward) {

    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    @Override
    public void onRewardedVideoAdClosed() {
        // Requesting the next video here means the following download tap can find one loaded.
        loadRewardedVideoAd();
    }


    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {

    }

    @Override
    public void onRewardedVideoAdLoaded() {

    }

    @Override
    public void onRewardedVideoAdOpened() {

    }

    @Override
    public void onRewardedVideoStarted() {
        Toast.makeText(this, "Ads close automatically - & Download starts", Toast.LENGTH_LONG).show();

    }

    @Override
    public void onRewardedVideoCompleted() {
        // Only a completed video starts the download. Closing the ad early fires
        // onRewardedVideoAdClosed alone, so nothing is saved.
        loadRewardedVideoAd();
        afterwatchvideo();

    }


    /**
     * Saves the PDF to local storage off the main thread, posting progress and the final state
     * back to the UI.
     */
    private class DownloadFile extends AsyncTask<String, Void, Void> {


        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
        }


        @Override
        protected Void doInBackground(String... strings) {

            File mFolder = null;

            try {

                // Same folder choice as initializeUI: internal files first, then external storage.
                mFolder = new File(getFilesDir(), "tutorial_pdf");
                if (!mFolder.exists()) {
                    mFolder.mkdir();
                }
            } catch (Exception e) {
                try {
                    String ExternalStorageDirectoryPath = Environment
                            .getExternalStorageDirectory()
                            .toString();

                    mFolder = new File(ExternalStorageDirectoryPath, "tutorial_pdf");

                    if (!mFolder.exists()) {
                        mFolder.mkdir();
                    }

                } catch (Exception e2) {
                    // Logs the first exception's message, the one from the internal-folder
                    // attempt.
                    Log.e("ExternalSave!!!", e.getMessage());

                }
            }

            File mfile = new File(mFolder, readmore_str);

            // Refuses names that resolve outside the folder and closes the progress dialog before
            // returning.
            if (!isInsideFolder(mFolder, mfile)) {
                Log.e("ERORR!!!", "Invalid file name: " + readmore_str);
                runOnUiThread(new Runnable() {
                    public void run() {
                        mProgressDialog.dismiss();
                    }
                });
                return null;
            }

            try {
                // A failure here is only logged. Opening the output stream below then fails as
                // well, and that failure ends in the cleanup path.
                mfile.createNewFile();
            } catch (IOException e) {
                Log.e("ERORR!!!",e.getMessage());
                e.printStackTrace();
            }

            boolean saved = false;
            try {
                URL url = new URL(BASE_URL + readmore_str);
                // Create the connection to server
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                connection.connect();

                InputStream inputStream = connection.getInputStream();
                FileOutputStream outputStream = new FileOutputStream(mfile);
                int totalSize = connection.getContentLength();

                // Reads up to 1 MiB per pass. The loop ends when read returns -1 at the end of the
                // stream.
                byte[] buffer = new byte[1024 * 1024];
                int finalBufferLength;
                while ((finalBufferLength = inputStream.read(buffer)) > 0) {
                    // A final copy is needed for the runnable. Progress posts queue on the main
                    // thread in the same order as the chunks.
                    final int finalBufferLength1 = finalBufferLength;
                    runOnUiThread(new Runnable() {
                        public void run() {

                            total += finalBufferLength1;
                            // Integer percent of bytes received, e.g. 512000 of 2048000 gives 25.
                            // This needs the server to report a length, since getContentLength
                            // returns -1 when none is sent; the end of the stream then completes it.
                            mProgressDialog.setProgress((int) (total * 100 / totalSize));

                            try {
                                // From 95 percent on, the user may dismiss the dialog.
                                if (mProgressDialog.getProgress() >= 95) {
                                    mProgressDialog.setCancelable(true);
                                }
                            } catch (Exception e) {
                            }

                            // With a known length, the last chunk brings the percentage to exactly
                            // 100, which shows the offline button and closes the dialog.
                            if (mProgressDialog.getProgress() == 100) {
                                Toast.makeText(Tutorial.this, "File Offline Saved!!!", Toast.LENGTH_SHORT).show();
                                offlinepdf.setVisibility(View.VISIBLE);
                                onlinepdf.setVisibility(View.GONE);
                                downloadpdf.setVisibility(View.GONE);
                                mProgressDialog.dismiss();
                            }
                        }

                    });

                    outputStream.write(buffer, 0, finalBufferLength);

                }
                outputStream.close();
                // Set only after the whole stream is copied and the file closed, so any exception
                // above leaves it false.
                saved = true;
                // With no reported length the percentage never reaches 100, so the completion UI
                // is shown here instead.
                if (totalSize < 0) {
                    runOnUiThread(new Runnable() {
                        public void run() {
                            Toast.makeText(Tutorial.this, "File Offline Saved!!!", Toast.LENGTH_SHORT).show();
                            offlinepdf.setVisibility(View.VISIBLE);
                            onlinepdf.setVisibility(View.GONE);
                            downloadpdf.setVisibility(View.GONE);
                            mProgressDialog.dismiss();
                        }
                    });
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();

            } catch (MalformedURLException e) {
                e.printStackTrace();

            } catch (IOException e) {
                e.printStackTrace();

            }
            // Any earlier failure ends here, where the dialog is closed and the user is asked to
            // retry.
            if (!saved) {
                // A partial file would pass as saved on the next visit
                mfile.delete();
                runOnUiThread(new Runnable() {
                    public void run() {
                        mProgressDialog.dismiss();
                        Toast.makeText(Tutorial.this, "Download Error \nPlease try again", Toast.LENGTH_LONG).show();
                    }
                });
            }
            return null;
        }

    }
}
