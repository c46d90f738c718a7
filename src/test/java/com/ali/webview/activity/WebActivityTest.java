/*
 * Robolectric checks of WebActivity given a URL, a title and id 0. When connected it loads the URL
 * and shows the title; when offline it loads nothing and shows the no-internet panel.
 * WebViewClient callbacks show and hide the progress view and choose the error text. The reload
 * button and refresh icon load the URL again, and the home icon finishes the screen.
 */
package com.ali.webview.activity;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.ali.webview.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    /**
     * Only the URL string is compared; Robolectric's WebView records the loadUrl call instead of
     * fetching the page.
     */
    private static final String URL = "https://shop1.example.com/order";

    private static WebActivity openWeb() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
                .putExtra(MainActivity.EXTRA_URL, URL)
                .putExtra(MainActivity.EXTRA_ACTIVITY_NAME, "Order")
                .putExtra(MainActivity.EXTRA_ID, 0);
        return Robolectric.buildActivity(WebActivity.class, intent).setup().get();
    }

    /**
     * Setting this manager's active network to null through its shadow makes getActiveNetworkInfo
     * return null, which ConnectionHelper.isConnected reports as offline.
     */
    private static ConnectivityManager connectivity() {
        return (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /**
     * Returns the URL of the most recent loadUrl call, or null if there was none.
     */
    private static String lastLoadedUrl(WebActivity web) {
        return shadowOf((WebView) web.findViewById(R.id.webView1)).getLastLoadedUrl();
    }

    /**
     * Checks that the error panel has replaced the WebView before returning the message, so
     * callers only need to compare the text.
     */
    private static String errorShown(WebActivity web) {
        assertEquals(View.VISIBLE, web.findViewById(R.id.error).getVisibility());
        assertEquals(View.GONE, web.findViewById(R.id.webView1).getVisibility());
        return ((TextView) web.findViewById(R.id.textError)).getText().toString();
    }

    @Test
    public void connectedLoadsTheLinkAndShowsTheTitle() {
        WebActivity web = openWeb();

        assertEquals(URL, lastLoadedUrl(web));
        assertEquals("Order", ((TextView) web.findViewById(R.id.titleText)).getText().toString());
        assertEquals(View.GONE, web.findViewById(R.id.error).getVisibility());
    }

    @Test
    public void disconnectedShowsTheNoInternetPanel() {
        // Set before openWeb, so the connection check made when the screen opens finds no network.
        shadowOf(connectivity()).setActiveNetworkInfo(null);
        WebActivity web = openWeb();

        // A null here means no load was attempted at all.
        assertNull(lastLoadedUrl(web));
        assertEquals(web.getString(R.string.error_no_internet_connection), errorShown(web));
    }

    @Test
    public void pageEventsDriveTheProgressAndTheErrorPanel() {
        WebActivity web = openWeb();
        WebView webView = web.findViewById(R.id.webView1);
        // Calls the activity's client directly, because Robolectric's WebView raises no page
        // events by itself.
        WebViewClient client = shadowOf(webView).getWebViewClient();

        client.onPageStarted(webView, URL, null);
        assertEquals(View.VISIBLE, web.findViewById(R.id.progress).getVisibility());
        // ERROR_HOST_LOOKUP is the code that leads to the no-internet message.
        client.onReceivedError(webView, WebViewClient.ERROR_HOST_LOOKUP, "host lookup", URL);
        assertEquals(web.getString(R.string.error_no_internet_connection), errorShown(web));

        // A new page start hides the error panel and shows the WebView again.
        client.onPageStarted(webView, URL, null);
        assertEquals(View.GONE, web.findViewById(R.id.error).getVisibility());
        assertEquals(View.VISIBLE, webView.getVisibility());
        // -8 is WebViewClient.ERROR_TIMEOUT. This code, unlike host lookup, gives the generic
        // load-failure text.
        client.onReceivedError(webView, -8, "timeout", URL);
        assertEquals(web.getString(R.string.failed_load_data), errorShown(web));
        // Finishing the page hides the progress view even after an error.
        client.onPageFinished(webView, URL);
        assertEquals(View.GONE, web.findViewById(R.id.progress).getVisibility());
    }

    @Test
    public void reloadButtonAndRefreshIconLoadAgain() {
        // Saves the default network so it can be restored once the screen has opened offline.
        NetworkInfo network = connectivity().getActiveNetworkInfo();
        shadowOf(connectivity()).setActiveNetworkInfo(null);
        WebActivity web = openWeb();
        // The device comes back online only after creation, so the clicks below make the only
        // loads.
        shadowOf(connectivity()).setActiveNetworkInfo(network);

        // The reload button in the error panel loads the URL once the network is back.
        web.findViewById(R.id.reload).performClick();
        assertEquals(URL, lastLoadedUrl(web));
        ((WebView) web.findViewById(R.id.webView1)).loadUrl("about:blank");
        // The blank load before this makes the check meaningful: the last URL equals URL again
        // only if the refresh icon loaded it.
        web.findViewById(R.id.refreshIcon).performClick();
        assertEquals(URL, lastLoadedUrl(web));
    }

    @Test
    public void homeClosesTheScreen() {
        WebActivity web = openWeb();
        // The home icon finishes the web screen.
        web.findViewById(R.id.homeIcon).performClick();
        assertTrue(web.isFinishing());
    }
}
