package com.dalrolio.android.ui.activities.support;

import android.os.Bundle;
import android.webkit.JavascriptInterface;

import com.google.android.material.snackbar.Snackbar;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An in-app browser whose page talks to the app: the page's script sends events (an action and
 * its JSON data) through the "YelpAndroid" interface, and the screen handles them in
 * {@link #onEvent(String, JSONObject)} on the main thread.
 */
public class ActivityWebView extends WebViewActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWebView().addJavascriptInterface(new EventBridge(), "YelpAndroid");
    }

    /** An event the page sent; none is handled unless the screen handles it. */
    public void onEvent(String action, JSONObject data) {
    }

    public void loadUrl(String url) {
        getWebView().loadUrl(url);
    }

    /** A notice under the page, with its title before the message. */
    public void displaySnackbar(String message, String title, int duration) {
        Snackbar.make(getWebView(), title + "\n" + message, duration).show();
    }

    private final class EventBridge {
        @JavascriptInterface
        public void sendEvent(final String action, final String data) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    JSONObject json;
                    try {
                        json = data == null ? new JSONObject() : new JSONObject(data);
                    } catch (JSONException e) {
                        json = new JSONObject();
                    }
                    onEvent(action, json);
                }
            });
        }
    }
}
