/*
 * Shows one friend's check-in, with its likes and comment thread, as the passive view of a
 * presenter. onCreate reads the view model from the launching intent, builds the presenter, finds
 * and wires the list, header, text entry and send button, and only then calls presenter.onCreate.
 * From there the presenter drives the screen through the CheckInCommentView callbacks
 * (showCheckIn, showComments, refreshLikes, tag dialog, keyboard and timed runnables). Taps, likes
 * and typed comments go back to the presenter through the listener fields. Several fields only
 * exist once showCheckIn has bound the header.
 */
package com.dalrolio.android.ui.activities.friendcheckins.comments;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewStub;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dalrolio.android.analytics.iris.EventIri;
import com.dalrolio.android.analytics.iris.Iri;
import com.dalrolio.android.analytics.iris.ViewIri;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.appdata.webrequests.YelpException;
import com.dalrolio.android.model.enums.NotificationType;
import com.dalrolio.android.model.network.LikingUser;
import com.dalrolio.android.model.network.User;
import com.dalrolio.android.model.network.YelpCheckIn;
import com.dalrolio.android.serializable.Comment;
import com.dalrolio.android.serializable.CommentOnCheckInViewModel;
import com.dalrolio.android.serializable.YelpBusiness;
import com.dalrolio.android.services.push.CheckinPushNotification;
import com.dalrolio.android.services.push.NotificationCanceller;
import com.dalrolio.android.styleguide.widgets.FeedbackButton;
import com.dalrolio.android.styleguide.widgets.RoundedImageView;
import com.dalrolio.android.styleguide.widgets.StarsView;
import com.dalrolio.android.ui.R;
import com.dalrolio.android.intents.BusinessIntentFactory;
import com.dalrolio.android.ui.activities.friendcheckins.ActivityWhoLikedThisCheckIn;
import com.dalrolio.android.ui.activities.friendcheckins.CommentAdapter;
import com.dalrolio.android.ui.activities.friendcheckins.comments.CheckInCommentContract.CheckInCommentPresenter;
import com.dalrolio.android.ui.activities.friendcheckins.comments.CheckInCommentContract.CheckInCommentView;
import com.dalrolio.android.ui.activities.moments.MomentIntents;
import com.dalrolio.android.ui.activities.nearby.NearbyIntents;
import com.dalrolio.android.ui.activities.profile.ProfileIntents;
import com.dalrolio.android.support.YelpActivity;
import com.dalrolio.android.ui.util.ImageLoader;
import com.dalrolio.android.ui.util.ToastUtils;
import com.dalrolio.android.ui.widgets.UsersWhoLikedThisView;
import com.dalrolio.android.ui.util.PhotoConfig;
import com.dalrolio.android.util.StringUtils;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class ActivityCommentOnCheckIn extends YelpActivity implements CheckInCommentView {
    /**
     * Unit for the delay passed to postDelayed: the presenter's value is taken as seconds, so a
     * delay of 3 becomes 3000 ms.
     */
    private static final TimeUnit TIME_UNIT = TimeUnit.SECONDS;
    private View headerView;
    private TextView commentText;
    private UsersWhoLikedThisView likesView;
    private View commentBox;
    private ListView listView;
    private TextView textEntry;
    private View sendButton;
    private View tagDialog;
    private ImageView momentPhoto;
    private CommentAdapter adapter;
    private FeedbackButton commentButton;

    /**
     * IME_NULL comes from the Enter key or an unspecified editor action, and sends the comment
     * just as a tap on the send button would. Returning true consumes the event; every other
     * action is left to the default handling.
     */
    TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            boolean handled = false;
            if (actionId == EditorInfo.IME_NULL) {
                sendClickListener.onClick(sendButton);
                handled = true;
            }
            return handled;
        }
    };

    /**
     * Rechecks the send button's state whenever focus moves, so it matches the current text, for
     * example after clearText has emptied the entry.
     */
    View.OnFocusChangeListener focusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            sendButton.setEnabled(!TextUtils.isEmpty(textEntry.getText()));
        }
    };

    /**
     * Forwards like toggles to the presenter. bindCheckInViews sets the initial checked state
     * before attaching this listener, so binding alone never reaches it.
     */
    FeedbackButton.OnCheckedChangeListener checkedChangeListener = new FeedbackButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(FeedbackButton buttonView, boolean isChecked) {
            presenter.onLikeToggled(isChecked);
        }
    };

    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            sendButton.setEnabled(!TextUtils.isEmpty(s));
        }
    };

    /**
     * Positions include the list header. Position 0 is the header, and getItemAtPosition(0)
     * returns the "HEADER" object given to addHeaderView, so the presenter has to tell it apart
     * from a comment.
     */
    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            presenter.onItemClicked(parent.getItemAtPosition(position), position);
        }
    };

    /**
     * Hands the raw text and the resource-defined maximum length to the presenter, which decides
     * whether and how to send.
     */
    View.OnClickListener sendClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            CharSequence text = textEntry.getText();
            presenter.onSendComment(text, getResources().getInteger(R.integer.check_in_comment_text_length));
            // Logged after every call to onClick, whatever the presenter did with the text.
            AppData.logEvent(EventIri.CheckInCommentPosted);

        }
    };

    /**
     * Attached to the tag dialog buttons by showTagDialog, not in onCreate.
     */
    View.OnClickListener tagCheckInClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            presenter.onTagCheckInClicked();
        }
    };

    View.OnClickListener tagIgnoreClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            presenter.onTagIgnoreClicked();
        }
    };

    /**
     * Assigned in onCreate. Every listener above dereferences it, so none of them may fire before
     * that.
     */
    private CheckInCommentPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_view_checkin_comment_thread);

        // The view model comes from the intent extras through CheckInIntents, and the presenter is
        // built around it.
        CommentOnCheckInViewModel checkIn = CheckInIntents.getViewModel(getIntent());
        presenter = AppData.getInstance().getPresenterFactory().createCheckInCommentPresenter(this, checkIn);
        setPresenter(presenter);

        listView = (ListView) findViewById(R.id.list);
        listView.setOnItemClickListener(itemClickListener);

        textEntry = (TextView) findViewById(R.id.text_entry);
        sendButton = findViewById(R.id.send_button);
        adapter = new CommentAdapter();
        // Inflated with listView as parent only to get its layout params. It is not attached here;
        // addHeaderView attaches it. This happens before showCheckIn sets the adapter.
        headerView = getLayoutInflater().inflate(R.layout.panel_checkin_comment_header, listView, false);
        // Marked selectable, so taps on the header reach itemClickListener with "HEADER" as the
        // item.
        listView.addHeaderView(headerView, "HEADER", true);
        // ListView shows this view while it has no adapter or its adapter is empty, which covers
        // the time before the presenter delivers the check-in.
        listView.setEmptyView(findViewById(R.id.empty_view));
        tagDialog = headerView.findViewById(R.id.tag_dialog);
        momentPhoto = (ImageView) headerView.findViewById(R.id.moment_photo);
        momentPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onMomentPhotoClicked();
            }
        });

        sendButton.setOnClickListener(sendClickListener);
        // Starts disabled because the entry is empty; textWatcher and focusChangeListener enable
        // it later.
        sendButton.setEnabled(false);

        textEntry.setOnEditorActionListener(editorActionListener);
        textEntry.setOnFocusChangeListener(focusChangeListener);
        textEntry.addTextChangedListener(textWatcher);

        if (CheckInIntents.shouldShowKeyboard(getIntent())) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }

        // Called last so that every view and listener exists before the presenter starts calling
        // back into this view.
        presenter.onCreate();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.view_business, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Lets the presenter open the business from the menu item.
        if  (item.getItemId() == R.id.view_business){
            presenter.onViewBusinessClicked();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Binds one check-in into each target view: the list header and, when rootView is not null,
     * the header inflated inside the empty view. Both get the same photo, intro, business name,
     * rating, time, likes, like button and click handlers.
     */
    public void bindCheckInViews(YelpCheckIn checkIn, final YelpBusiness business, View rootView,
                                 List<LikingUser> users, boolean youLiked) {
        // The check-in is shown both in the list header and, when given, in the empty view's header.
        View[] items;
        if (rootView != null) {
            items = new View[]{rootView, headerView};
        } else {
            items = new View[]{headerView};
        }

        final ImageLoader photoLoader = ImageLoader.with(this);

        for (View item : items) {
            RoundedImageView userPhoto = (RoundedImageView) item.findViewById(R.id.user_photo);
            photoLoader.load(checkIn.getUserPhotoUrl())
                    .placeholder(R.drawable.blank_user_medium)
                    .error(R.drawable.blank_user_medium)
                    .into(userPhoto);

            TextView introText = (TextView) item.findViewById(R.id.intro_text);
            final String name = checkIn.getUserName();
            Spannable intro = new SpannableString(getString(R.string.x_checked_into, name));
            // The span runs from 0 to intro.length(), so the whole intro sentence, including the
            // user's name, is drawn in the dark gray colour.
            intro.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.gray_dark_interface)), 0, intro.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            introText.setText(intro);

            TextView businessName = (TextView) item.findViewById(R.id.business_name);
            businessName.setText(business.getName());

            // These fields are overwritten on every pass, so they end up pointing at the views of
            // the last item, the list header. commentBox is looked up in each item as well.
            commentText = (TextView) item.findViewById(R.id.comment_text);
            likesView = (UsersWhoLikedThisView) item.findViewById(R.id.likes_box);
            commentBox = item.findViewById(R.id.comment_box);
            StarsView stars = (StarsView) item.findViewById(R.id.review_count);

            Resources resources = getResources();
            // The review count both selects the plural form and fills the format argument, so a
            // count of 1 uses the singular string and 12 uses the plural form showing "12".
            stars.setText(resources.getQuantityString(R.plurals.review_count, business.getReviewCount(), business.getReviewCount()));
            stars.setRating(business.getAvgRating());

            TextView timeAgo = (TextView) item.findViewById(R.id.time_ago);
            timeAgo.setText(StringUtils.formatTimeAgo(this, StringUtils.Format.ABBREVIATED, checkIn.getDate()));


            // landing is false here, so a check-in with no comment hides the comment box.
            bindLikesAndComments(likesView, commentBox, false, commentText, checkIn, users);

            FeedbackButton like = (FeedbackButton) item.findViewById(R.id.like_button);
            like.setCheckedSilently(youLiked);
            like.setOnCheckedChangeListener(checkedChangeListener);

            // Tapping the business cell opens the business directly, without going through the
            // presenter.
            item.findViewById(R.id.top_cell_parent).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Context context = v.getContext();
                    Intent intent = BusinessIntentFactory.createIntent(context, business.getId());
                    context.startActivity(intent);
                }
            });

            // After the loop this field also points at the list header's button, like the other
            // overwritten fields.
            commentButton = (FeedbackButton) item.findViewById(R.id.comment_button);
            commentButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showKeyboard();
                }
            });
        }
    }

    /**
     * likesView shows whether the current user liked the check-in, taken from the check-in's
     * feedback, along with the users and the positive feedback count. A tap on it goes to the
     * presenter. The comment box is shown or hidden from the comment and the landing flag.
     */
    public void bindLikesAndComments(UsersWhoLikedThisView likesView, View commentBox, boolean landing, TextView commentText, YelpCheckIn checkIn, List<LikingUser> users) {
        likesView.bindUsers(checkIn.getFeedback().isLikedByUser(this), users, checkIn.getFeedback().getPositiveFeedbackCount());
        likesView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onLikesClicked();
            }
        });
        // No comment and landing false hides the box. No comment and landing true shows it with
        // empty text. Any comment is shown whatever landing is.
        if (checkIn.getComment() == null && landing == false) {
            commentBox.setVisibility(View.GONE);
        } else {
            commentText.setText(checkIn.getComment() == null ? "" : checkIn.getComment());
            commentBox.setVisibility(View.VISIBLE);
        }


    }

    /**
     * Appends after a space to the comment text bound last, which is the list header's.
     * bindCheckInViews must run first or commentText is still null.
     */
    @Override
    public void appendTaggedFriendsText(int n, String mentioner, String user) {
        commentText.setText(TextUtils.concat(commentText.getText(), " ", StringUtils.format(this, n, new Object[]{mentioner,
                user})));
    }

    @Override
    public void appendTaggedFriendText(int n, String mentioner) {
        // n picks the plural form, and n and mentioner are passed as its format arguments.
        commentText.setText(TextUtils.concat(commentText.getText(), " ", StringUtils.formatPlural(this, R.plurals.tagging_friends_with_number,
                n, mentioner)));
    }

    @Override
    public void appendTaggedOthersText(int n) {
        // Only n goes into the "others only" plural string.
        commentText.setText(TextUtils.concat(commentText.getText(), " ", StringUtils.formatPlural(this, R.plurals.tagging_friends_with_number_others_only,
                n)));
    }


    @Override
    public com.dalrolio.android.analytics.iris.ViewIri getIri() {
        return ViewIri.CheckInCommentThread;
    }

    @Override
    public Map<String, Object> getParametersForIri(Iri iriParameters) {
        // Analytics for this screen carry the check-in id read from the launching intent.
        return Collections.<String, Object>singletonMap("check_in_id", CheckInIntents.getCheckInId(getIntent()));
    }

    public void showKeyboard() {
        // Focus is requested first because the input method attaches to the focused view.
        textEntry.requestFocus();
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(textEntry, 0);
    }

    @Override
    public void hideKeyboard() {
        // Clearing focus and hiding through the entry's window token both close the keyboard.
        textEntry.clearFocus();
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).
                hideSoftInputFromWindow(textEntry.getWindowToken(), 0);
    }

    @Override
    public void showTagDialog(String userName) {
        // Sets both texts from userName and attaches the listeners again on every call.
        tagDialog.setVisibility(View.VISIBLE);
        ((TextView) tagDialog.findViewById(R.id.tag_title)).setText(getString(R.string.x_tagged_you, userName));
        ((TextView) tagDialog.findViewById(R.id.tag_subtitle)).setText(getString(R.string.tag_only_you_can_see,
                userName));
        ((Button) tagDialog.findViewById(R.id.tag_check_in_button)).
                setOnClickListener(tagCheckInClickListener);
        ((Button) tagDialog.findViewById(R.id.tag_ignore_button)).
                setOnClickListener(tagIgnoreClickListener);
    }

    @Override
    public void hideMomentPhoto() {
        momentPhoto.setVisibility(View.GONE);
    }

    @Override
    public void loadMomentPhoto(String imageUrl, PhotoConfig.Size momentSize) {
        // The view is made visible before loading so the image appears once it is fetched at the
        // requested size.
        momentPhoto.setVisibility(View.VISIBLE);
        ImageLoader.with(this).load(imageUrl, momentSize).into(momentPhoto);
    }

    @Override
    public void openMoment(String momentId) {
        startActivity(MomentIntents.createIntent(this, momentId));
    }

    @Override
    public void hideTagDialog() {
        tagDialog.setVisibility(View.GONE);
    }

    @Override
    public String getCheckInId() {
        return CheckInIntents.getCheckInId(getIntent());
    }

    @Override
    public void showCheckIn(YelpCheckIn checkIn, YelpBusiness business, List<LikingUser> users, boolean youLiked, boolean isPlaceHolder) {
        // A placeholder binds only the list header. Otherwise the empty view's header stub is
        // inflated and bound as well. ViewStub.inflate takes the stub out of its parent, so the
        // non-placeholder path can run only once.
        View emptyView = findViewById(R.id.empty_view);
        ViewStub headerStub = (ViewStub) emptyView.findViewById(R.id.header_stub);
        bindCheckInViews(checkIn, business, isPlaceHolder ? null : headerStub.inflate(), users, youLiked);

        // The adapter is set only after the header views are bound.
        listView.setAdapter(adapter);
    }

    @Override
    public void openUserProfile(User user) {
        startActivity(ProfileIntents.createIntent(user.getId()));
    }

    @Override
    public void openBusiness(YelpBusiness business) {
        startActivity(BusinessIntentFactory.createIntent(this, business.getId()));
    }

    @Override
    public void openWhoLikedThisCheckIn(YelpCheckIn checkIn) {
        startActivity(ActivityWhoLikedThisCheckIn.createIntent(this, checkIn));
    }

    @Override
    public void openNearby() {
        startActivity(NearbyIntents.createIntent(this));
    }

    @Override
    public void showError(YelpException e) {
        ToastUtils.show(e.getMessage(this), Toast.LENGTH_LONG);
    }

    @Override
    public void onTagCheckIn() {
        showLoadingDialog(R.string.loading);
    }

    @Override
    public void onTagIgnore() {
        hideLoadingDialog();
    }

    @Override
    public void postDelayed(Runnable animatedRunnable, int delay) {
        // Runs on the UI thread through the list's handler. The same Runnable instance must be
        // passed to removeCallback to cancel it.
        listView.postDelayed(animatedRunnable, TIME_UNIT.toMillis(delay));
    }

    @Override
    public void removeCallback(Runnable animatedRunnable) {
        listView.removeCallbacks(animatedRunnable);
    }

    @Override
    public void post(Runnable runnable) {
        listView.post(runnable);
    }

    @Override
    public void showComments(List<Comment> comments) {
        // Replaces the whole comment list, then tells the ListView to redraw.
        adapter.setContents(comments);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setCheckInResult(YelpCheckIn checkIn) {
        // Stores the check-in in the launching intent under "check_in" and returns that intent as
        // an OK result, so the caller receives it.
        getIntent().putExtra("check_in", checkIn);
        setResult(RESULT_OK, getIntent());
    }

    @Override
    public void hideEmptyView() {
        // The empty view is detached before it is hidden so the ListView does not show it again
        // when the adapter is empty.
        listView.setEmptyView(null);
        findViewById(R.id.empty_view).setVisibility(View.GONE);
    }

    @Override
    public void restoreKeyboard() {
        // After showing the keyboard, writes false to the intent's "keyboard" extra before later
        // calls check it again.
        if (CheckInIntents.shouldShowKeyboard(getIntent())) {
            showKeyboard();
            getIntent().putExtra("keyboard", false);
        }
    }

    @Override
    public void dismissNotification() {
        // A data URI is present only for launches that carry one, such as a check-in push
        // notification. The notification id is read from that URI and the notification is
        // cancelled.
        if (getIntent().getData() != null) {
            NotificationCanceller.cancel(this, NotificationType.Checkin,
                    CheckinPushNotification.getNotificationIdFromUri(getIntent().getData()));
        }
    }

    @Override
    public void refreshLikes(YelpCheckIn checkIn, List<LikingUser> usersWhoLiked, boolean youLiked) {
        // Rebinds only the views held in the fields, which are the list header's.
        bindLikesAndComments(likesView, commentBox, false, commentText, checkIn, usersWhoLiked);
    }

    @Override
    public void enableTranscriptMode() {
        // In normal transcript mode the list scrolls to the bottom when data changes, but only if
        // the last item is already visible.
        listView.setTranscriptMode(AbsListView.TRANSCRIPT_MODE_NORMAL);
    }

    @Override
    public void disableTranscriptMode() {
        listView.setTranscriptMode(AbsListView.TRANSCRIPT_MODE_DISABLED);
    }

    @Override
    public void clearText() {
        textEntry.setText("");
    }

    @Override
    public void bindAdapter() {
        // The adapter animates in the signed-in user's latest comment; this activity serves as its
        // context.
        adapter.animateInAuthedUsersLastComment(this);
    }

    @Override
    public void scrollToPosition(int commentNumber) {
        // List positions count the header as 0, so position n is comment n - 1 in the adapter.
        listView.setSelection(commentNumber);
    }
}
