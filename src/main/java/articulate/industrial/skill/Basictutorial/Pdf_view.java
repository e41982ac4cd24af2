/*
 * This activity shows one tutorial PDF in one of two modes, chosen by the "status" extra. In
 * "online" mode a WebView loads the document, either straight from a Drive URL or through the Docs
 * viewer, while a progress dialog stays up. Otherwise a PDFView opens a file named by the "result"
 * extra from a local tutorial_pdf folder. A banner ad loads at creation, and an interstitial is
 * preloaded to show when the user leaves through the Up button. The menu can reload the document
 * or close three other tutorial screens through their static instances.
 */
package articulate.industrial.skill.Basictutorial;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import articulate.industrial.skill.Helping_class_Adapters.CustomProgressDialog;
import articulate.industrial.skill.R;

import com.github.barteksc.pdfviewer.PDFView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.util.Objects;

public class Pdf_view extends AppCompatActivity {
    /**
     * pdflink holds either a URL, a bare Drive file ID or a local file name, depending on the
     * mode. topicname becomes the screen title.
     */
    String pdflink,topicname;
    PDFView pdfView;
    private WebView mywebview;
    CustomProgressDialog progressDialog;
    /**
     * Exactly "online" selects the WebView path; any other value selects the local file path.
     */
    String status;
    private InterstitialAd mInterstitialAd;
    private AdView adView;
    private FrameLayout adContainerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms_and_privacy);

        pdflink = getIntent().getStringExtra("result");
        status = getIntent().getStringExtra("status");
        topicname = getIntent().getStringExtra("type");

        // The interstitial loads here so it has time to be ready when the Up button is pressed.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.admob_fullpage2));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        adContainerView = findViewById(R.id.ad_view_container);
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.admob_banner2));
        adContainerView.addView(adView);
        adContainerView.setVisibility(View.VISIBLE);
        loadBanner();

        // If there is no action bar, requireNonNull throws, and the empty catch lets the screen
        // open without an Up arrow.
        try {
            Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        }catch (Exception e)
        {

        }

        mywebview = findViewById(R.id.web_view);
        pdfView = findViewById(R.id.pdfView);

        if(status.equals("online"))
        {
            // The dialog is non-cancelable and stays up until the WebView reports more than 60
            // percent progress or a page finishes loading.
            progressDialog = new CustomProgressDialog(this, R.drawable.custom_progress_layout);
            progressDialog.show();
            progressDialog.setCancelable(false);
            Urlselection();
        }
        else
        {
            mywebview.setVisibility(View.GONE);
            pdfView.setVisibility(View.VISIBLE);

            setTitle(topicname);

            // The folder is in app-private storage. Shared external storage is tried only if
            // building that File throws, and if that also fails, folder stays null and the File
            // below resolves pdflink on its own.
            File folder = null;
            try {
                folder = new File(getFilesDir(), "tutorial_pdf");
            } catch (Exception e) {
                try {
                    String PATH  = Environment.getExternalStorageDirectory().toString();
                    folder = new File(PATH, "tutorial_pdf");

                }catch (Exception e1){
                    Toast.makeText(this, "App has not access to use your Storage!!!", Toast.LENGTH_SHORT).show();
                }
            }
            // In local mode pdflink is only a file name, for example "lesson1.pdf", which resolves
            // to that name inside tutorial_pdf.
            File file = new File(folder, pdflink);

            pdfView.fromFile(file)
                    .defaultPage(0)
                    .enableAntialiasing(true)
                    .load();
        }
    }

    /**
     * This method configures the WebView once and then hands off to loadurl. Any exception in the
     * settings is swallowed, in which case loadurl is never reached.
     */
    private void Urlselection() {
        try {
            setTitle(topicname);
            mywebview.getSettings().setDomStorageEnabled(true);
            mywebview.getSettings().setJavaScriptEnabled(true);
            mywebview.getSettings().setLoadWithOverviewMode(true);
            mywebview.getSettings().setLoadsImagesAutomatically(true);
            mywebview.getSettings().setUseWideViewPort(true);
            mywebview.getSettings().setBuiltInZoomControls(true);
            mywebview.getSettings().setDisplayZoomControls(true);
            mywebview.getSettings().setSupportZoom(true);
            mywebview.getSettings().setDefaultTextEncodingName("utf-8");
            mywebview.getSettings().setPluginState(WebSettings.PluginState.ON);
            mywebview.getSettings().setSaveFormData(true);
            mywebview.getSettings().setAllowContentAccess(true);
            // File access is turned off in all three forms, so the page can reach only network
            // content and content providers.
            mywebview.getSettings().setAllowFileAccess(false);
            mywebview.getSettings().setAllowFileAccessFromFileURLs(false);
            mywebview.getSettings().setAllowUniversalAccessFromFileURLs(false);
            mywebview.getSettings().setSupportZoom(true);
            try
            {
                // Mixed-content mode exists only from API 21, hence the version check before
                // calling it.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    mywebview.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
                }
                if (Build.VERSION.SDK_INT >= 19) {
                    mywebview.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                }
                else {
                    mywebview.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                }
            }
            catch (Exception e)
            {

            }
            loadurl();
        }catch (Exception e)
        {
        }
    }

    /**
     * The refresh menu calls this again, so it re-shows the dialog and reattaches both clients
     * before each load.
     */
    public void loadurl() {

        try
        {
            progressDialog.show();
            progressDialog.setCancelable(false);

            mywebview.setWebChromeClient(new WebChromeClient() {
                public void onProgressChanged(WebView view, int progress) {//隐藏进度条
                    // The dialog closes once progress passes 60, before the page has fully loaded,
                    // so the user sees partial content early.
                    if (progress > 60) {
                        progressDialog.dismiss();//隐藏进度条
                    }
                }
            });

            mywebview.setWebViewClient(new myWebClient());
            mywebview.setClickable(true);
            // Routing works by substring. A link containing the Drive host loads as it is. Any
            // other http(s) link is URL-encoded and passed to the Docs viewer. A value without
            // "http", such as "abc123", is treated as a Drive file ID and placed into the file
            // view path.
            if (pdflink.contains("http")) {
                if (pdflink.contains("https://drive.google.com")) {
                    mywebview.loadUrl(pdflink);
                }
                else {
                    mywebview.loadUrl("https://docs.google.com/viewer?url=" + Uri.encode(pdflink));
                }
            }
            else {
                mywebview.loadUrl("https://drive.google.com/file/d/" + pdflink + "/view?usp=sharing");
            }
        }catch (Exception e)
        {
            Log.e("Erorr!!!!!",e.getMessage());
        }
    }

    private AdSize getAdSize() {
        // Determine the screen width to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        // The ad width is in dp, found by dividing pixels by density; for example, 1080 px at
        // density 3.0 gives 360.
        int adWidth = (int) (outMetrics.widthPixels / outMetrics.density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    private void loadBanner() {

        AdRequest adRequest =
                new AdRequest.Builder().build();
        AdSize adSize = getAdSize();
        // Set the adaptive ad size on the ad view.
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On a back key press the dialog is dismissed, then the WebView steps back through its
        // history. When there is no history left, which is always the case in local mode, the
        // activity closes. Returning true marks the key as handled.
        if( (event.getAction() == KeyEvent.ACTION_DOWN)){
            switch( keyCode ) {
                case KeyEvent.KEYCODE_BACK:
                    try
                    {
                        if(progressDialog.isShowing())
                            progressDialog.dismiss();
                    } catch (Exception e) { }

                    if(mywebview.canGoBack()) {
                        mywebview.goBack();
                        return true;
                    }
                    else
                    {
                        finish();
                        return true;
                    }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed already finishes the activity; the dialog is dismissed afterwards
        // and finish is called again.
        super.onBackPressed();
        try {
            if (progressDialog.isShowing())
                progressDialog.dismiss();
        } catch (Exception ignored) {
        }
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_pdf,menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        {
            switch (item.getItemId()) {
                case R.id.refresh:
                    // Refresh reloads the URL online; offline it scrolls the PDF back to the first
                    // page.
                    if(status.equals("online"))
                    {
                        loadurl();
                    }
                    else
                    {
                        pdfView.jumpTo(0);
                    }
                    break;

                case android.R.id.home:

                    try {
                        // The interstitial shows only if it finished loading; finish runs either
                        // way.
                        if (mInterstitialAd.isLoaded()) {
                            mInterstitialAd.show();
                        }
                        finish();
                    } catch (Exception e) {
                        Log.e("HOME_ERROR!!!!", e.getMessage());
                    }

                    return true;
                case R.id.home_main:
                    try {
                        // This closes the other tutorial screens through their static instances,
                        // then this one. If any instance is null or fails, the shared catch skips
                        // the remaining calls.
                        Tutorialist.getInstance().finish();
                        Topiclist.getInstance().finish();
                        Tutorial.getInstance().finish();
                        finish();
                    } catch (Exception ignored) {
                    }
                    break;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * This client keeps every clicked link inside the same WebView and shows the dialog for it.
     * Each finished page load dismisses the dialog again.
     */
    public class myWebClient extends WebViewClient {
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            progressDialog.show();
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            progressDialog.dismiss();
        }


    }
}
