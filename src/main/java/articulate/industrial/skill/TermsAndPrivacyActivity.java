/*
 * Shows one of three bundled HTML pages in a WebView, chosen by the "type" extra, with an up
 * button that closes the screen. The title reads "Privacy Policy" whichever page loads.
 */
package articulate.industrial.skill;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

public class TermsAndPrivacyActivity extends AppCompatActivity {

    String url = "file:///android_asset/Terms&PrivacyPolicy.html";
    String type;
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms_and_privacy);
        webView = findViewById(R.id.web_view);
        Intent intent = getIntent();
        type = intent.getStringExtra("type");
        setTitle("Privacy Policy");

        // Matching is exact and case-sensitive, and any other value loads the privacy page. A
        // missing extra leaves type null, and the equals call then throws.
        if (type.equals("Terms of use")){
            url = "file:///android_asset/Term_use.html";
        }else if (type.equals("F.A.Q")) {
            url = "file:///android_asset/Term_faq.html";
        }else{
            url = "file:///android_asset/Terms&PrivacyPolicy.html";
        }
        webView.loadUrl(url);
        try {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true); //optional for icon back
        } catch (Exception ignored) {
        }
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
