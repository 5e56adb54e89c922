package com.dalrolio.android.appdata.webrequests;

import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.model.network.YelpCheckIn;

import java.util.List;

/**
 * The check-ins at the businesses a user is a regular of, a page from the offset on; with no
 * user id, the signed-in user's.
 */
public class RegularCheckInsRequest extends CheckInsRequest {

    public RegularCheckInsRequest(ResultCallback<List<YelpCheckIn>> callback, String userId, int offset) {
        super(RequestType.GET, "check_ins/regulars", AppData.instance().getHttpClient(), callback, offset);
        if (userId != null) {
            addUrlParam("user_id", userId);
        }
    }
}
