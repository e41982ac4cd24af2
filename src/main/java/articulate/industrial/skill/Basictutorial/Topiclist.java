/*
 * Shows a grid of tutorial topics fetched from a server, with an adaptive banner ad underneath.
 * onCreate reads the base URL from the "API_Data" preferences and the "type" and "result" intent
 * extras, then checks connectivity. When online, it starts a background task that enqueues a
 * Retrofit call. The response fills parallel per-topic arrays and the grid's model list. A tapped
 * cell's index is read from those same arrays to open either the Comingsoon screen or a Tutorial
 * screen.
 */
package articulate.industrial.skill.Basictutorial;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;

import articulate.industrial.skill.Api.Tutorial.Topic_Api;
import articulate.industrial.skill.Api.Tutorial.Topic_model;
import articulate.industrial.skill.Comingsoon;
import articulate.industrial.skill.Helping_class_Adapters.Model_class;
import articulate.industrial.skill.Helping_class_Adapters.RecycleAdapterwithGridmenu;
import articulate.industrial.skill.MainActivity;
import articulate.industrial.skill.Netchecking.Nonetowrk;
import articulate.industrial.skill.R;
import articulate.industrial.skill.Submitissue;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class Topiclist extends AppCompatActivity {
    private GridView gridView;
    private SearchView searchView;
    private ProgressBar wait3;
    /**
     * Parallel arrays from the server response, one entry per topic; the grid position indexes all
     * six, so their order must match the model list built from topicname.
     */
    private String[] topicname, thumbnale, topic_mainimage,lastdate, readmore, topicdata;
    private ArrayList<Model_class> profiles;
    private Model_class model_class;
    private RecycleAdapterwithGridmenu recycleAdapter;
    private String topicname_str,thumbnale_str,topic_mainimage_str,lastdate_str,readmore_str, topicdata_str,BASE_URL;
    /**
     * Set in onCreate to the newest instance so other screens can finish it through getInstance.
     */
    static Topiclist tutoriallist;
    private AdView adView;
    private FrameLayout adContainerView;
    String path2,titlename;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topiclist);
        MobileAds.initialize(this);
        try {
            // A missing "baseurl" preference yields null, which getTutoriallist later hands to
            // Retrofit.
            BASE_URL = getApplicationContext().getSharedPreferences("API_Data", MODE_PRIVATE).getString("baseurl",null);
            path2 = getIntent().getStringExtra("type");
            titlename = getIntent().getStringExtra("result");
        }catch (Exception e){
            // Only BASE_URL and path2 are reset here; titlename keeps whatever value it had.
            BASE_URL = getApplicationContext().getSharedPreferences("API_Data", MODE_PRIVATE).getString("baseurl",null);
            path2="";
        }

        tutoriallist = this;
        initilize();
        // checkConnection runs only after the title is set, so a null "result" extra throws at
        // toUpperCase, shows the exception message and skips the fetch.
        try {
            setTitle(titlename.toUpperCase() + " TOPICS");
            checkConnection();
        }catch (Exception e){
            Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();;
        }


        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The arrays stay null until the response arrives, so a tap before then throws and
                // is silently ignored.
                try {
                    topicname_str = topicname[position];
                    thumbnale_str = thumbnale[position];
                    topic_mainimage_str = topic_mainimage[position];
                    lastdate_str = lastdate[position];
                    readmore_str = readmore[position];
                    topicdata_str = topicdata[position];
                    // An empty text body for the topic means it has no content yet, so the
                    // placeholder screen is opened instead of the reader.
                    if(topicdata_str.equals("")){
                        Intent intent = new Intent(Topiclist.this, Comingsoon.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(Topiclist.this, Tutorial.class);
                        intent.putExtra("result", topicname_str);
                        intent.putExtra("main_image", topic_mainimage_str);
                        intent.putExtra("lastdate", lastdate_str);
                        intent.putExtra("readmore", readmore_str);
                        intent.putExtra("topicdata", topicdata_str);
                        startActivity(intent);
                     }

                } catch (Exception ignored) {}

            }
        });

    }
    /**
     * Starts with the grid and search box hidden and the spinner visible; the response callback
     * later reverses the grid and spinner.
     */
    private void initilize() {

        //ActionBars
        try{
            ActionBar actionBar = getSupportActionBar();
            // An absent action bar fails the assert or the next call, and the catch skips the
            // back-arrow setup.
            assert actionBar != null;
            actionBar.setDisplayHomeAsUpEnabled(true);
        }catch (Exception ignored){}
        //Enabling menu
        gridView = findViewById(R.id.gv_menu);
        gridView.setEnabled(true);
        searchView = findViewById(R.id.searchview);
        searchView.setVisibility(View.GONE);
        searchView.setQueryHint("Enter Topic hint..");
        wait3 = findViewById(R.id.progress);
        gridView.setVisibility(View.GONE);
        wait3.setVisibility(View.VISIBLE);
        profiles = new ArrayList<>();


        adContainerView = findViewById(R.id.ad_view_container);
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.admob_banner));
        // The AdView must be in the container before loadBanner sizes and loads it.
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


    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Converts the screen width to density-independent pixels, e.g. 1080 px at density 2.625
        // gives 1080 / 2.625 = 411.4, truncated to 411.
        int adWidth = (int) (widthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }



    /**
     * Builds a fresh Retrofit client on each call and logs full request and response bodies.
     * Retrofit rejects a null base URL or one without a trailing slash, and that exception
     * surfaces in the background task's catch.
     */
    public void getTutoriallist() {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        httpClient.addInterceptor(logging);
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .client(httpClient.build())
                .build();
        Topic_Api topic_api = retrofit.create(Topic_Api.class);
        // path2 selects which topic set the server returns.
        Call<Topic_model> modelCall = topic_api.getData(path2);
        // enqueue runs the request on OkHttp's own thread, and Retrofit on Android delivers these
        // callbacks on the main thread, so views can be touched here.
        modelCall.enqueue(new Callback<Topic_model>() {
            @Override
            public void onResponse(Call<Topic_model> call, Response<Topic_model> response) {
                if (response.isSuccessful()) {
                    Topic_model tutoriallist_model = response.body();
                    try{
                        if (tutoriallist_model != null) {
                            topicname = tutoriallist_model.getTitlename();
                            topic_mainimage = tutoriallist_model.getImageslink();
                            readmore = tutoriallist_model.getReadmorelink();
                            lastdate = tutoriallist_model.getLastupdated();
                            topicdata = tutoriallist_model.getTextData();
                            thumbnale=tutoriallist_model.getThumbnale();
                            // lastdate and thumbnale must be at least as long as topicname.
                            // Otherwise an index exception is logged, and the items already added
                            // stay on screen.
                            for(int i = 0; i < topicname.length; i++)
                            {
                                model_class = new Model_class();
                                model_class.setFullname(topicname[i]);
                                model_class.setDescription(lastdate[i]);
                                // Thumbnails are served as paths relative to the same base URL
                                // used for the API.
                                model_class.setItemimage(BASE_URL+thumbnale[i]);
                                profiles.add(model_class);
                                // The adapter is rebuilt over the growing list on each pass, and
                                // the search listener is bound to whichever adapter exists at the
                                // time.
                                recycleAdapter = new RecycleAdapterwithGridmenu(Topiclist.this, profiles);
                                gridView.setAdapter(recycleAdapter);
                                filterview();
                                gridView.setVisibility(View.VISIBLE);
                                wait3.setVisibility(View.GONE);
                            }
                        }

                    }catch (Exception e){
                        Log.e("Api Message", " error is " + e.toString());
                    }

                } else {
                    Intent intent = new Intent(Topiclist.this, Comingsoon.class);
                    startActivity(intent);
                    finish();
                }
            }

            @Override
            public void onFailure(Call<Topic_model> call, Throwable t) {
                // Network or parsing failures close this screen after the toast, leaving the user
                // on the previous screen.
                Toast.makeText(Topiclist.this, "Server Error \nPlease Submit your Query", Toast.LENGTH_LONG).show();
                finish();
            }
        });
    }

    /**
     * Filters on both submit and each keystroke; returning false leaves SearchView's default
     * handling in place.
     */
    private void filterview() {
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                recycleAdapter.getFilter().filter(query);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                recycleAdapter.getFilter().filter(newText);
                return false;
            }
        });
    }



    public void onBackPressed(){
        super.onBackPressed();
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        this.getMenuInflater().inflate(R.menu.menu_onlyhome,menu);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The back arrow only closes this screen. The home item also finishes the MainActivity and
        // Tutorialist instances before starting a new MainActivity. The problem item opens
        // Submitissue on top of this screen.
        switch (id){
            case android.R.id.home:
                finish();
                return true;
            case R.id.home_main:
                try{
                    // Either getInstance may return null or an already-finished activity; any
                    // exception is logged, and navigation home still proceeds.
                    MainActivity.getInstance().finish();
                    Tutorialist.getInstance().finish();
                }catch (Exception e){
                    Log.e("Optionitem", " Error is" + e.getMessage());
                }
                startActivity(new Intent(Topiclist.this, MainActivity.class));
                finish();
                return true;
            case R.id.problem:
                startActivity(new Intent(Topiclist.this, Submitissue.class));
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    protected boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager)
                getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no default network, which counts as
        // offline here.
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }

    public void checkConnection() {
        if (isOnline()) {
            try {
                tutoriallistdiaplay tutos = new tutoriallistdiaplay();
                tutos.execute();
            } catch (Exception ignored) {}
        } else {
            Toast.makeText(this, "Connected to Internet to get more Functionality", Toast.LENGTH_SHORT).show();
            startActivity(new Intent(Topiclist.this, Nonetowrk.class));
            // Finishing leaves only the no-network screen, so returning from it does not come back
            // to an empty grid.
            finish();
        }
    }

    /**
     * doInBackground only builds the client and enqueues the call, which returns at once. The
     * network work happens on OkHttp's thread, so onPostExecute has nothing to do.
     */
    class tutoriallistdiaplay extends AsyncTask<String, Integer,String> {
        @Override
        protected void onPreExecute() {
            wait3.setVisibility(View.VISIBLE);
        }
        @Override
        protected String doInBackground(String... params) {
            try{
                getTutoriallist();
            }catch(Exception e){
                e.printStackTrace();
                Log.e("Background", " error is "+e.toString());
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {

        }
    }

    /**
     * Returns null until the first onCreate has run.
     */
    public static Topiclist getInstance(){
        return tutoriallist;
    }
}
