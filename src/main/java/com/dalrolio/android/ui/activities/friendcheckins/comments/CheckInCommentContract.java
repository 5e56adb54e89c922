package com.dalrolio.android.ui.activities.friendcheckins.comments;

import com.dalrolio.android.appdata.webrequests.YelpException;
import com.dalrolio.android.model.network.LikingUser;
import com.dalrolio.android.model.network.User;
import com.dalrolio.android.model.network.YelpCheckIn;
import com.dalrolio.android.mvp.BasePresenter;
import com.dalrolio.android.serializable.Comment;
import com.dalrolio.android.serializable.YelpBusiness;
import com.dalrolio.android.ui.util.PhotoConfig;

import java.util.List;

/**
 * A check-in's comment thread: the presenter loads the check-in's likes and comments, posts the
 * user's comment and like; the view shows the check-in above its comments.
 */
public interface CheckInCommentContract {

    interface CheckInCommentView {
        void appendTaggedFriendsText(int n, String mentioner, String user);

        void appendTaggedFriendText(int n, String mentioner);

        void appendTaggedOthersText(int n);

        void hideKeyboard();

        void showTagDialog(String userName);

        void hideMomentPhoto();

        void loadMomentPhoto(String imageUrl, PhotoConfig.Size momentSize);

        void openMoment(String momentId);

        void hideTagDialog();

        String getCheckInId();

        void showCheckIn(YelpCheckIn checkIn, YelpBusiness business, List<LikingUser> users, boolean youLiked,
                boolean isPlaceHolder);

        void openUserProfile(User user);

        void openBusiness(YelpBusiness business);

        void openWhoLikedThisCheckIn(YelpCheckIn checkIn);

        void openNearby();

        void showError(YelpException e);

        void onTagCheckIn();

        void onTagIgnore();

        /** Runs the runnable after the delay, in seconds. */
        void postDelayed(Runnable animatedRunnable, int delay);

        void removeCallback(Runnable animatedRunnable);

        void post(Runnable runnable);

        void showComments(List<Comment> comments);

        void setCheckInResult(YelpCheckIn checkIn);

        void hideEmptyView();

        void restoreKeyboard();

        void dismissNotification();

        void refreshLikes(YelpCheckIn checkIn, List<LikingUser> usersWhoLiked, boolean youLiked);

        void enableTranscriptMode();

        void disableTranscriptMode();

        void clearText();

        /** Readies the list to bring in the user's own comment, the next last row. */
        void bindAdapter();

        /** Scrolls the list to a position; the check-in's header is position 0. */
        void scrollToPosition(int commentNumber);

        /** Whether the screen is going (Back): an answer that comes then is shown to no one. */
        boolean isFinishing();

        /** Whether the screen is gone (Back, or rebuilt by a turn): an answer that comes then is shown to no one. */
        boolean isDestroyed();
    }

    interface CheckInCommentPresenter extends BasePresenter {
        /** Starts the screen once its views exist. */
        void onCreate();

        void onLikeToggled(boolean isChecked);

        void onItemClicked(Object item, int position);

        void onSendComment(CharSequence text, int maxLength);

        void onTagCheckInClicked();

        void onTagIgnoreClicked();

        void onMomentPhotoClicked();

        void onViewBusinessClicked();

        void onLikesClicked();
    }
}
