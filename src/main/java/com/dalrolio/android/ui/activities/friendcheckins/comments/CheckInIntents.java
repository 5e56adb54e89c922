package com.dalrolio.android.ui.activities.friendcheckins.comments;

import android.content.Context;
import android.content.Intent;

import com.dalrolio.android.model.network.YelpCheckIn;
import com.dalrolio.android.serializable.CheckInFeedback;
import com.dalrolio.android.serializable.Comment;
import com.dalrolio.android.serializable.CommentOnCheckInViewModel;

import java.util.ArrayList;

/**
 * Opens a check-in's comment thread. The check-in travels under "check_in", the key the screen
 * also hands the updated check-in back under; "keyboard" opens the keyboard on the send box. A
 * check-in push's link ({@code yelp:///check_in/<id>}) names the check-in only by its id.
 */
public class CheckInIntents {
    private static final String EXTRA_CHECK_IN = "check_in";
    private static final String EXTRA_KEYBOARD = "keyboard";

    public static Intent createIntent(Context context, YelpCheckIn checkIn, boolean showKeyboard) {
        return new Intent(context, ActivityCommentOnCheckIn.class).putExtra(EXTRA_CHECK_IN, checkIn)
                .putExtra(EXTRA_KEYBOARD, showKeyboard);
    }

    /** A fresh screen's model: the intent's check-in, with no likes or comments loaded yet. */
    public static CommentOnCheckInViewModel getViewModel(Intent intent) {
        CommentOnCheckInViewModel viewModel = new CommentOnCheckInViewModel(getCheckIn(intent));
        viewModel.setFeedbacks(new ArrayList<CheckInFeedback>());
        viewModel.setComments(new ArrayList<Comment>());
        return viewModel;
    }

    public static YelpCheckIn getCheckIn(Intent intent) {
        return intent.getParcelableExtra(EXTRA_CHECK_IN);
    }

    public static String getCheckInId(Intent intent) {
        YelpCheckIn checkIn = getCheckIn(intent);
        return checkIn != null ? checkIn.getId()
                : intent.getData() != null ? intent.getData().getLastPathSegment() : null;
    }

    public static boolean shouldShowKeyboard(Intent intent) {
        return intent.getBooleanExtra(EXTRA_KEYBOARD, false);
    }
}
