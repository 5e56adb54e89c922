package com.dalrolio.android.ui.activities.checkin;

import android.content.Context;
import android.os.Bundle;

import com.dalrolio.android.R;
import com.dalrolio.android.appdata.webrequests.ApiException;
import com.dalrolio.android.appdata.webrequests.ApiRequest;
import com.dalrolio.android.appdata.webrequests.CheckInRequest;
import com.dalrolio.android.appdata.webrequests.YelpException;
import com.dalrolio.android.model.app.CheckInConfig;
import com.dalrolio.android.model.app.CheckInResponse;
import com.dalrolio.android.model.enums.ShareType;
import com.dalrolio.android.model.network.YelpCheckIn;
import com.dalrolio.android.serializable.Offer;
import com.dalrolio.android.services.ShareObjectType;
import com.dalrolio.android.services.job.MomentUploadJob;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Posts a check-in at the config's business with the comment typed (through {@link CheckInRequest},
 * which sends the device's location), then has the view share it to the chosen networks and
 * close with the posted check-in. Keeps the tagged friends and the photo the user picked.
 */
public class CheckInPresenter implements CheckInContract.CheckInPresenter {
    private final CheckInContract.CheckInView view;
    private final CheckInConfig config;
    private final Context context;

    private String comment = "";
    private ArrayList<String> taggedFriendIds = new ArrayList<>();
    private String photoPath;
    private String photoCaption;
    private ArrayList<String> photoTags;
    private int photoRotation;
    private List<ShareType> shareTypes = Collections.emptyList();
    private CheckInRequest request;
    private CheckInResponse posted;

    public CheckInPresenter(CheckInContract.CheckInView view, CheckInConfig config, Context context) {
        this.view = view;
        this.config = config;
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
    }

    @Override
    public void start() {
        if (view.hasCameraPermission()) {
            view.showLiveCamera();
        } else {
            view.hideLiveCamera();
        }
        view.showPhoto(photoPath);
        showTaggedFriends();
        if (config.shouldShowOffer()) {
            view.showOffer(config.getBusiness().getCheckInOffer());
        }
    }

    @Override
    public boolean isCommentTooLong(boolean sharesToTwitter, int maxLength) {
        return sharesToTwitter && comment.length() > maxLength;
    }

    @Override
    public void onCommentChanged(CharSequence text) {
        comment = text == null ? "" : text.toString();
    }

    @Override
    public void onTagFriendsClicked() {
        view.openTagFriends(taggedFriendIds);
    }

    @Override
    public void onTaggedFriendsCountClicked() {
        view.openTagFriends(taggedFriendIds);
    }

    @Override
    public void onMomentClicked() {
        if (photoPath == null) {
            view.openAddBusinessPhoto(config.getBusiness());
        } else {
            view.openPhotoPreview(photoPath);
        }
    }

    @Override
    public void onRemoveMomentClicked() {
        photoPath = null;
        photoCaption = null;
        photoTags = null;
        photoRotation = 0;
        view.showPhoto(null);
    }

    @Override
    public void onFriendsTagged(ArrayList<String> friendIds) {
        taggedFriendIds = friendIds;
        showTaggedFriends();
    }

    @Override
    public void onPhotoAdded(String path, String caption, ArrayList<String> tags, int rotation) {
        photoPath = path;
        photoCaption = caption;
        photoTags = tags;
        photoRotation = rotation;
        view.showPhoto(path);
    }

    @Override
    public void onCheckInOfferResult() {
        if (posted != null) {
            view.onCheckInPosted(config.getBusinessId(), photoPath, posted);
        }
    }

    @Override
    public void share(List<ShareType> types) {
        if (request != null && request.isFetching()) {
            return;
        }
        shareTypes = types == null ? Collections.<ShareType>emptyList() : types;
        String text = comment.trim();
        request = new CheckInRequest(config.getBusinessId(), text.isEmpty() ? null : text, new CheckInRequest.Callback() {
            @Override
            public void checkInSucceeded(YelpCheckIn checkIn) {
                onPosted(checkIn);
            }

            @Override
            public boolean onNoProvidersEnabled() {
                view.showProvidersRequired(false, 0);
                return false;
            }

            @Override
            public void onError(ApiRequest<?, ?, ?> failed, YelpException e) {
                if (e instanceof ApiException) {
                    view.showApiError(context.getString(R.string.error), (ApiException) e, R.string.ok);
                } else if (e.getErrorCode() == YelpException.ERROR_LOCATION_SERVICES_DISABLED) {
                    // The view has already asked for the location providers.
                } else {
                    view.showYelpError(e);
                }
            }
        });
        request.executeWithLocation();
    }

    private void onPosted(YelpCheckIn checkIn) {
        posted = new CheckInResponse(checkIn);
        if (photoPath != null) {
            MomentUploadJob.launchJob(config.getBusinessId(), photoPath, Collections.<ShareType>emptyList(), checkIn.getId());
        }
        if (!shareTypes.isEmpty()) {
            view.shareCheckIn(ShareObjectType.CHECKIN, checkIn.getId(), shareTypes, photoPath != null);
        }
        // The business's offer the check-in earned is shown first; the screen closes once it is.
        Offer offer = checkIn.getBusiness() == null ? null : checkIn.getBusiness().getCheckInOffer();
        if (offer != null && offer.isUnlocked()) {
            view.showCheckInOffer(offer, config.getBusinessId());
        } else {
            view.onCheckInPosted(config.getBusinessId(), photoPath, posted);
        }
    }

    @Override
    public void retry() {
        share(shareTypes);
    }

    @Override
    public Map<String, Object> getIriParams() {
        return Collections.<String, Object>singletonMap("business_id", config.getBusinessId());
    }

    private void showTaggedFriends() {
        view.setTagFriendsIconActive(!taggedFriendIds.isEmpty());
        if (taggedFriendIds.isEmpty()) {
            view.hideTaggedFriends();
        } else {
            view.showNumberOfTaggedFriends(String.valueOf(taggedFriendIds.size()));
        }
    }
}
