/*
 * Loads the app's section list from a content server and shows it as an image grid, then routes a
 * tapped section to the matching screen. onCreate reads the server address and path, hides the
 * grid, and calls checkConnection. checkConnection either starts the asynchronous Retrofit fetch
 * in getSectionlist or hands over to the offline screen. The fetch callback fills profiles and
 * attaches the grid adapter, and the tap handler reads the same profiles by position. A static
 * reference to the current instance lets other screens close it.
 */
package articulate.industrial.skill;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import articulate.industrial.skill.Api.Tutorial.Tutorial_list_Api;
import articulate.industrial.skill.Api.Tutorial.Tutorial_list_model;
import articulate.industrial.skill.Basictutorial.Tutorialist;
import articulate.industrial.skill.Calculator.A_Calculator;
import articulate.industrial.skill.Demosoftware.ProjectList;
import articulate.industrial.skill.Helping_class_Adapters.Model_class;
import articulate.industrial.skill.Helping_class_Adapters.RecycleAdapterwithGridmenu;
import articulate.industrial.skill.Netchecking.Nonetowrk;

import java.util.ArrayList;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The main screen: the app's sections from BASE_URL + apilink in a grid. A tap opens the screen
 * for that section; the menu opens the profile, the terms pages and the problem form.
 */
public class MainActivity extends AppCompatActivity {
    private GridView gridView;
    private ProgressBar wait3;
    String BASE_URL, apilink;
    private ArrayList<Model_class> profiles;
    /**
     * Set in each onCreate and returned by getInstance. Termlist's home item finishes whatever
     * instance it holds, and it is null before the first onCreate.
     */
    static MainActivity mainActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tutoriallist);
        // Splashactivity hands the address on as extras; a plain start reads what it saved.
        SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences("API_Data", MODE_PRIVATE);
        // Extras take precedence over the saved values. With neither, BASE_URL is null: Retrofit's
        // builder throws in getSectionlist, checkConnection catches and logs the error, and the
        // progress bar stays up.
        BASE_URL = getIntent().hasExtra("baseurl") ? getIntent().getStringExtra("baseurl") : sharedPreferences.getString("baseurl", null);
        apilink = getIntent().hasExtra("apilink") ? getIntent().getStringExtra("apilink") : sharedPreferences.getString("apilink", null);
        mainActivity = this;
        gridView = findViewById(R.id.gv_menu);
        wait3 = findViewById(R.id.progress);
        findViewById(R.id.searchview).setVisibility(View.GONE);
        // The grid stays hidden, with the progress bar showing, until the section list has been
        // loaded.
        gridView.setVisibility(View.GONE);
        profiles = new ArrayList<>();
        checkConnection();
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // i indexes profiles directly, which matches the grid because nothing in this
                // screen filters it.
                String title = profiles.get(i).getFullname();
                String path = profiles.get(i).getDescription();
                Intent intent;
                // The empty-path check comes first, so a section with no path opens Comingsoon
                // whatever its title. Titles are then compared exactly and case-sensitively. For
                // example, "5S Audit" with a path opens ProjectList, and any unlisted title opens
                // Tutorialist.
                if (path.equals("")) {
                    intent = new Intent(MainActivity.this, Comingsoon.class);
                } else if (title.equals("Engineering Calculators")) {
                    intent = new Intent(MainActivity.this, A_Calculator.class);
                } else if (title.equals("Industrial Templates")) {
                    intent = new Intent(MainActivity.this, Template.class);
                } else if (title.equals("5S Audit")) {
                    intent = new Intent(MainActivity.this, ProjectList.class);
                } else {
                    intent = new Intent(MainActivity.this, Tutorialist.class);
                }
                // Every target, Comingsoon included, gets the path as "type" and the title as
                // "result".
                intent.putExtra("type", path);
                intent.putExtra("result", title);
                startActivity(intent);
            }
        });
    }

    /**
     * Builds a fresh Retrofit client on each call, with an interceptor that logs whole request and
     * response bodies.
     */
    public void getSectionlist() {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        OkHttpClient.Builder client = new OkHttpClient.Builder();
        client.addInterceptor(interceptor);
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .client(client.build())
                .build();
        Call<Tutorial_list_model> call = retrofit.create(Tutorial_list_Api.class).getData(apilink);
        // enqueue returns at once; Retrofit later delivers the callbacks on the main thread, which
        // is why they may touch views.
        call.enqueue(new Callback<Tutorial_list_model>() {
            @Override
            public void onResponse(Call<Tutorial_list_model> call, Response<Tutorial_list_model> response) {
                if (response.isSuccessful()) {
                    Tutorial_list_model sections = response.body();
                    // A successful reply with no body does nothing, so the progress bar keeps
                    // showing.
                    if (sections != null) {
                        try {
                            // The name, topic-link and image-link arrays are parallel, and the
                            // name array sets the count. If another array is shorter, the index
                            // error is caught below: rows added so far stay in profiles and the
                            // grid stays hidden.
                            for (int i = 0; i < sections.getTutorialname().length; i++) {
                                Model_class model_class = new Model_class();
                                model_class.setFullname(sections.getTutorialname()[i]);
                                model_class.setDescription(sections.getTutorialtopiclink()[i]);
                                // Image paths come relative to the server, so BASE_URL is put in
                                // front of each one.
                                model_class.setItemimage(BASE_URL + sections.getTutorialimagelink()[i]);
                                profiles.add(model_class);
                            }
                            gridView.setAdapter(new RecycleAdapterwithGridmenu(MainActivity.this, profiles));
                            gridView.setVisibility(View.VISIBLE);
                            wait3.setVisibility(View.GONE);
                        } catch (Exception e) {
                            Log.e("Api Message", " error is " + e.toString());
                        }
                    }
                } else {
                    // An HTTP error status opens Comingsoon and closes this screen.
                    startActivity(new Intent(MainActivity.this, Comingsoon.class));
                    finish();
                }
            }

            @Override
            public void onFailure(Call<Tutorial_list_model> call, Throwable t) {
                // A network or conversion failure shows the error message and closes the screen.
                Toast.makeText(MainActivity.this, "Server Error \n" + t.getMessage(), Toast.LENGTH_LONG).show();
                finish();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.profile) {
            startActivity(new Intent(this, Profile.class));
        } else if (id == R.id.terms || id == R.id.faq || id == R.id.privacy) {
            Intent intent = new Intent(this, TermsAndPrivacyActivity.class);
            intent.putExtra("type", item.getTitle().toString());
            startActivity(intent);
        } else if (id == R.id.problem) {
            startActivity(new Intent(this, Submitissue.class));
        } else {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    protected boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // A network that is only connecting counts as online, so the fetch can still fail and end
        // in onFailure.
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }

    public void checkConnection() {
        if (isOnline()) {
            try {
                getSectionlist();
            } catch (Exception e) {
                Log.e("Background", " error is " + e.toString());
            }
        } else {
            Toast.makeText(this, "Connected to Internet to get more Functionality", Toast.LENGTH_SHORT).show();
            startActivity(new Intent(this, Nonetowrk.class));
            // Finishing removes this screen from the back stack, so leaving the offline screen
            // does not return to an empty grid.
            finish();
        }
    }

    /**
     * May return null before any onCreate, or an instance that has already finished.
     */
    public static MainActivity getInstance() {
        return mainActivity;
    }
}
