// Stand-in for the Branch SDK's io.branch.referral.Branch (Branch Metrics' link attribution service),
// which no registry here serves. No link service is reached: a link is built on the device in the
// long form the SDK builds (the link data in its query), from what the caller gives, and a session
// opened from such a link reads its data back from it.
package io.branch.referral;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

public class Branch {
    private static Branch instance;
    private String identity;

    /** Hears the link made for a content, or why none could be. */
    public interface BranchLinkCreateListener {
        void onLinkCreate(String url, BranchError error);
    }

    /** Hears the data of the link a session was opened from, or why it could not be read. */
    public interface BranchReferralInitListener {
        void onInitFinished(JSONObject referringParams, BranchError error);
    }

    public static synchronized Branch getInstance() {
        return getInstance(null);
    }

    public static synchronized Branch getInstance(Context context) {
        if (instance == null) {
            instance = new Branch();
        }
        return instance;
    }

    /**
     * Makes a link for the params, marked with where it is shared (channel, feature, stage); the
     * params' {@code $desktop_url} is the page the link opens. Without one no link can be made.
     */
    public void getShortUrl(String channel, String feature, String stage, JSONObject params,
            BranchLinkCreateListener callback) {
        String target = params == null ? null : params.optString("$desktop_url", null);
        if (target == null || target.isEmpty()) {
            callback.onLinkCreate(null, new BranchError("Trouble creating a URL: no link target", BranchError.ERR_BRANCH_INVALID_REQUEST));
            return;
        }
        Uri.Builder link = Uri.parse(target).buildUpon();
        if (channel != null) {
            link.appendQueryParameter("~channel", channel);
        }
        if (feature != null) {
            link.appendQueryParameter("~feature", feature);
        }
        if (stage != null) {
            link.appendQueryParameter("~stage", stage);
        }
        link.appendQueryParameter("data", Base64.encodeToString(params.toString().getBytes(),
                Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING));
        callback.onLinkCreate(link.build().toString(), null);
    }

    /** The user the app's link opens are counted for; a new identity replaces the last. */
    public void setIdentity(String userId) {
        identity = userId;
    }

    /**
     * Opens a session from the link the activity was started with: the callback gets the data the
     * link carries ({@code $android_url}, the page it opens, among it); a link without data gives
     * none, and data that can't be read an error.
     */
    public void initSession(BranchReferralInitListener callback, Uri data, Activity activity) {
        String encoded = data == null ? null : data.getQueryParameter("data");
        if (encoded == null) {
            callback.onInitFinished(new JSONObject(), null);
            return;
        }
        try {
            callback.onInitFinished(new JSONObject(new String(Base64.decode(encoded, Base64.URL_SAFE))), null);
        } catch (IllegalArgumentException | JSONException e) {
            callback.onInitFinished(null, new BranchError("Trouble reading the link's data: " + e.getMessage(),
                    BranchError.ERR_BRANCH_INVALID_REQUEST));
        }
    }
}
