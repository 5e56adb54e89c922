/*
 * Pages through a user's videos with GET requests to "user/videos", one request object per page.
 * Each request holds the user id, an optional business id, its start offset and the expected
 * total. process records how many items the parsed page held, and next uses that count to build
 * and execute the follow-up request. retry re-runs the same offset, while resetWithOffset only
 * builds a request. writeToParcel saves the four constructor values but not the last page size.
 */
package com.dalrolio.android.appdata.webrequests;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.dalrolio.android.serializable.Media;
import com.dalrolio.android.model.network.User;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class UserLocalVideoRequest extends MediaRequest {

    private final String mUserId;
    private final int mTotal;
    private final String mBusinessId;
    private final int mOffset;
    /**
     * Size of the last page parsed by process; it stays 0 until process runs and is not parceled.
     */
    private int mLastPageSize;

    public UserLocalVideoRequest(User user) {
        // Starts at offset 0 with no business filter and takes the user's video count as the
        // expected total.
        this(user.getId(), null, 0, user.getVideoCount());
    }

    public UserLocalVideoRequest(String userId, String businessId, int offset, int total) {
        super(ApiRequest.RequestType.GET, "user/videos", null);
        addUrlParam("user_id", userId);
        addUrlParam("offset", offset);
        // business_id is sent only when businessId is neither null nor zero-length.
        if (!TextUtils.isEmpty(businessId)) {
            addUrlParam("business_id", businessId);
        }
        mUserId = userId;
        mTotal = total;
        mOffset = offset;
        mBusinessId = businessId;
    }

    @Override
    public int countMedia(List<Media> media) {
        // Only video-type items are counted, so other media in the list don't add to the result.
        int result = 0;
        for (Media i : media) {
            if (i.isMediaType(Media.MediaType.VIDEO)) {
                result++;
            }
        }
        return result;
    }

    @Override
    public MediaPageResult process(JSONObject response) throws JSONException {
        // The parser gets this request's own start offset, and the page size it reports is kept
        // for next.
        MediaPageResult result = MediaPageResult.parse(response, mOffset);
        mLastPageSize = result.getPageSize();
        return result;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written in the order userId, businessId, offset, total; whatever reads the parcel back
        // has to use the same order.
        dest.writeString(mUserId);
        dest.writeString(mBusinessId);
        dest.writeInt(mOffset);
        dest.writeInt(mTotal);
    }

    public static final Parcelable.Creator<UserLocalVideoRequest> CREATOR = new UserLocalVideoCreator();

    @Override
    public MediaRequest next(int offset) {
        cancel(true);
        // The current request is cancelled first. The new offset is this offset plus the last page
        // size: offset 20 with a 10-item page gives 30. If process never ran, the page size is 0
        // and the same offset is requested again.
        UserLocalVideoRequest result = new UserLocalVideoRequest(mUserId, mBusinessId, mOffset + mLastPageSize, mTotal);
        result.execute();
        return result;
    }

    @Override
    public MediaRequest resetWithOffset(int offset) {
        // Unlike next and retry, this neither cancels the current request nor executes the new
        // one.
        return new UserLocalVideoRequest(mUserId, mBusinessId, offset, mTotal);
    }

    @Override
    public MediaRequest retry() {
        cancel(true);
        UserLocalVideoRequest result = new UserLocalVideoRequest(mUserId, mBusinessId, mOffset, mTotal);
        result.execute();
        return result;
    }
}
