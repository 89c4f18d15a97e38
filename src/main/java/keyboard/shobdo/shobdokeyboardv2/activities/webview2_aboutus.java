/*
 * Loads a page from the app's assets into a WebView: the layout supplies the toolbar and the
 * WebView, and the toolbar then serves as the action bar.
 */
package keyboard.shobdo.shobdokeyboardv2.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.webkit.WebView;

import keyboard.shobdo.shobdokeyboardv2.R;

/**
 * Shows the bundled about page under a toolbar titled "About Us".
 */
public class webview2_aboutus extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_webview2);
        Toolbar t= (Toolbar) findViewById(R.id.toolbar);
        t.setTitle("About Us");
        setSupportActionBar(t);
        WebView w = (WebView)findViewById(R.id.myWebView);
        // This URL names aboutus.html under the app's assets folder; MainActivityTest reads that
        // same file to check the page.
        w.loadUrl("file:///android_asset/www/aboutus.html");

    }
}
