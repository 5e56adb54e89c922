package com.dalrolio.android.ui.activities.checkin;

import com.dalrolio.android.appdata.webrequests.ApiException;
import com.dalrolio.android.appdata.webrequests.YelpException;
import com.dalrolio.android.model.app.CheckInResponse;
import com.dalrolio.android.model.enums.ShareType;
import com.dalrolio.android.model.network.User;
import com.dalrolio.android.mvp.BasePresenter;
import com.dalrolio.android.serializable.Offer;
import com.dalrolio.android.serializable.YelpBusiness;
import com.dalrolio.android.services.ShareObjectType;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Checking in at a business: the presenter holds the comment, the tagged friends and the photo
 * and posts the check-in; the view shows them and opens the screens the presenter asks for.
 */
public interface CheckInContract {

    interface CheckInView {
        void setComment(String comment, int position);

        void shareCheckIn(ShareObjectType objectType, String objectId, List<ShareType> shareTypes, boolean isPhotoPosted);

        void showLiveCamera();

        void hideLiveCamera();

        void showToast(int resId, String message);

        void showApiError(String title, ApiException e, int resId);

        boolean hasCameraPermission();

        void showProvidersRequired(boolean showAll, int requiredProviders);

        void showYelpError(YelpException e);

        void showTaggedFriends(int formatId, String name1, String name2);

        void showTaggedFriendsCount(int quantity, String name);

        void showNumberOfTaggedFriends(String count);

        void hideTaggedFriends();

        void setTagFriendsIconActive(boolean active);

        void openTagFriends(ArrayList<String> taggedFriendIds);

        void openUserProfile(User user);

        void openTaggedFriendsList(ArrayList<User> taggedFriends);

        void openAddBusinessPhoto(YelpBusiness business);

        void showPhoto(String photoPath);

        void openPhotoPreview(String photoPath);

        void showGenericError();

        void finishWithCancel(String businessId);

        void onCheckInPosted(String businessId, String photoPath, CheckInResponse response);

        void showCheckInOffer(Offer offer, String businessId);

        void showOffer(Offer offer);
    }

    interface CheckInPresenter extends BasePresenter {
        void start();

        boolean isCommentTooLong(boolean sharesToTwitter, int maxLength);

        void onCommentChanged(CharSequence comment);

        void onTagFriendsClicked();

        void onTaggedFriendsCountClicked();

        void onMomentClicked();

        void onRemoveMomentClicked();

        void onFriendsTagged(ArrayList<String> taggedFriendIds);

        void onPhotoAdded(String photoPath, String caption, ArrayList<String> tags, int rotation);

        void onCheckInOfferResult();

        void share(List<ShareType> shareTypes);

        void retry();

        Map<String, Object> getIriParams();
    }
}
