/*
 * Shows one image fetched from a server for a topic chosen on an earlier screen, under an adaptive
 * banner ad. onCreate reads the base URL from the "API_Data" preferences and reads the image path,
 * title and optional "notification" flag from the launching intent. checkConnection then opens the
 * offline screen, sends an empty path to Comingsoon, or loads BASE_URL plus the path with Glide
 * while a progress bar shows. The refresh menu item repeats that load. The back and up paths
 * choose where to go from whether "notification" was supplied.
 */
package articulate.industrial.skill.Animation_Formula;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import articulate.industrial.skill.Basictutorial.Tutorialist;
import articulate.industrial.skill.Comingsoon;
import articulate.industrial.skill.MainActivity;
import articulate.industrial.skill.Netchecking.Nonetowrk;
import articulate.industrial.skill.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.util.Objects;

public class Animation extends AppCompatActivity {
    /**
     * Only ever tested for null. When the launching intent has no "notification" extra, as when
     * Animationlist opens this screen, leaving returns through the back stack; otherwise a fresh
     * MainActivity is started.
     */
    String notification;
    ImageView animation_image;
    String animationname, BASE_URL, imagelink;
    /**
     * Shown while a Glide load is in flight and hidden by either listener callback.
     */
    ProgressBar progressBar;
    private FrameLayout adContainerView;
    private AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_formula);

        // The ad view is built and added to its container before loadBanner runs, because
        // loadBanner sizes and loads that same view.
        MobileAds.initialize(this);
        adContainerView = findViewById(R.id.ad_view_container);
        progressBar = findViewById(R.id.progress);
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.admob_banner3));
        adContainerView.addView(adView);
        loadBanner();

        // getSupportActionBar returns null for themes without an action bar; the empty catch lets
        // the screen carry on without the up arrow.
        try {
            Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        } catch (Exception ignored) {
        }

        try {
            animation_image = findViewById(R.id.formulaimage);

            // baseurl is null if it was never stored. The extras are read in the same try, so a
            // failure is only logged and checkConnection still runs with whatever fields were
            // already set.
            SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences("API_Data", MODE_PRIVATE);
            BASE_URL = sharedPreferences.getString("baseurl", null);

            imagelink = getIntent().getStringExtra("result");
            animationname = getIntent().getStringExtra("name");
            notification = getIntent().getStringExtra("notification");

            setTitle(animationname);
        } catch (Exception e) {
            Log.e("prevoius activty", "Error is" + e.getMessage());
        }
        // Runs last so the URL parts and the image view above are already in place.
        checkConnection();
    }

    /**
     * Picks one of three outcomes. No network opens Nonetowrk and closes this screen, an empty
     * image path opens Comingsoon and closes it, and anything else loads the image. A null path
     * makes equals throw, and the empty catch absorbs it, leaving the screen without an image.
     */
    public void checkConnection() {
        if (isOnline()) {
            try {
                if (imagelink.equals("")) {
                    Intent i = new Intent(Animation.this, Comingsoon.class);
                    startActivity(i);
                    finish();
                } else {
                    progressBar.setVisibility(VISIBLE);
                    Glide.with(getApplicationContext()).load(BASE_URL + imagelink).listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            progressBar.setVisibility(GONE);
                            Toast.makeText(Animation.this, "Server Error!!!\nPlease Click on Refresh button", Toast.LENGTH_SHORT).show();
                            // Returning false lets Glide continue its own handling, so the error
                            // placeholder set below is still drawn after the toast.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            progressBar.setVisibility(GONE);
                            // Returning false hands the drawable back to Glide, which puts it into
                            // the image view.
                            return false;
                        }
                    })
                            .error(R.mipmap.ic_launcher)
                            .into(animation_image);
                }
            } catch (Exception ignored) {
            }
        } else {
            Toast.makeText(this, "Connected to Internet to get more Functionality", Toast.LENGTH_SHORT).show();
            startActivity(new Intent(this, Nonetowrk.class));
            finish();
        }
    }

    /**
     * getActiveNetworkInfo returns null when no network is active, which counts as offline; a
     * network that is still connecting counts as online.
     */
    protected boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting();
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
     * Converts the screen width from pixels to dp for the adaptive banner. For example, 1080 px at
     * density 2.75 gives 392.7, which the int cast truncates to 392 dp.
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
     * Same routing as the up button: with no notification extra the screen just closes, and with
     * one MainActivity is started before closing.
     */
    @Override
    public void onBackPressed() {
        try {
            if (notification == null) {
                Log.e("BACK_EMPTY!!!!", "notification is empty!!!");
                finish();
            } else {
                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                startActivity(intent);
                finish();
            }
        } catch (Exception e) {
            Log.e("BACK_ERROR!!!!", e.getMessage());
            finish();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_pdf, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        if (id == android.R.id.home) {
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
        } else if (id == R.id.home_main) {
            // Closes the tutorial list and the animation list through their static instances, then
            // this screen. An exception from either call, such as a null instance, skips every
            // step after it, including this screen's finish.
            try {
                Tutorialist.getInstance().finish();
                Animationlist.getInstance().finish();
                finish();
            } catch (Exception ignored) {
            }
        } else if (id == R.id.refresh) {
            // Repeats the load from checkConnection with the same URL but skips both the online
            // check and the empty-path test.
            progressBar.setVisibility(VISIBLE);
            Glide.with(getApplicationContext()).load(BASE_URL + imagelink).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    progressBar.setVisibility(GONE);
                    Toast.makeText(Animation.this, "Server Error!!!\nPlease Click on Refresh button", Toast.LENGTH_SHORT).show();
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    progressBar.setVisibility(GONE);
                    return false;
                }
            })
                    .error(R.mipmap.ic_launcher)
                    .into(animation_image);
        }
        return super.onOptionsItemSelected(item);
    }
}
