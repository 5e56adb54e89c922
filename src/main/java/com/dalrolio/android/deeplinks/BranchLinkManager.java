package com.dalrolio.android.deeplinks;

import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.serializable.BranchLinkParams;
import com.dalrolio.android.util.YelpLog;

import io.branch.referral.Branch;
import io.branch.referral.BranchError;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Makes Branch links for shared content. The share screens give the params as (app name, title,
 * page URL, tracked URL): the link opens the tracked URL, the page URL is its canonical one.
 */
public class BranchLinkManager {

    public void generateLink(BranchLinkParams params, Branch.BranchLinkCreateListener listener) {
        JSONObject data = new JSONObject();
        try {
            data.put("$og_site_name", params.getLink());
            data.put("$og_title", params.getTitle());
            data.put("$canonical_url", params.getDescription());
            data.put("$desktop_url", params.getImageUrl());
        } catch (JSONException e) {
            YelpLog.remoteError(this, "Could not build the Branch link data", e);
        }
        Branch.getInstance(AppData.instance()).getShortUrl("android", "share", null, data, listener);
    }

    public void logError(String tag, BranchError error) {
        YelpLog.remoteError(tag, "Branch link failed (" + error.getErrorCode() + "): " + error.getMessage());
    }
}
