package com.dalrolio.android.ui.activities.friendcheckins.comments;

import android.os.Bundle;

import com.dalrolio.android.R;
import com.dalrolio.android.analytics.iris.EventIri;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.appdata.webrequests.ApiRequest;
import com.dalrolio.android.appdata.webrequests.CheckInCommentsRequest;
import com.dalrolio.android.appdata.webrequests.CheckInDetailsRequest;
import com.dalrolio.android.appdata.webrequests.ListCheckInCommentLikesRequest;
import com.dalrolio.android.appdata.webrequests.LoginManager;
import com.dalrolio.android.appdata.webrequests.ResultApiRequest;
import com.dalrolio.android.appdata.webrequests.SaveCheckInCommentRequest;
import com.dalrolio.android.appdata.webrequests.SaveCheckInFeedbackRequest;
import com.dalrolio.android.appdata.webrequests.YelpException;
import com.dalrolio.android.model.network.Feedback;
import com.dalrolio.android.model.network.LikingUser;
import com.dalrolio.android.model.network.YelpCheckIn;
import com.dalrolio.android.serializable.CheckInFeedback;
import com.dalrolio.android.serializable.Comment;
import com.dalrolio.android.serializable.CommentOnCheckInViewModel;
import com.dalrolio.android.util.YelpLog;

import org.apache.http.client.HttpClient;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Shows the check-in (loaded by its id, {@code check_in}, when the screen was opened by a push's
 * link) with its likes ({@code check_in/list_feedbacks}) and comments
 * ({@code check_in/list_comments}), posts the user's comment ({@code check_in/save_comment}) and
 * like ({@code check_in/save_feedback}). The check-ins the API gives carry no moment and tag no
 * one, so the moment photo and the tag dialog stay hidden.
 */
public class CheckInCommentPresenter implements CheckInCommentContract.CheckInCommentPresenter {
    /** Seconds the list keeps following new rows after the user's comment came in. */
    static final int FOLLOW_SECONDS = 2;

    private final CheckInCommentContract.CheckInCommentView view;
    private final CommentOnCheckInViewModel viewModel;
    private final HttpClient httpClient;
    private final LoginManager loginManager;

    private final Runnable stopFollowing = new Runnable() {
        @Override
        public void run() {
            view.disableTranscriptMode();
        }
    };

    public CheckInCommentPresenter(CheckInCommentContract.CheckInCommentView view, CommentOnCheckInViewModel viewModel,
                                   HttpClient httpClient, LoginManager loginManager) {
        this.view = view;
        this.viewModel = viewModel;
        this.httpClient = httpClient;
        this.loginManager = loginManager;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
    }

    @Override
    public void onCreate() {
        view.dismissNotification();
        view.hideTagDialog();
        view.hideMomentPhoto();
        if (viewModel.getCheckIn() != null) {
            showCheckIn(viewModel.getCheckIn());
            return;
        }
        new CheckInDetailsRequest(httpClient, view.getCheckInId(), new ResultApiRequest.ResultCallback<YelpCheckIn>() {
            @Override
            public void onSuccess(ResultApiRequest<YelpCheckIn> request, YelpCheckIn checkIn) {
                if (view.isFinishing() || view.isDestroyed()) {
                    return;
                }
                viewModel.setCheckIn(checkIn);
                showCheckIn(checkIn);
            }

            @Override
            public void onError(ApiRequest<?, ?, ?> request, YelpException e) {
                if (view.isFinishing() || view.isDestroyed()) {
                    return;
                }
                view.showError(e);
            }
        }).execute();
    }

    private void showCheckIn(YelpCheckIn checkIn) {
        view.showCheckIn(checkIn, checkIn.getBusiness(), likingUsers(), youLiked(), false);
        loadLikes(checkIn);
        loadComments(checkIn);
    }

    private void loadLikes(final YelpCheckIn checkIn) {
        new ListCheckInCommentLikesRequest(httpClient, checkIn, new ResultApiRequest.ResultCallback<List<CheckInFeedback>>() {
            @Override
            public void onSuccess(ResultApiRequest<List<CheckInFeedback>> request, List<CheckInFeedback> feedbacks) {
                if (view.isFinishing() || view.isDestroyed()) {
                    return;
                }
                viewModel.setFeedbacks(new ArrayList<CheckInFeedback>(feedbacks));
                view.refreshLikes(checkIn, likingUsers(), youLiked());
            }

            @Override
            public void onError(ApiRequest<?, ?, ?> request, YelpException e) {
                YelpLog.remoteError(e);
            }
        }, 0).execute();
    }

    private void loadComments(YelpCheckIn checkIn) {
        new CheckInCommentsRequest(httpClient, checkIn, new ResultApiRequest.ResultCallback<List<Comment>>() {
            @Override
            public void onSuccess(ResultApiRequest<List<Comment>> request, List<Comment> comments) {
                if (view.isFinishing() || view.isDestroyed()) {
                    return;
                }
                viewModel.setComments(new ArrayList<Comment>(comments));
                if (!comments.isEmpty()) {
                    view.hideEmptyView();
                }
                view.showComments(viewModel.getComments());
                view.restoreKeyboard();
            }

            @Override
            public void onError(ApiRequest<?, ?, ?> request, YelpException e) {
                if (view.isFinishing() || view.isDestroyed()) {
                    return;
                }
                view.showError(e);
            }
        }).execute();
    }

    private List<LikingUser> likingUsers() {
        List<LikingUser> users = new ArrayList<LikingUser>();
        for (CheckInFeedback feedback : viewModel.getFeedbacks()) {
            users.add(new LikingUser(feedback.getUser()));
        }
        return users;
    }

    private boolean youLiked() {
        return viewModel.getCheckIn().getFeedback().isLikedByUser(AppData.instance());
    }

    @Override
    public void onLikeToggled(boolean isChecked) {
        YelpCheckIn checkIn = viewModel.getCheckIn();
        Feedback feedback = checkIn.getFeedback();
        feedback.setFeedbackPositiveCount(feedback.getPositiveFeedbackCount() + (isChecked ? 1 : -1));
        if (isChecked) {
            viewModel.addFeedback(new CheckInFeedback(checkIn, loginManager.getCurrentUser()));
        } else {
            for (Iterator<CheckInFeedback> it = viewModel.getFeedbacks().iterator(); it.hasNext(); ) {
                if (loginManager.isCurrentUser(it.next().getUser())) {
                    it.remove();
                }
            }
        }
        new SaveCheckInFeedbackRequest(httpClient, checkIn, isChecked).execute();
        AppData.logEvent(EventIri.CheckInFeedback);
        view.refreshLikes(checkIn, likingUsers(), isChecked);
        view.setCheckInResult(checkIn);
    }

    @Override
    public void onItemClicked(Object item, int position) {
        if (item instanceof Comment) {
            view.openUserProfile(((Comment) item).getUser());
        }
    }

    @Override
    public void onSendComment(CharSequence text, int maxLength) {
        String comment = text.toString().trim();
        if (comment.isEmpty() || viewModel.getCheckIn() == null) {
            return;
        }
        if (comment.length() > maxLength) {
            view.showError(new YelpException(R.string.check_in_comment_too_long));
            return;
        }
        view.hideKeyboard();
        new SaveCheckInCommentRequest(httpClient, viewModel.getCheckIn(), comment,
                new ResultApiRequest.ResultCallback<Comment>() {
                    @Override
                    public void onSuccess(ResultApiRequest<Comment> request, Comment saved) {
                        if (view.isFinishing() || view.isDestroyed()) {
                            return;
                        }
                        onCommentPosted(saved);
                    }

                    @Override
                    public void onError(ApiRequest<?, ?, ?> request, YelpException e) {
                        if (view.isFinishing() || view.isDestroyed()) {
                            return;
                        }
                        view.showError(e);
                    }
                }).execute();
    }

    private void onCommentPosted(Comment saved) {
        viewModel.addComments(Collections.singletonList(saved));
        view.clearText();
        view.bindAdapter();
        view.hideEmptyView();
        view.enableTranscriptMode();
        view.showComments(viewModel.getComments());
        // The header row is position 0, so the new last comment sits at the comments' count.
        final int position = viewModel.getComments().size();
        view.post(new Runnable() {
            @Override
            public void run() {
                view.scrollToPosition(position);
            }
        });
        view.removeCallback(stopFollowing);
        view.postDelayed(stopFollowing, FOLLOW_SECONDS);
    }

    @Override
    public void onTagCheckInClicked() {
        AppData.logEvent(EventIri.CheckInTagCheckIn);
        view.hideTagDialog();
    }

    @Override
    public void onTagIgnoreClicked() {
        AppData.logEvent(EventIri.CheckInTagIgnore);
        view.hideTagDialog();
    }

    @Override
    public void onMomentPhotoClicked() {
        // No moment is shown (see above), so its photo takes no tap.
    }

    @Override
    public void onViewBusinessClicked() {
        if (viewModel.getCheckIn() == null) {
            return; // the check-in has not loaded
        }
        AppData.logEvent(EventIri.CheckInViewBusiness);
        view.openBusiness(viewModel.getCheckIn().getBusiness());
    }

    @Override
    public void onLikesClicked() {
        view.openWhoLikedThisCheckIn(viewModel.getCheckIn());
    }
}
