/*
 * Inflates a user profile header and fills it from a User. It sets the photo, the name, location,
 * counts and quote, and the elite and community-manager badges. On another user's profile it also
 * sets up the add-friend, compliment, message, follow and elite learn-more controls. The
 * constructor inflates and caches views first, then reads the styled colors. bindUser must come
 * after construction because it uses those colors. Several click handlers cast the context to
 * Activity to start activities for result, so the view must live in an Activity. Callers can later
 * update the follow button through getFollowButton and setFollowing.
 */
package com.dalrolio.android.ui.activities.profile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrolio.android.analytics.IriClickListener;
import com.dalrolio.android.analytics.iris.EventIri;
import com.dalrolio.android.analytics.iris.ViewIri;
import com.dalrolio.android.analytics.iris.source.ComplimentSource;
import com.dalrolio.android.analytics.iris.source.MediaLikeSource;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.ui.util.DrawableUtils;
import com.dalrolio.android.model.network.User;
import com.dalrolio.android.styleguide.widgets.RoundedImageView;
import com.dalrolio.android.R;
import com.dalrolio.android.R;
import com.dalrolio.android.R;
import com.dalrolio.android.R;
import com.dalrolio.android.R;
import com.dalrolio.android.R;
import com.dalrolio.android.R;
import com.dalrolio.android.R;
import com.dalrolio.android.onboarding.ui.ActivityLogin;
import com.dalrolio.android.ui.activities.compliments.ActivitySendCompliment;
import com.dalrolio.android.ui.activities.friends.ActivitySendFriendRequestForm;
import com.dalrolio.android.ui.activities.messaging.ActivityComposeMessage;
import com.dalrolio.android.ui.activities.photoviewer.ActivityUserMediaViewer;
import com.dalrolio.android.ui.util.IrisLoginClickListener;
import com.dalrolio.android.ui.util.ImageLoader;
import com.dalrolio.android.ui.util.PhotoUploadLauncher;
import com.dalrolio.android.ui.util.SlightlyLessBrokenLinearLayout;
import com.dalrolio.android.ui.util.StyleUtils;
import com.dalrolio.android.ui.util.ToastUtils;
import com.dalrolio.android.ui.util.YelpViewInflater;
import com.dalrolio.android.ui.widgets.LeftDrawableButton;
import com.dalrolio.android.util.StringUtils;

import java.util.Collections;
import java.util.List;

public class UserProfileView extends SlightlyLessBrokenLinearLayout {

    /**
     * All three are read from the view's styled attributes in the constructor. The defaults are a
     * dark gray background and a black bold-title color.
     */
    private final int backgroundColor;
    private final int boldTitleColor;
    private final ColorStateList userNameTextColor;

    private RelativeLayout headerLayout;
    private LinearLayout friendInteractionsLayout;
    private LinearLayout eliteLearnMoreLayout;
    private TextView followButton;

    public UserProfileView(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.userProfileViewStyle);
    }

    /**
     * initViews runs before the attributes are read, so the cached child views already exist when
     * colors are resolved. The TypedArray is recycled once its three values are read.
     */
    public UserProfileView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initViews(context, attrs, defStyleAttr);

        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.UserProfileView, defStyleAttr, defStyleAttr);

        this.backgroundColor = a.getColor(R.styleable.UserProfileView_backgroundColor, ContextCompat.getColor(context, R.color.gray_dark_interface));
        this.boldTitleColor = a.getColor(R.styleable.UserProfileView_sublistBoldTextColor, Color.BLACK);
        this.userNameTextColor = a.getColorStateList(R.styleable.UserProfileView_userNameTextColor);

        a.recycle();
    }

    /**
     * Maps the styleable index of the layout attribute to the default profile layout and passes
     * the map to YelpViewInflater.applyLayout. The children looked up afterwards must exist in
     * whichever layout is applied.
     */
    private void initViews(Context context, AttributeSet attrs, int defStyleAttr) {
        SparseIntArray layouts = new SparseIntArray();
        layouts.put(R.styleable.YelpView_yelpLayout, R.layout.user_profile);
        YelpViewInflater.applyLayout(this, context, attrs, defStyleAttr, layouts);

        this.headerLayout = (RelativeLayout) findViewById(R.id.user_profile_header);
        this.friendInteractionsLayout = (LinearLayout) findViewById(R.id.user_profile_friend_interactions);
        this.eliteLearnMoreLayout = (LinearLayout) findViewById(R.id.user_profile_elite_learn_more);
        this.followButton = (TextView) findViewById(R.id.user_profile_follow_button);
    }

    /**
     * Header sections are bound first, then friend actions. bindEliteHeader styles the add-friend
     * wrapper background even on the user's own profile, where the interactions row is later
     * hidden.
     */
    public void bindUser(final User user, boolean isSelf) {
        this.bindUserSections(user, isSelf);
        this.bindFriendAndActions(user, isSelf);
    }

    private void bindUserSections(final User user, boolean isSelf) {
        bindUserImage(user, isSelf);
        bindUserText(user);
        bindEliteHeader(user);
    }

    private void bindUserImage(final User user, boolean isSelf) {
        RoundedImageView image = (RoundedImageView) findViewById(R.id.user_profile_image);

        String imageUrl = user.getPhotoUrl();
        ImageLoader.with(getContext())
                .load(imageUrl)
                .placeholder(R.drawable.blank_user_medium)
                .into(image);

        // Your own photo is always tappable, even with no photos, so it can open an upload.
        // Another user's photo needs a non-empty URL and at least one profile photo. Example:
        // another user with a URL but a count of 0 is not tappable.
        final boolean isTappable = isSelf || (!TextUtils.isEmpty(imageUrl) && user.getProfilePhotoCount() > 0);

        if (isTappable) {
            image.setOnClickListener(new IriClickListener(EventIri.ProfileUserPhoto) {
                @Override
                public void onTrackedClick(View v) {
                    // The count is read again at click time. With photos, the media viewer opens
                    // at index 0 under request code 1094. With none, which only a self profile can
                    // reach, a photo upload launches under request code 1058.
                    if (user.getProfilePhotoCount() > 0) {
                        Intent intent = ActivityUserMediaViewer.newIntent(getContext(), user.getId(), user.getDisplayName(), 0);
                        AppData.getInstance().getSourceManager().setMediaLikeSource(MediaLikeSource.USER_IMAGE_VIEWER);
                        ((Activity) getContext()).startActivityForResult(intent, 1094);
                    } else {
                        PhotoUploadLauncher photoUploader = new PhotoUploadLauncher(AppData.getInstance().getImageInputHelper(), 1058);
                        AppData.trackView(ViewIri.UserImageUpload);
                        photoUploader.launch((Activity) getContext());
                    }
                }
            });
        }
    }

    private void bindUserText(User user) {
        TextView name = (TextView) findViewById(R.id.user_profile_name);
        TextView location = (TextView) findViewById(R.id.user_profile_location);
        TextView friendCount = (TextView) findViewById(R.id.user_profile_friend_count);
        TextView reviewCount = (TextView) findViewById(R.id.user_profile_review_count);
        TextView photoCount = (TextView) findViewById(R.id.user_profile_photo_count);
        TextView description = (TextView) findViewById(R.id.user_profile_quote);

        name.setTextColor(userNameTextColor);
        location.setTextColor(userNameTextColor);
        friendCount.setTextColor(userNameTextColor);
        reviewCount.setTextColor(userNameTextColor);
        photoCount.setTextColor(userNameTextColor);
        description.setTextColor(userNameTextColor);

        // Compound drawables of the three counters take the default color of the name color state
        // list, so icons match the text in its normal state.
        DrawableUtils.tintCompoundDrawables(friendCount, userNameTextColor.getDefaultColor());
        DrawableUtils.tintCompoundDrawables(reviewCount, userNameTextColor.getDefaultColor());
        DrawableUtils.tintCompoundDrawables(photoCount, userNameTextColor.getDefaultColor());

        name.setText(user.getName());
        location.setText(user.getLocation());

        friendCount.setText(String.valueOf(user.getFriendCount()));
        reviewCount.setText(String.valueOf(user.getReviewCount()));
        photoCount.setText(String.valueOf(user.getPhotoCount()));

        // Only a null quote hides the line; an empty quote still leaves it visible.
        if (user.getQuote() != null) {
            description.setText(user.getQuote());
            description.setVisibility(View.VISIBLE);
        } else {
            description.setVisibility(View.GONE);
        }
    }

    private void bindEliteHeader(User user) {
        headerLayout.setBackgroundColor(backgroundColor);

        // mutate() gives this view its own copy of the drawable's state. Without it, recoloring
        // layer 0 could change other users of the same resource. Layer 0 is cast to
        // GradientDrawable and filled with the header background color.
        LayerDrawable addFriendLayoutBackground = (LayerDrawable) ContextCompat.getDrawable(getContext(), R.drawable.add_friend_button_background).mutate();
        GradientDrawable borderButton = (GradientDrawable) addFriendLayoutBackground.getDrawable(0);
        borderButton.setColor(backgroundColor);

        friendInteractionsLayout.findViewById(R.id.add_friend_button_wrapper).setBackground(addFriendLayoutBackground);

        RelativeLayout bottomLayout = (RelativeLayout) findViewById(R.id.user_profile_elite_year_badges);

        // The badge row shows for elite users and for community managers. A community manager who
        // is not elite gets the badge pass with whatever elite years the user has.
        if (user.isElite() || user.isCommunityManager()) {
            addEliteBadges(user, bottomLayout);
            bottomLayout.setVisibility(View.VISIBLE);
        } else {
            bottomLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The community-manager badge toggles independently. The user's own elite-year list is sorted
     * in place, newest first. Each badge gets id i+1 and, after the first, sits RIGHT_OF id i, the
     * badge before it. Indices 0 to 4 show a year. Index 5 shows a "+N more" count with N = size -
     * 5 and stops the loop. For example, 8 years give five year badges and a sixth reading 3. With
     * exactly 6 years, the sixth badge uses the singular string with 1 instead of its year.
     */
    private void addEliteBadges(User user, ViewGroup container) {
        headerLayout.findViewById(R.id.user_profile_cm_badge).setVisibility(user.isCommunityManager() ? VISIBLE : GONE);
        List<User.EliteYear> eliteYears = user.getEliteYears();
        Collections.sort(eliteYears, Collections.<User.EliteYear>reverseOrder());
        int numberOfYears = eliteYears.size();
        for (int i = 0; i < numberOfYears; i++) {
            User.EliteYear year = eliteYears.get(i);
            // The style flag is false only for the first, newest badge.
            EliteBadge badge = new EliteBadge(getContext(), null, StyleUtils.getBadgeStyle(year.type, i != 0));
            badge.setId(i + 1);
            RelativeLayout.LayoutParams params
                    = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            if (i > 0) {
                params.leftMargin = getResources().getDimensionPixelSize(R.dimen.badge_left_margin);
                params.rightMargin = 0;
                params.addRule(RelativeLayout.RIGHT_OF, i);
            }
            container.addView(badge, params);
            if (i < 5) {
                badge.setYear(year.year);
            } else {
                int moreYears = numberOfYears - 5;
                String text = String.format((moreYears == 1)
                                ? getString(R.string.plus_one_more) : getString(R.string.plus_two_or_more),
                        moreYears);
                badge.setText(text);
                break;
            }
        }
        // Calling bringChildToFront from the last index down reverses the child order. [A, B, C]
        // becomes [C, B, A], so the first badge added is drawn last, on top of the others.
        for (int i = container.getChildCount() - 1; i >= 0; i--) {
            container.bringChildToFront(container.getChildAt(i));
        }
        container.invalidate();
    }

    /**
     * On your own profile the whole interactions row is hidden and none of its listeners are set.
     */
    private void bindFriendAndActions(final User user, boolean isSelf) {
        // If user's own profile don't show Friend button
        if (isSelf) {
            friendInteractionsLayout.setVisibility(GONE);
        } else {
            bindAddFriendButton(user);
            bindComplimentAndMessage(user);
            bindEliteLearnMore(user);
        }
    }

    /**
     * A friend sees no add-friend button. Otherwise the button always gets the click listener. A
     * pending request turns it blue with "request sent" text; the normal state is light black with
     * "add friend".
     */
    private void bindAddFriendButton(User user) {
        FrameLayout container = (FrameLayout) findViewById(R.id.add_friend_button_wrapper);

        if (user.isFriend()) {
            container.setVisibility(View.GONE);
        } else {
            LeftDrawableButton addFriend = (LeftDrawableButton) findViewById(R.id.user_profile_add_friend);

            Drawable addFriendIcon = ContextCompat.getDrawable(getContext(), R.drawable.add_friend_24x24);
            addFriend.setOnClickListener(addFriendClickListener(user));

            if (user.isFriendRequestPending()) {
                int color = ContextCompat.getColor(getContext(), R.color.blue_regular_interface);
                addFriend.setImage(ToastUtils.tintDrawable(addFriendIcon, color));
                addFriend.setTextColor(color);
                addFriend.setText(getString(R.string.friend_request_sent));
            } else {
                addFriend.setImage(addFriendIcon);
                addFriend.setTextColor(ContextCompat.getColor(getContext(), R.color.black_extra_light_interface));
                addFriend.setText(getString(R.string.add_friend));
            }
            addFriend.setTextAllCaps(true);

            container.setVisibility(View.VISIBLE);
        }
    }

    private void bindComplimentAndMessage(final User user) {
        TextView compliment = (TextView) findViewById(R.id.user_profile_compliment_button);
        TextView message = (TextView) findViewById(R.id.user_profile_message_button);
        TextView follow = (TextView) findViewById(R.id.user_profile_follow_button);

        // The follow view is the same view as the cached followButton. It gets no click listener
        // here, so callers must attach one through getFollowButton.
        compliment.setOnClickListener(complimentClickListener(user));
        message.setOnClickListener(messageClickListener(user));

        if (user.isFollowing()) {
            int colorRes = ContextCompat.getColor(getContext(), R.color.blue_regular_interface);
            ToastUtils.applyTextStyle(follow, colorRes, Typeface.BOLD);
            follow.setText(getString(R.string.following));
            follow.setTextColor(colorRes);
        } else {
            follow.setText(getString(R.string.follow));
        }
    }

    /**
     * The banner hides if it was dismissed before, if the signed-in user is elite, or if the
     * viewed user is not elite. Closing it stores the dismissal in preferences, so it stays hidden
     * on later binds.
     */
    private void bindEliteLearnMore(final User user) {
        if (AppData.getInstance().getPreferences().isEliteLearnMoreDismissed()
                || AppData.getInstance().getLoginManager().isCurrentUserElite() || !user.isElite()) {
            eliteLearnMoreLayout.setVisibility(GONE);
        } else {
            TextView learnMoreText = (TextView) findViewById(R.id.yelp_elite_description_text);
            learnMoreText.setText(String.format(getString(R.string.so_and_so_is_member_of_elite_squad), user.getFirstName()));
            ImageView closeButton = (ImageView) findViewById(R.id.elite_learn_more_close);
            closeButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppData.getInstance().getPreferences().setEliteLearnMoreDismissed(true);
                    eliteLearnMoreLayout.setVisibility(GONE);
                }
            });

            Button learnMoreButton = (Button) findViewById(R.id.elite_learn_more_button);
            learnMoreButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The user is put in the shared user cache before the elite info screen opens
                    // with the user's elite city.
                    AppData.getInstance().getUserCache().put(user);
                    getContext().startActivity(ActivityWhatsAnElite.newIntent(getContext(), user.getEliteCity()));
                }
            });
        }
    }

    /**
     * The target intent is built once at bind time and wrapped in a login intent with the
     * friend-finder message. Each click starts that same intent under request code 1002.
     */
    private OnClickListener addFriendClickListener(final User user) {
        final Intent intent = ActivityLogin.newIntent(getContext(), R.string.login_message_FriendFinder,
                ActivitySendFriendRequestForm.newIntent(getContext(), user.getId(), user.getFirstName()));
        return new IriClickListener(EventIri.ProfileButtonAddFriend) {
            @Override
            public void onTrackedClick(View v) {
                ((Activity) getContext()).startActivityForResult(intent, 1002);
            }
        };
    }

    /**
     * The compliment screen intent is wrapped in a login intent and handed to
     * IrisLoginClickListener with the compliment event. onAction records the profile header as the
     * compliment source.
     */
    private OnClickListener complimentClickListener(User user) {
        Intent messageIntent = ActivitySendCompliment.newIntent(getContext(), user);
        Intent intent = ActivityLogin.newIntent(getContext(), R.string.login_message_ComplimentSend, messageIntent);
        return new IrisLoginClickListener(EventIri.ProfileButtonCompliment, intent) {
            @Override
            public void onAction() {
                AppData.getInstance().getSourceManager().setComplimentSource(ComplimentSource.USER_PROFILE_HEADER_ACTION);
            }
        };
    }

    /**
     * Unlike the friend and compliment buttons, messaging tracks its event and opens the compose
     * screen directly under request code 1046, with no login wrapper.
     */
    private OnClickListener messageClickListener(final User user) {
        return new OnClickListener() {
            @Override
            public void onClick(View v) {
                AppData.trackEvent(EventIri.ProfileNewConversation);
                ((Activity) getContext()).startActivityForResult(
                        ActivityComposeMessage.newIntent(getContext(), user.getId()), 1046);
            }
        };
    }

    /**
     * If the text has no StyleSpan at all, the whole text is made bold first. Each bold span then
     * gets a ForegroundColorSpan in titleColor over its range. Text with only italic spans gets no
     * color. SpannableString.valueOf returns its argument unchanged when it already is a
     * SpannableString, so such input is changed in place.
     */
    public static Spannable styleBoldSpans(CharSequence seq, int titleColor) {
        Spannable spannableString = SpannableString.valueOf(seq);
        StyleSpan[] styleSpans = spannableString.getSpans(0, spannableString.length(), StyleSpan.class);

        if (styleSpans.length == 0) {
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, spannableString.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            styleSpans = spannableString.getSpans(0, spannableString.length(), StyleSpan.class);
        }

        for (StyleSpan span : styleSpans) {
            if (span.getStyle() == Typeface.BOLD) {
                StringUtils.addSpanOverSpan(spannableString, span,
                        new ForegroundColorSpan(titleColor));
            }
        }

        return spannableString;
    }

    private String getString(int res) {
        return getContext().getString(res);
    }

    public int getBoldTitleColor() {
        return boldTitleColor;
    }

    public TextView getFollowButton() {
        return followButton;
    }

    public RelativeLayout getHeaderLayout() {
        return headerLayout;
    }

    /**
     * Both branches apply a bold style in the chosen color and then set the text and color. Unlike
     * bindComplimentAndMessage, the not-following branch sets the light black color explicitly, so
     * it undoes an earlier following style.
     */
    public void setFollowing(boolean isFollowing) {
        if (isFollowing) {
            int colorRes = ContextCompat.getColor(getContext(), R.color.blue_regular_interface);
            ToastUtils.applyTextStyle(followButton, colorRes, Typeface.BOLD);

            followButton.setText(getResources().getString(R.string.following));
            followButton.setTextColor(colorRes);
        } else {
            int color = ContextCompat.getColor(getContext(), R.color.black_extra_light_interface);
            ToastUtils.applyTextStyle(followButton, color, Typeface.BOLD);

            followButton.setText(getResources().getString(R.string.follow));
            followButton.setTextColor(getResources().getColor(R.color.black_extra_light_interface));
        }
    }
}
