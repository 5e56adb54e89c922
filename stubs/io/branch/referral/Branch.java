// Stand-in for the Branch SDK's io.branch.referral.Branch (Branch Metrics' link attribution service),
// which no registry here serves. No link service is reached: a link is built on the device in the
// long form the SDK builds (the link data in its query), from what the caller gives.
package io.branch.referral;

import android.content.Context;
import android.net.Uri;
import android.util.Base64;

import org.json.JSONObject;

public class Branch {
    private static Branch instance;

    /** Hears the link made for a content, or why none could be. */
    public interface BranchLinkCreateListener {
        void onLinkCreate(String url, BranchError error);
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
}
