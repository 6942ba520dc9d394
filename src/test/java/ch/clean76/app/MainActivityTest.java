/*
 * Robolectric tests that check the app's link and file-provider wiring without a device. One
 * resolves a custom-scheme view link to MainActivity, starts the activity with it, and checks what
 * its bridge's WebView loaded and which link it kept; the other checks a photo's content URI.
 */
package ch.clean76.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import androidx.core.content.FileProvider;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void linkStartsMainActivityWithTheWebPage() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("ch.clean76.app://open"));
        Context context = RuntimeEnvironment.getApplication();
        // If no activity declares this scheme, resolveActivity returns null and this line throws
        // instead of failing the assertion.
        assertEquals(MainActivity.class.getName(), context.getPackageManager().resolveActivity(link, 0).activityInfo.name);
        PackageInfo webView = new PackageInfo();
        webView.packageName = "com.google.android.webview";
        webView.versionName = "120";
        // Set before buildActivity, so the WebView package is in place while setup creates the
        // bridge.
        ShadowWebView.setCurrentWebViewPackage(webView);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, link).setup().get();
        assertEquals("https://localhost", shadowOf(activity.getBridge().getWebView()).getLastLoadedUrl());
        assertEquals(link.getData(), activity.getBridge().getIntentUri());
    }

    @Test
    public void photoFileGetsAFileProviderUri() {
        Context context = RuntimeEnvironment.getApplication();
        File photo = new File(context.getExternalFilesDir("Pictures"), "photo.jpg");
        // The provider maps the external Pictures directory to the my_images segment, and the file
        // name follows it unchanged.
        assertEquals(Uri.parse("content://ch.clean76.app.fileprovider/my_images/photo.jpg"),
                FileProvider.getUriForFile(context, "ch.clean76.app.fileprovider", photo));
    }
}
