/*
 * Shows a searchable list of downloadable templates fetched from a server, and downloads the one
 * the user taps after an ad. onCreate reads the base URL from the "API_Data" preferences and the
 * intent extras, then builds the UI. checkConnection either opens the offline screen or starts a
 * task that calls getEngineering, whose Retrofit callback fills the list. A tap stores downloadurl
 * and filename and goes through showads. The rewarded video or interstitial reveals downloadok,
 * whose click runs getaccess, the permission check and downloadFile.
 */
package articulate.industrial.skill;

import android.Manifest;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import articulate.industrial.skill.Api.Tutorial.Tutorial_list_Api;
import articulate.industrial.skill.Api.Tutorial.Tutorial_list_model;
import articulate.industrial.skill.Helping_class_Adapters.Model_class;
import articulate.industrial.skill.Helping_class_Adapters.RecycleAdapterImagetext;
import articulate.industrial.skill.Netchecking.Nonetowrk;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.util.ArrayList;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import pl.droidsonroids.gif.GifImageView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Implements the adapter's row-click callback and the rewarded video listener, so list taps and ad
 * events both arrive in this activity.
 */
public   class Template extends AppCompatActivity  implements
        RecycleAdapterImagetext.Onclicklisten, RewardedVideoAdListener {


    /**
     * Value of the "type" extra, passed to the API's getData call to pick which list the server
     * returns.
     */
    private String apilink;
    private Model_class model_class;
    private ArrayList<Model_class> profiles;
    private RecyclerView recyclerView;
    private RecycleAdapterImagetext recycleAdapter;
    private GifImageView nonet;
    private String BASE_URL;
    /**
     * Parallel arrays from the response where index i of each describes one row; templatelink and
     * templateimage must be at least as long as templatename, or the fill loop throws and the
     * catch logs it.
     */
    private String[] templatename,templateimage,templatelink;
    /**
     * downloadurl and filename are set by OnClick and read later by getaccess and downloadFile, so
     * they hold the most recently tapped row until another tap replaces them.
     */
    private String downloadurl,filename,titlename;
    /**
     * interstitialAd is loaded once in onCreate; interstitialAd3 is only requested inside
     * showInterstitial, so it serves as a second chance on a later tap.
     */
    private InterstitialAd interstitialAd,interstitialAd3;
    private RewardedVideoAd mRewardedVideoAd;
    private FrameLayout adContainerView;
    private static final int PERMISSION_REQUEST_CODE = 100;
    private SearchView searchView;
    private AdView adView;
    private Button downloadok;
    private ProgressBar wait3;
    /**
     * Non-null when the activity was opened with a "notification" extra; back and up then start
     * MainActivity instead of only closing.
     */
    private String notification;


    /**
     * Set at the end of onCreate and returned by getInstance, so it refers to the most recently
     * created Template.
     */
    static  Template tutoriallist;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.solution);

        MobileAds.initialize(this);
        interstitialAd = new InterstitialAd(this);
        interstitialAd3 = new InterstitialAd(this);

        interstitialAd.setAdUnitId(getString(R.string.admob_fullpage));
        interstitialAd.loadAd(new AdRequest.Builder().build());
        interstitialAd3.setAdUnitId(getString(R.string.admob_fullpage3));
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        // The listener is attached before the first load so that completion and close callbacks
        // reach this activity.
        mRewardedVideoAd.setRewardedVideoAdListener(this);
        loadRewardedVideoAd();

        try {
            SharedPreferences sharedPrefs = getApplicationContext().getSharedPreferences(
                    "API_Data", Context.MODE_PRIVATE);
            BASE_URL = sharedPrefs.getString("baseurl",  null);
            Intent intent = getIntent();
            apilink = intent.getStringExtra("type");
            titlename = intent.getStringExtra("result");
            notification = intent.getStringExtra("notification");

        } catch(Exception e){
            SharedPreferences sharedPrefs = getApplicationContext().getSharedPreferences(
                    "API_Data", Context.MODE_PRIVATE);
            BASE_URL = sharedPrefs.getString("baseurl",  null);
            titlename= "";
        }

        // Must run before checkConnection, which changes the visibility of nonet, searchView,
        // wait3 and recyclerView that this assigns.
        initializeUI();

        // A missing "result" extra leaves titlename null; the NullPointerException is caught and
        // logged, and the default title stays.
        try {
            setTitle(titlename.toUpperCase() + " LIBRARY");
        } catch (Exception e) {
            Log.e("Title or Topic List", " error is " + e.toString());
        }
        checkConnection();
        Template.tutoriallist = this;
        // Shown only by afterwatchvideo. It downloads whatever the last OnClick stored in filename
        // and downloadurl, then closes the activity. Without storage permission the activity stays
        // open for the answer, and onRequestPermissionsResult downloads once it is granted.
        downloadok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getaccess();
                searchView.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.VISIBLE);
                downloadok.setVisibility(View.GONE);
                if (ContextCompat.checkSelfPermission(Template.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    finish();
                }

            }
        });

    }

    private void loadRewardedVideoAd() {
        mRewardedVideoAd.loadAd(getString(R.string.RewardedVideoAd_id),
                new AdRequest.Builder().build());
    }

    /**
     * Prefers the rewarded video and asks for confirmation first; the download button then appears
     * from onRewardedVideoCompleted. If no video is loaded yet, it falls back to an interstitial.
     */
    public void showads(){
        if (mRewardedVideoAd.isLoaded()) {
            new AlertDialog.Builder(this)
                    .setIcon(R.drawable.download)
                    .setTitle("Downloading after Watch Video ")
                    .setMessage("Are you sure you want to download?")
                    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            mRewardedVideoAd.show();
                        }
                    })
                    .setNegativeButton("No", null).show();


        }else{
            showInterstitial();
        }
    }

    /**
     * Starts loading interstitialAd3 on every call, so a tap made before any interstitial is ready
     * only shows the toast, and a later tap may find interstitialAd3 ready. Either interstitial
     * reveals the download button as soon as show is called, without waiting for the ad to close.
     */
    private void showInterstitial() {
        interstitialAd3.loadAd(new AdRequest.Builder().build());
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
            afterwatchvideo();
        } else if(interstitialAd3.isLoaded()) {
            interstitialAd3.show();
            afterwatchvideo();

        }else{
            Toast.makeText(getApplicationContext(), "File Preparing for download!! \n Try after 5 second", Toast.LENGTH_LONG).show();
        }

    }
    /**
     * Builds a Retrofit client for BASE_URL that logs full request and response bodies, asks for
     * the list named by apilink, and fills the RecyclerView from the answer. enqueue returns at
     * once; Retrofit later runs onResponse or onFailure on the main thread.
     */
    public void getEngineering() {

        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        httpClient.addInterceptor(interceptor);

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create()) //Here we are using the GsonConverterFactory to directly convert json data to object
                .client(httpClient.build())
                .build();

        final Tutorial_list_Api api = retrofit.create(Tutorial_list_Api.class);
        Call<Tutorial_list_model> call = api.getData(apilink);
        call.enqueue(new Callback<Tutorial_list_model>() {
            @Override
            public void onResponse(Call<Tutorial_list_model> call, Response<Tutorial_list_model> response) {
                // A non-2xx status opens Comingsoon and closes this screen; a 2xx with an empty
                // body changes nothing, so the spinner stays visible.
                if (response.isSuccessful()) {
                    Tutorial_list_model jsonList = response.body();
                    if (jsonList != null) {
                        try {

                            templatename = jsonList.getTutorialname();
                            templateimage = jsonList.getTutorialimagelink();
                            templatelink = jsonList.getTutorialtopiclink();


                            // Each row shows templatename[i], keeps templatelink[i] in its
                            // description field (which OnClick reads back as the download path),
                            // and loads its image from BASE_URL joined directly to
                            // templateimage[i]. For example, base B and image path P give B+P with
                            // no separator added.
                            for (int i = 0; i < templatename.length; i++) {
                                model_class = new Model_class();

                                model_class.setFullname(templatename[i]);
                                model_class.setDescription(templatelink[i]);
                                model_class.setItemimage(BASE_URL+templateimage[i]);
                                profiles.add(model_class);
                                // The adapter is rebuilt on every pass and filterview rebinds the
                                // search listener to it, so after the loop both refer to the
                                // adapter that holds every row.
                                recycleAdapter = new RecycleAdapterImagetext(Template.this, profiles, Template.this);
                                recyclerView.setAdapter(recycleAdapter);
                                filterview();

                                searchView.setVisibility(View.VISIBLE);
                                wait3.setVisibility(View.GONE);

                            }

                        } catch (Exception e) {
                            Log.e("Api Message", " error is " + e.toString());
                        }
                    }
                } else {
                    Intent intent = new Intent(Template.this, Comingsoon.class);
                    startActivity(intent);
                    finish();
                }
            }

            @Override
            public void onFailure(Call<Tutorial_list_model> call, Throwable t) {
                Toast.makeText(Template.this, "Server Error", Toast.LENGTH_LONG).show();
                finish();
            }

        });
    }
    /**
     * Submitting and every keystroke both run the adapter's filter on the query; returning false
     * leaves SearchView's default handling in place.
     */
    private void filterview() {

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                recycleAdapter.getFilter().filter(s);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                recycleAdapter.getFilter().filter(s);
                return false;
            }
        });
    }
    /**
     * The download button starts invisible and the spinner visible; afterwatchvideo and the
     * response handler change them later.
     */
    private void initializeUI() {
        try {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true); //optional for icon back
        }catch (Exception ignored){ }
        recyclerView = findViewById(R.id.recycle3);
        searchView = findViewById(R.id.searchview);
        wait3 = findViewById(R.id.wait3);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        profiles = new ArrayList<Model_class>();
        downloadok = findViewById(R.id.downloadok);
        downloadok.setVisibility(View.INVISIBLE);
        wait3.setVisibility(View.VISIBLE);



        nonet = findViewById(R.id.nonet1);

        adContainerView = findViewById(R.id.ad_view_container);

        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.admob_banner2));
        adContainerView.addView(adView);
        loadBanner();
    }

    private void loadBanner() {
        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder().build();

        // Initiate a request to load an ad.

        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);
    }

    /**
     * Converts the window width from pixels to density-independent units because the adaptive
     * banner takes its width in dp; for example, 1080 px at density 3.0 gives 360.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Reads the tapped row back from its views rather than from profiles, so the data matches the
     * row that was on screen. The description text holds the relative file path.
     */
    @Override
    public void OnClick(int position) {
        View view1 = recyclerView.findViewHolderForAdapterPosition(position).itemView;

        String downloadlink = ((TextView) view1.findViewById(R.id.description)).getText().toString();
        downloadurl = BASE_URL+downloadlink;

        // Copied into the field because getaccess and downloadFile run only after the ad and read
        // this.filename.
        String filename = ((TextView) view1.findViewById(R.id.name)).getText().toString();
        this.filename = filename;
        showads();

    }
    /**
     * Below Android 6.0 the write permission is granted at install, so the download starts at
     * once. Otherwise it starts only if the permission is already held; if not, the answer to the
     * request arrives in onRequestPermissionsResult.
     */
    private void getaccess() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            downloadFile(getApplicationContext(), filename + "_by_Industrial_Skill_app","",downloadurl);
            Toast.makeText(getApplicationContext(), "Your Downloading start", Toast.LENGTH_SHORT).show();
        } else {
            //Runtime Permissions check
            if (checkPermission()) {
                //Permission granted already
                downloadFile(getApplicationContext(), filename + "_by_Industrial_Skill_app","",downloadurl);
                Toast.makeText(getApplicationContext(), "Your Downloading start", Toast.LENGTH_SHORT).show();
            } else {
                requestPermission(); // Code for permission
            }
        }
    }
    /**
     * Shows a toast on every check that finds the permission missing, before any request is made.
     */
    private boolean checkPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            Toast.makeText(getApplicationContext(), "Provide Manual excess to download File", Toast.LENGTH_LONG).show();
            return false;
        }
    }
    /**
     * When the system says a rationale should be shown, because the user denied before, only a
     * toast appears and no new request is made. Otherwise the permission dialog opens with
     * PERMISSION_REQUEST_CODE.
     */
    private void requestPermission() {

        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

            Toast.makeText(this, "Write External Storage permission denied. Please allow this permission in App Settings.", Toast.LENGTH_LONG).show();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE);
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                // An empty grantResults means the request was interrupted, so it counts as denied.
                // A grant starts the download that asked for it and closes the activity.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(getApplicationContext(), "Permission Granted", Toast.LENGTH_LONG).show();
                    Log.e("value", "Permission Granted, Now you can use local drive .");
                    getaccess();
                    finish();
                } else {
                    Toast.makeText(getApplicationContext(), "Permission Denied,Please try again", Toast.LENGTH_LONG).show();
                    Log.e("value", "Permission Denied, You cannot use local drive .");
                }
                break;
        }
    }
    /**
     * Name of the public Downloads directory, used as the destination folder for every download.
     */
    String name = Environment.DIRECTORY_DOWNLOADS;
    /**
     * Enqueues a DownloadManager request and returns its id. destinationDirectory is parsed as the
     * URL to fetch, and the saved file name is built from the filename field plus a fixed suffix
     * and .xlsx.
     */
    public  long downloadFile(Context context, String fileName, String fileExtension, String destinationDirectory) {
        DownloadManager downloadmanager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        Uri uri = Uri.parse(destinationDirectory);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        // VISIBILITY_VISIBLE shows a notification while the download runs; it goes away when the
        // download finishes.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
        try {

            request.setDestinationInExternalPublicDir(name,filename+"_by_Articulate_solution.xlsx");
        }catch (Exception e){
            request.setDestinationInExternalPublicDir(name,filename+"_by_Articulate_solution.xlsx");
        }
        request.setDescription(filename+"_by_Articulate_solution");
        return downloadmanager.enqueue(request);
    }

    /**
     * Connected and still-connecting both count as online; no active network returns false.
     */
    protected boolean isOnline()
    {
        ConnectivityManager cm =
                (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnectedOrConnecting())
        {
            return true;
        }
        return false;
    }

    /**
     * When offline, the Nonetowrk screen replaces this activity, so no request is made.
     */
    public void checkConnection() {
        boolean res = isOnline();
        if(res == true)
        {
            nonet.setVisibility(View.INVISIBLE);
            searchView.setVisibility(View.VISIBLE);
            wait3.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.VISIBLE);

            // The task only calls getEngineering, which enqueues the request and returns; results
            // arrive through Retrofit callbacks, not through onPostExecute.
            new  displayquizsubjectlistbyAPI() .execute();
        }
        else {
            Toast.makeText(this, "Connected to Internet to get more Functionality", Toast.LENGTH_SHORT).show();
            Intent nonet = new Intent(Template.this, Nonetowrk.class);
            startActivity(nonet);
            finish();
        }
    }

    /**
     * doInBackground runs off the main thread but only builds and enqueues the call, so its catch
     * sees only setup errors such as a base URL Retrofit rejects.
     */
    class displayquizsubjectlistbyAPI extends AsyncTask<String, Integer,String> {
        @Override
        protected void onPreExecute() {
            wait3.setVisibility(View.VISIBLE);
        }

        @Override
        protected String doInBackground(String... strings) {
            try {

                getEngineering();


            } catch (Exception e) {
                e.printStackTrace();
                Log.e("Background", " error is " + e.toString());

            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {

        }
    }

    /**
     * Without a notification extra the activity just closes back to its caller; when it was opened
     * from a notification, MainActivity is started first so the user lands inside the app.
     */
    @Override
    public void onBackPressed() {
        try {
            if (notification == null) {
                Log.e("BACK_EMPTY!!!!","notification is empty!!!");
                finish();
            } else {
                startActivity(new Intent(getApplicationContext(), MainActivity.class));
                finish();
            }
        }catch (Exception e){
            Log.e("BACK_ERROR!!!!",e.getMessage());
            finish();
        }

    }

    /**
     * The up button follows the same rule as onBackPressed.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                try {
                    if (notification == null) {
                        Log.e("HOME_EMPTY!!!!","notification is empty!!!");
                        finish();
                    } else {
                        startActivity(new Intent(getApplicationContext(), MainActivity.class));
                        finish();
                    }
                }catch (Exception e){
                    Log.e("HOME_ERROR!!!!",e.getMessage());
                    finish();
                }
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
    /**
     * Returns null until a Template has run onCreate.
     */
    public static Template getInstance() {
        return tutoriallist;
    }
    @Override
    public void onRewardedVideoAdLoaded() {

    }

    @Override
    public void onRewardedVideoAdOpened() {

    }

    @Override
    public void onRewardedVideoStarted() {
        // Warns that the download follows the video, since completion reveals the download button.
        Toast.makeText(this, "Ads close automatically - & Download starts", Toast.LENGTH_LONG).show();
    }

    /**
     * Hides the list and the search box and leaves only the download button, so the next step is
     * that button's click.
     */
    private void afterwatchvideo() {
        downloadok.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        searchView.setVisibility(View.GONE);
    }

    @Override
    public void onRewardedVideoAdClosed() {
        // Reloads so the next tap can offer a video again; closing the video without completing it
        // does not reveal the button.
        loadRewardedVideoAd();
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {

    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {

    }

    @Override
    public void onRewardedVideoCompleted() {
        // Completion reveals the download button, and reloading prepares a video for the next tap.
        loadRewardedVideoAd();
        afterwatchvideo();

    }

}
