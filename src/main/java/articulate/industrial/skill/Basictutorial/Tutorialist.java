/*
 * Shows a grid of tutorial modules loaded from a server and sends a tapped module to its next
 * screen. onCreate reads the "type" and "result" extras and the stored base URL, then initilize
 * builds the views and banner ad. After that, checkConnection either starts the background task
 * that calls getTutoriallist or opens the offline screen. The Retrofit callback turns three
 * parallel arrays into profiles, attaches the grid adapter and search filter, and swaps the
 * progress bar for the grid. The click listener reads the tapped entry's description and name and
 * picks the next activity from the screen title.
 */
package articulate.industrial.skill.Basictutorial;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;

import articulate.industrial.skill.Animation_Formula.Animationlist;
import articulate.industrial.skill.Api.Tutorial.Tutorial_list_Api;
import articulate.industrial.skill.Api.Tutorial.Tutorial_list_model;
import articulate.industrial.skill.Comingsoon;
import articulate.industrial.skill.Helping_class_Adapters.Model_class;
import articulate.industrial.skill.Helping_class_Adapters.RecycleAdapterwithGridmenu_1;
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

public class Tutorialist extends AppCompatActivity {
    private GridView gridView;
    /**
     * The "type" extra, sent as the argument of api.getData; set to "" only if reading the extras
     * throws.
     */
    String path2;
    /**
     * Read from the "API_Data" preferences with a null default; used as the Retrofit base and as
     * the prefix of every image link.
     */
    String BASE_URL;
    private Model_class model_class;
    /**
     * Backing list for the grid adapter; the click listener indexes it by the tapped position.
     */
    private ArrayList<Model_class> profiles;
    private RecycleAdapterwithGridmenu_1 recycleAdapter;
    private SearchView searchView;
    /**
     * tutorialname, tutorialtopiclink and tutorialimagelink are parallel: index i of each
     * describes one grid entry, and the loop length comes from tutorialname alone.
     */
    private String[] tutorialname;
    private String[] tutorialtopiclink;
    private String[] tutorialimagelink;
    private String topiclist;
    /**
     * Set to this in onCreate and returned by getInstance, so it holds the most recently created
     * instance.
     */
    static Tutorialist tutoriallist;
    private String tutorialsname;
    /**
     * The "result" extra; it forms the title and chooses which activity a tapped entry opens.
     */
    String titlename;
    private FrameLayout adContainerView;
    private AdView adView;
    private ProgressBar  wait3;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tutoriallist);
        MobileAds.initialize(Tutorialist.this);
        try {
            path2 = getIntent().getStringExtra("type");
            titlename = getIntent().getStringExtra("result");
            SharedPreferences sharedPreferences =  getApplicationContext().getSharedPreferences("API_Data", Context.MODE_PRIVATE);
            BASE_URL = sharedPreferences.getString("baseurl",null);
        } catch (Exception e) {
            SharedPreferences sharedPreferences =  getApplicationContext().getSharedPreferences("API_Data", Context.MODE_PRIVATE);
            BASE_URL = sharedPreferences.getString("baseurl",null);
            path2 = "";
        }
        // Stored before initilize so getInstance already returns this screen while it loads.
        tutoriallist = this;
        initilize();
        // The title gets a " MODULES" suffix, so "Basic Tutorial" shows as "BASIC TUTORIAL
        // MODULES". If titlename is null, toUpperCase throws, checkConnection is skipped and only
        // the toast appears.
        try {
            setTitle(titlename.toUpperCase()+" MODULES");
            checkConnection();
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
        }
        // The listener can be set after checkConnection because the list arrives later through an
        // asynchronous callback.
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                try {
                    topiclist = profiles.get(i).getDescription().toString();
                    tutorialsname = profiles.get(i).getFullname().toString();
                    // An entry with an empty description has no content behind it and opens
                    // Comingsoon instead.
                    if(topiclist.equals("")){
                        Intent intent = new Intent(Tutorialist.this, Comingsoon.class);
                        startActivity(intent);
                    }else{
                        Intent intent;
                        // These four titles open Animationlist and every other title opens
                        // Topiclist. Only the quiz lowercases the name, so a tapped "Gear Basics"
                        // is passed on as "gear basics".
                        if(titlename.equals("Industrial Animation")){
                            intent = new Intent(Tutorialist.this, Animationlist.class);
                        }else if(titlename.equals("Engineering Quiz")){
                            intent = new Intent(Tutorialist.this, Animationlist.class);
                            tutorialsname = tutorialsname.toLowerCase();
                        }else if(titlename.equals("Engineering Terminology")){
                            intent = new Intent(Tutorialist.this, Animationlist.class);
                        }else if(titlename.equals("Engineering Formulas")){
                            intent = new Intent(Tutorialist.this, Animationlist.class);
                        }else{
                            intent = new Intent(Tutorialist.this, Topiclist.class);
                        }

                        // The next screen receives the module title as "module", the description
                        // as "type" and the entry name as "result".
                        intent.putExtra("module", titlename);
                        intent.putExtra("type", topiclist);
                        intent.putExtra("result", tutorialsname);
                        startActivity(intent);
                    }
                }catch (Exception ignored){
                }
            }
        });
    }

    /**
     * Prepares the loading state: the grid and search view are hidden, the progress bar is shown
     * and profiles is emptied before any network call can add to it.
     */
    private void initilize() {
        try {
            // getSupportActionBar can return null; the try lets the screen open without the up
            // arrow.
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Exception ignored) {
        }
        gridView = findViewById(R.id.gv_menu);
        gridView.setEnabled(true);
        searchView=findViewById(R.id.searchview);
        searchView.setVisibility(View.GONE);
        searchView.setQueryHint("Enter Topic hint..");

        wait3=findViewById(R.id.progress);

        gridView.setVisibility(View.GONE);
        wait3.setVisibility(View.VISIBLE);
        profiles = new ArrayList<>();
        //Ads
        adContainerView = findViewById(R.id.ad_view_container);
        // The banner is created in code so its unit id and adaptive size can be set before it is
        // added and loaded.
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
     * Converts the screen width from pixels to dp for the adaptive banner, for example 1080 px at
     * density 2.75 gives 392 after truncation.
     */
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        int adWidth = (int) (widthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
    /**
     * Builds a new client on each call, logging full request and response bodies, and enqueues the
     * request, so it returns before any data arrives.
     */
    public void getTutoriallist() {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        OkHttpClient.Builder client = new OkHttpClient.Builder();
        client.addInterceptor(interceptor);
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .client(client.build())
                .build();
        Tutorial_list_Api api = retrofit.create(Tutorial_list_Api.class);
        Call<Tutorial_list_model> call = api.getData(path2);
        call.enqueue(new Callback<Tutorial_list_model>() {
            @Override
            public void onResponse(Call<Tutorial_list_model> call, Response<Tutorial_list_model> response) {
                if (response.isSuccessful()) {
                    Tutorial_list_model tutorialist = response.body();
                    if (tutorialist != null) {
                        try {
                            tutorialname = tutorialist.getTutorialname();
                            tutorialtopiclink = tutorialist.getTutorialtopiclink();
                            tutorialimagelink = tutorialist.getTutorialimagelink();
                            // Each pass adds one item, rebuilds the adapter and rebinds the
                            // filter, so the grid appears after the first item. A shorter link or
                            // image array stops the loop with an exception that is only logged,
                            // and the items added so far stay shown.
                            for (int i = 0; i < tutorialname.length; i++) {
                                model_class = new Model_class();
                                model_class.setFullname(tutorialname[i]);
                                model_class.setDescription(tutorialtopiclink[i]);
                                // The image URL is the base URL joined directly to the server's
                                // relative path, for example a base ending in "/" followed by
                                // "img/a.png".
                                model_class.setItemimage(BASE_URL+tutorialimagelink[i]);

                                profiles.add(model_class);
                                recycleAdapter = new RecycleAdapterwithGridmenu_1(Tutorialist.this, profiles);
                                gridView.setAdapter(recycleAdapter);
                                filterview();
                                gridView.setVisibility(View.VISIBLE);
                                wait3.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {

                            Log.e("Api Message", " error is " + e.toString());
                        }
                    }
                } else {
                    // A non-2xx reply sends the user to Comingsoon and closes this list.
                    Intent intent = new Intent(Tutorialist.this, Comingsoon.class);
                    startActivity(intent);finish();
                }
            }

            @Override
            public void onFailure(Call<Tutorial_list_model> call, Throwable t) {
                // A network or parsing failure shows its message and closes the screen.
                Toast.makeText(Tutorialist.this, "Server Error \n" + t.getMessage(), Toast.LENGTH_LONG).show();
                finish();
            }
        });
    }
    /**
     * onPreExecute shows the progress bar, and doInBackground only enqueues the request, so the
     * task ends before the reply; onPostExecute does nothing.
     */
    class tutoriallistdiaplay extends AsyncTask<String, Integer, String> {
        protected void onPreExecute() {
            wait3.setVisibility(View.VISIBLE);
        }

        protected String doInBackground(String... urls) {
            try {
                getTutoriallist();
            } catch (Exception e) {

                e.printStackTrace();
                Log.e("Background"," error is "+e.toString());
            }
            return null;
        }

        protected void onPostExecute(String result) {
        }
    }
    /**
     * Both a submitted query and each text change go to the current adapter's filter; returning
     * false leaves the SearchView's default handling in place.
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
    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // super.onBackPressed already finishes by default, and the extra finish also ends the
        // screen if the default behavior changes.
        finish();
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_onlyhome, menu);
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                // back
                finish();
                return true;
            // Finishes the MainActivity instance held by its static getter, starts a new one and
            // closes this screen.
            case R.id.home_main:

                Intent i = new Intent(this, MainActivity.class);

                MainActivity.getInstance().finish();
                startActivity(i);
                finish();
                return true;
            case R.id.problem:
                Intent problem = new Intent(this, Submitissue.class);
                startActivity(problem);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
    /**
     * Reports offline when there is no active network, otherwise whether that network is connected
     * or connecting.
     */
    protected boolean isOnline() {
        ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        @SuppressLint("MissingPermission") NetworkInfo netInfo = conMgr.getActiveNetworkInfo();
        if (netInfo == null) {
            return false;
        }
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }
    /**
     * Loads the list when online; otherwise it shows a toast, opens Nonetowrk and finishes, so no
     * request is made.
     */
    public void checkConnection() {
        if (isOnline()) {
            try{
                new tutoriallistdiaplay().execute();
            }catch(Exception ignored){
            }
        }
        else {
            // No internet connection: show the offline screen
            Toast.makeText(this, "Connected to Internet to get more Functionality", Toast.LENGTH_SHORT).show();
            Intent i = new Intent(this,Nonetowrk.class);
            startActivity(i);finish();
        }

    }
    /**
     * Returns null before any instance has been created, and can return an instance that has
     * already finished.
     */
    public static Tutorialist getInstance() {
        return tutoriallist;
    }
}
