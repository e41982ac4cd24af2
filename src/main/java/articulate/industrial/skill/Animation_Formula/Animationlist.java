/*
 * Lists the topics of one module and subject, fetched from a server, in a searchable list under an
 * adaptive banner ad, and opens the matching detail screen for a tapped row. onCreate reads the
 * module name, the subject ("result") and the endpoint ("type") from the intent and the base URL
 * from preferences. It then builds the views, publishes itself through a static field and calls
 * checkConnection. That starts an AsyncTask which picks one of three Retrofit fetches by module
 * name. Each fetch fills the shared profiles list, rebuilds the adapter, wires the search box and
 * hides the spinner; OnClick then routes by module name to Animation, Termlist or Activity_quiz.
 */
package articulate.industrial.skill.Animation_Formula;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

import android.annotation.SuppressLint;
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
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import articulate.industrial.skill.Api.Quiz.Content_Api;
import articulate.industrial.skill.Api.Quiz.Content_model;
import articulate.industrial.skill.Api.Tutorial.Tutorial_list_Api;
import articulate.industrial.skill.Api.Tutorial.Tutorial_list_model;
import articulate.industrial.skill.Basictutorial.Tutorialist;
import articulate.industrial.skill.Comingsoon;
import articulate.industrial.skill.Helping_class_Adapters.Model_class;
import articulate.industrial.skill.Helping_class_Adapters.RecycleAdapter;
import articulate.industrial.skill.MainActivity;
import articulate.industrial.skill.Netchecking.Nonetowrk;
import articulate.industrial.skill.Quiz.Activity_quiz;
import articulate.industrial.skill.R;
import articulate.industrial.skill.Submitissue;
import articulate.industrial.skill.Terminology.Termlist;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Objects;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class Animationlist extends AppCompatActivity implements RecycleAdapter.Onclicklisten {

    /**
     * Set in onCreate to the newest instance and never cleared here, so other screens can close
     * this one through getInstance. It stays null until the first onCreate.
     */
    static Animationlist tutoriallist;
    RecyclerView recyclerView;
    /**
     * path2 holds the subject name from the intent and is used both as the title and as the key
     * matched against subjects in the response. getapilink is the endpoint path handed to each API
     * call.
     */
    String BASE_URL, path2, getapilink, modulename, animation_name, apilinkdata;
    /**
     * animationname and animationlink are parallel arrays from the animation list response, read
     * at the same index.
     */
    String[] animationname, animationlink, subject;
    /**
     * Indexed as [subject][topic] and parallel to subject, so row i of topics, apilink and
     * imagelink belongs to subject[i].
     */
    String[][] topics, apilink, imagelink;
    SearchView searchView;
    RecycleAdapter recycleAdapter;
    /**
     * Backing list handed to every adapter built in the fetch callbacks. Rows are only appended,
     * never removed here.
     */
    ArrayList<Model_class> profiles;
    Model_class model_class;
    ProgressBar wait3;
    private FrameLayout adContainerView;
    private AdView adView;

    /**
     * Returns null before any Animationlist has been created, so callers must expect null.
     */
    public static Animationlist getInstance() {
        return tutoriallist;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tables);

        MobileAds.initialize(this);

        // A failure reading the extras or preferences is only logged and creation continues, so
        // later steps may see null fields.
        try {
            modulename = getIntent().getStringExtra("module");
            path2 = getIntent().getStringExtra("result");
            getapilink = getIntent().getStringExtra("type");

            SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences("API_Data", MODE_PRIVATE);
            BASE_URL = sharedPreferences.getString("baseurl", null);
        } catch (Exception e) {
            Log.e("Prevoius Activity ", " error is " + e.toString());
        }
        try {
            Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        } catch (Exception ignored) {
        }

        // Must run before checkConnection, because the fetch callbacks write into profiles,
        // recyclerView, searchView and wait3, which are created here.
        initializeUI();

        tutoriallist = this;

        // Exceptions from setting the title or starting the fetch are only logged.
        try {
            setTitle(path2);
            checkConnection();
        } catch (Exception e) {
            Log.e("Title or Topic List", " error is " + e.toString());
        }
    }

    /**
     * Fetches the animation list from getapilink under BASE_URL and logs full request and response
     * bodies. Retrofit delivers callbacks on the main thread on Android, so onResponse can touch
     * views directly. An unsuccessful HTTP status opens Comingsoon and closes this screen; a
     * network failure shows a toast and closes it.
     */
    public void getAnimationlist() {

        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        OkHttpClient.Builder client = new OkHttpClient.Builder();
        client.addInterceptor(interceptor);

        // Retrofit's baseUrl throws on a null or malformed URL, and that exception reaches the
        // catch in doInBackground.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .client(client.build())
                .build();
        Tutorial_list_Api data_list = retrofit.create(Tutorial_list_Api.class);

        Call<Tutorial_list_model> callapi = data_list.getData(getapilink);
        callapi.enqueue(new Callback<Tutorial_list_model>() {
            @Override
            public void onResponse(Call<Tutorial_list_model> call, Response<Tutorial_list_model> response) {
                if (response.isSuccessful()) {
                    Tutorial_list_model model = response.body();
                    if (model != null) {
                        try {
                            animationname = model.getTutorialname();
                            animationlink = model.getTutorialtopiclink();

                            // Each row shows the name and carries the link as its description,
                            // which OnClick later reads back from the row view. The adapter is
                            // rebuilt on every pass, so the one left after the loop covers all
                            // rows. With an empty array the spinner stays visible and the search
                            // box stays hidden. If animationlink is shorter than animationname,
                            // the loop throws and the catch logs it, keeping the rows added so
                            // far.
                            for (int i = 0; i < animationname.length; i++) {
                                model_class = new Model_class();
                                model_class.setFullname(animationname[i]);
                                model_class.setDescription(animationlink[i]);

                                profiles.add(model_class);

                                recycleAdapter = new RecycleAdapter(Animationlist.this, profiles, Animationlist.this);
                                recyclerView.setAdapter(recycleAdapter);

                                filterview();

                                searchView.setVisibility(VISIBLE);
                                wait3.setVisibility(GONE);
                            }
                        } catch (Exception e) {
                            Log.e("Api Message", " error is " + e.toString());
                        }
                    }
                } else {
                    Intent i = new Intent(Animationlist.this, Comingsoon.class);
                    startActivity(i);
                    finish();
                }
            }

            @Override
            public void onFailure(Call<Tutorial_list_model> call, Throwable t) {
                Toast.makeText(Animationlist.this, "Server Error", Toast.LENGTH_LONG).show();
                finish();
            }
        });
    }

    /**
     * Uses the same request setup as getAnimationlist but calls Content_Api. From the response it
     * keeps only the topics and image links of subjects whose name equals path2, ignoring case.
     */
    public void getFormulalist() {

        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        OkHttpClient.Builder client = new OkHttpClient.Builder();
        client.addInterceptor(interceptor);

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .client(client.build())
                .build();
        Content_Api data_list = retrofit.create(Content_Api.class);

        Call<Content_model> callapi = data_list.getData(getapilink);
        callapi.enqueue(new Callback<Content_model>() {
            @Override
            public void onResponse(Call<Content_model> call, Response<Content_model> response) {
                if (response.isSuccessful()) {
                    Content_model model = response.body();
                    if (model != null) {
                        try {
                            subject = model.getSubject();
                            topics = model.getTopic();
                            imagelink = model.getImagelink();
                            for (int i = 0; i < subject.length; i++) {
                                // Matching ignores case, so a subject "Mechanical" in the response
                                // matches a path2 of "mechanical". Every matching subject adds its
                                // topics, so repeated subject names give repeated rows. A null
                                // path2 throws here, and the catch logs it.
                                if (subject[i].toLowerCase().equals(path2.toLowerCase())) {
                                    for (int j = 0; j < topics[i].length; j++) {
                                        model_class = new Model_class();
                                        model_class.setFullname(topics[i][j]);
                                        // The image link goes into the description, so OnClick
                                        // passes it to Animation as the image path.
                                        model_class.setDescription(imagelink[i][j]);
                                        profiles.add(model_class);

                                        recycleAdapter = new RecycleAdapter(Animationlist.this, profiles, Animationlist.this);
                                        recyclerView.setAdapter(recycleAdapter);

                                        filterview();

                                        searchView.setVisibility(VISIBLE);
                                        wait3.setVisibility(GONE);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            Log.e("Api Message", " error is " + e.toString());
                        }
                    }
                } else {
                    Intent intent = new Intent(Animationlist.this, Comingsoon.class);
                    startActivity(intent);
                    finish();
                }
            }

            @Override
            public void onFailure(Call<Content_model> call, Throwable t) {
                Toast.makeText(Animationlist.this, "Server Error", Toast.LENGTH_LONG).show();
                finish();
            }
        });

    }

    /**
     * Used for every module other than the animation and formula modules. Its rows carry each
     * topic's API link instead of its image link.
     */
    public void getTermlist() {

        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        OkHttpClient.Builder client = new OkHttpClient.Builder();
        client.addInterceptor(interceptor);

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .client(client.build())
                .build();
        Content_Api data_list = retrofit.create(Content_Api.class);

        Call<Content_model> callapi = data_list.getData(getapilink);
        callapi.enqueue(new Callback<Content_model>() {
            @Override
            public void onResponse(Call<Content_model> call, Response<Content_model> response) {
                if (response.isSuccessful()) {
                    Content_model model = response.body();
                    if (model != null) {
                        try {
                            subject = model.getSubject();
                            topics = model.getTopic();
                            apilink = model.getApilink();
                            imagelink = model.getImagelink();
                            for (int i = 0; i < subject.length; i++) {
                                if (subject[i].toLowerCase().equals(path2.toLowerCase())) {
                                    for (int j = 0; j < topics[i].length; j++) {
                                        model_class = new Model_class();
                                        model_class.setFullname(topics[i][j]);
                                        model_class.setDescription(apilink[i][j]);
                                        // Only the "Engineering Quiz" module gets a row image,
                                        // built as BASE_URL followed by that topic's image path.
                                        if (modulename.equals("Engineering Quiz")) {
                                            model_class.setItemimage(BASE_URL + imagelink[i][j]);
                                        }

                                        profiles.add(model_class);

                                        recycleAdapter = new RecycleAdapter(Animationlist.this, profiles, Animationlist.this);
                                        recyclerView.setAdapter(recycleAdapter);

                                        filterview();

                                        searchView.setVisibility(VISIBLE);
                                        wait3.setVisibility(GONE);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            Log.e("Api Message", " error is " + e.toString());
                        }
                    }
                } else {
                    Intent intent = new Intent(Animationlist.this, Comingsoon.class);
                    startActivity(intent);
                    finish();
                }
            }

            @Override
            public void onFailure(Call<Content_model> call, Throwable t) {
                Toast.makeText(Animationlist.this, "Server Error", Toast.LENGTH_LONG).show();
                finish();
            }
        });

    }

    /**
     * Sends both submitted and changing queries to the adapter's filter, and returning false keeps
     * the SearchView's default handling. The listener reads the recycleAdapter field when a query
     * arrives, so it always filters the most recently built adapter.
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
     * The search box starts hidden and is shown only after a fetch adds its first row.
     */
    private void initializeUI() {
        recyclerView = findViewById(R.id.recycle3);
        searchView = findViewById(R.id.searchview);
        searchView.setVisibility(GONE);
        searchView.setQueryHint("Enter Topic hint..");
        wait3 = findViewById(R.id.wait3);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        profiles = new ArrayList<>();

        adContainerView = findViewById(R.id.ad_view_container);
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.admob_banner3));
        adContainerView.addView(adView);
        loadBanner();
    }

    private void loadBanner() {
        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder().build();

        AdSize adSize = getAdSize();
        // Set the adaptive ad size to the ad view.
        adView.setAdSize(adSize);
        // Start loading the ad in the background.
        adView.loadAd(adRequest);

    }

    /**
     * Same dp conversion as in Animation: 720 px at density 2.0 gives a banner width of 360 dp.
     */
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                this, adWidth);
    }

    /**
     * Reads the tapped row's link and name back from its on-screen views, so it sees the row as
     * currently displayed after any filtering.
     */
    @Override
    public void OnClick(int pos) throws IOException {

        TextView t = recyclerView.findViewHolderForAdapterPosition(pos).itemView.findViewById(R.id.namedetails);
        apilinkdata = t.getText().toString();
        t = recyclerView.findViewHolderForAdapterPosition(pos).itemView.findViewById(R.id.name);
        animation_name = t.getText().toString();

        // An empty link opens Comingsoon. The animation and formula modules open Animation with
        // the link as "result" and no "notification" extra. Terminology opens Termlist, and every
        // other module opens Activity_quiz with the subject, topic name and link. This screen
        // stays open underneath in each case.
        try {
            if (apilinkdata.equals("")) {
                startActivity(new Intent(Animationlist.this, Comingsoon.class));
            } else if (modulename.equals("Industrial Animation") || modulename.equals("Engineering Formulas")) {
                Intent i = new Intent(Animationlist.this, Animation.class);
                i.putExtra("result", apilinkdata);
                i.putExtra("name", animation_name);
                startActivity(i);
            } else if (modulename.equals("Engineering Terminology")) {
                Intent i = new Intent(Animationlist.this, Termlist.class);
                i.putExtra("result", animation_name);
                i.putExtra("apilinkdata", apilinkdata);
                startActivity(i);
            } else {
                Intent i = new Intent(Animationlist.this, Activity_quiz.class);
                i.putExtra("result", path2);
                i.putExtra("type", animation_name);
                i.putExtra("apilinkdata", apilinkdata);
                startActivity(i);
            }
        } catch (Exception e) {
            Log.e("On Click", " error is " + e.toString());
        }
    }

    /**
     * With no network it shows a toast, opens Nonetowrk and closes this screen; otherwise it
     * starts the fetch task.
     */
    public void checkConnection() {
        if (isOnline()) {
            try {
                new getlist().execute();
            } catch (Exception ignored) {
            }
        } else {
            Toast.makeText(this, "Connected to Internet to get more Functionality", Toast.LENGTH_SHORT).show();
            startActivity(new Intent(this, Nonetowrk.class));
            finish();
        }
    }

    /**
     * Chooses the fetch by module name, and a null modulename throws in equals and is logged. Each
     * fetch method only builds and enqueues its Retrofit call, so this task ends before the
     * response arrives, which leaves onPostExecute nothing to do.
     */
    @SuppressLint("StaticFieldLeak")
    class getlist extends AsyncTask<String, Integer, String> {

        @Override
        protected void onPreExecute() {
            // onPreExecute runs on the main thread, so the spinner shows before the request
            // starts; the fetch callbacks hide it.
            wait3.setVisibility(VISIBLE);
        }

        @Override
        protected String doInBackground(String... strings) {
            try {
                if (modulename.equals("Industrial Animation")) {
                    getAnimationlist();
                } else if (modulename.equals("Engineering Formulas")) {
                    getFormulalist();
                } else {
                    getTermlist();
                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("Background", " error is " + e.toString());
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {

        }
    }

    /**
     * A null active network counts as offline; a network that is still connecting counts as
     * online.
     */
    protected boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_onlyhome, menu);
        return true;
    }

    /**
     * Up just closes this screen. Home finishes the MainActivity and Tutorialist instances,
     * logging any failure, then starts a new MainActivity and closes this screen. Problem opens
     * Submitissue on top.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
            return true;
        } else if (id == R.id.home_main) {
            try {
                MainActivity.getInstance().finish();
                Tutorialist.getInstance().finish();
            } catch (Exception e) {
                Log.e("Optionitem", " Error is" + e.getMessage());
            }
            Intent intent2 = new Intent(Animationlist.this, MainActivity.class);
            startActivity(intent2);
            finish();
            return true;
        } else if (id == R.id.problem) {
            startActivity(new Intent(Animationlist.this, Submitissue.class));
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
