package com.dalrolio.android.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrolio.android.R;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.appdata.webrequests.UserPhotoRequest;
import com.dalrolio.android.serializable.DisplayableAsUserBadge;
import com.dalrolio.android.serializable.RankTitle;
import com.dalrolio.android.serializable.RankTitle.Rank;
import com.dalrolio.android.model.network.User;
import com.dalrolio.android.serializable.UserAlerts;
import com.dalrolio.android.ui.activities.compliments.Mode;
import com.dalrolio.android.ui.activities.compliments.ViewCompliments;
import com.dalrolio.android.ui.activities.friends.ViewFriendRequests;
import com.dalrolio.android.ui.activities.photoviewer.UserPhotoViewer;
import com.dalrolio.android.ui.panels.UserStatBox;
import com.dalrolio.android.ui.panels.titlebar.GenericTitlebar;
import com.dalrolio.android.ui.util.UtilUI;
import com.dalrolio.android.ui.widgets.WebImageView;
import com.dalrolio.android.util.StringUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Profile screen for a user; clicks on links, rank boxes, feedback alerts and the offer box are
 * forwarded to a UserProfileViewListener.
 */
public class UserProfileView extends LinearLayout implements View.OnClickListener {
    
    public interface UserProfileViewListener {

        public void onCheckInsClick();

        public void onPhotosClick();

        public void onTipsClick();

        public void onReviewsClick();

        public void onFriendsClick();

        public void onDraftsClick();

        public void onKingBoxClick();

        public void onBaronBoxClick();
        
        public void onTipFeedbackAlertClick();
        
        public void onPhotoFeedbackAlertClick();
        
        public void onOffersBoxClick();

    }

    private UserStatBox mRegularBox;
    private UserStatBox mRoyaltyBox;
    private UserStatBox mBadgesBox;

    private TextView mTipFeedbackAlertTextView;
    private TextView mPhotoFeedbackAlertTextView;
    
    private UserProfileViewListener mViewClickListener;

    /**
     * Static, so the text is built once per process from the date at first use and reused
     * afterwards.
     */
    private static String sEliteText;
    
    private View mOfferBox;

    public UserProfileView(Context context, AttributeSet attrs) {
        super(context, attrs);

        setOrientation(LinearLayout.VERTICAL);
        setBackgroundColor(context.getResources().getColor(R.color.silver_divider));

        LayoutInflater.from(context).inflate(R.layout.user_profile, this, true);

        mRegularBox = (UserStatBox) findViewById(R.id.regular_box);
        mRoyaltyBox = (UserStatBox) findViewById(R.id.royalty_box);
        mBadgesBox = (UserStatBox) findViewById(R.id.badge_box);
        
        mTipFeedbackAlertTextView = (TextView) findViewById(R.id.tip_feedback_alerts);
        mPhotoFeedbackAlertTextView = (TextView) findViewById(R.id.photo_feedback_alerts);
    }

    @SuppressWarnings("unused")
    public UserProfileView(final Context context) {
        this(context, null);
    }

    /** Sets the layout with the given user object. */
    public void setUser(final User user, final boolean isCurrentUser) {

        // set profile pic
        WebImageView userImageView = (WebImageView) findViewById(R.id.user_image_view);

        String userPhotoUrl = user.getUserPhotoUrl();
        userImageView.setImageUrl(userPhotoUrl, R.drawable.blank_user_medium);

        // The current user can always open the photo viewer; others only when they have a photo
        // URL and a positive photo count.
        if (isCurrentUser || !TextUtils.isEmpty(userPhotoUrl) && user.getUserPhotoCount() > 0) {
            final int PAGE_SIZE = 20;
            userImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Requests the first page, starting at offset 0 with 20 photos.
                    UserPhotoRequest request = new UserPhotoRequest(user, 0, PAGE_SIZE);
                    Intent intent = UserPhotoViewer.createPhotoViewerIntent(getContext(), request, null);
                    v.getContext().startActivity(intent);
                }
            });
        }

        // set title
        final GenericTitlebar titlebar = (GenericTitlebar) findViewById(R.id.titlebar);
        titlebar.setTitle(user.getName());

        // elite box
        TextView eliteTextView = (TextView) findViewById(R.id.elite_text_view);
        eliteTextView.setVisibility(View.GONE);
        if (user.isEliteUser()) {
            eliteTextView.setVisibility(View.VISIBLE);
            eliteTextView.setText(getEliteText());
        }

        // user notification boxes
        final UserAlerts alerts = user.getAlerts();
        // Alerts are shown only for the current user; for other users the alert views keep their
        // previous state.
        if (alerts != null && isCurrentUser) {
            setupAlerts((TextView) findViewById(R.id.my_compliments_new), alerts.getCompliments(), R.plurals.new_compliments_alert,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Context context = v.getContext();
                                context.startActivity(ViewCompliments.getIntentToViewCompliment(context, Mode.APPROVE, user,
                                                                                                alerts.getCompliments()));
                            }
                        });
            setupAlerts((TextView) findViewById(R.id.friend_requests), alerts.getFriendRequests(), R.plurals.friend_request_alert,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Context context = v.getContext();
                                context.startActivity(ViewFriendRequests.intentToViewRequests(context, alerts.getFriendRequests()));
                            }
                        });

            // These two pass this view as listener, so clicks reach onClick by view id.
            setupAlerts(mTipFeedbackAlertTextView, alerts.getTipFeedbacks(), R.plurals.tip_feedback_alert, this);
            setupAlerts(mPhotoFeedbackAlertTextView, alerts.getBizPhotoFeedbacks(), R.plurals.photo_feedback_alert, this);
        }

        if (isCurrentUser) {
            // The links are inflated from a stub on first use and reused after that.
            View linksView = UtilUI.findOrInflate(this, R.id.profile_links, R.id.stub_profile_links);
            linksView.setVisibility(View.VISIBLE);

            TextView linksTitleView = (TextView) linksView.findViewById(R.id.link_grid_title);
            linksTitleView.setText(getString(R.string.xs_stuff, user.getNameWithoutPeriod()));

            // The four arrays are parallel and must stay in the same order and length; index i
            // ties a button, its label, its string and its count.
            final int[] buttons = new int[] {
                    R.id.check_ins_button, R.id.photos_button, R.id.tips_button,
                    R.id.reviews_button, R.id.friends_button, R.id.drafts_button
            };
            final int[] buttonTextIds = new int[] {
                    R.id.check_ins_button_text, R.id.photos_button_text, R.id.tips_button_text,
                    R.id.reviews_button_text, R.id.friends_button_text, R.id.drafts_button_text
            };
            final int[] buttonStringIds = new int[] {
                    R.string.nav_checkins, R.string.photos, R.string.tips, R.string.reviews,
                    R.string.friends, R.string.drafts
            };
            final int[] buttonNumbers = new int[] {
                    user.getCheckInCount(), user.getLocalPhotoCount(), user.getTipCount(),
                    user.getReviewCount(), user.getFriendCount(), user.getDraftCount()
            };

            for (int i = 0; i < buttons.length; i++) {
                TextView buttonView = (TextView) linksView.findViewById(buttonTextIds[i]);
                buttonView.setText(StringUtils.htmlFormatResource(getContext(),
                                                                  R.string.profile_section_count_format,
                                                                  getString(buttonStringIds[i]),
                                                                  buttonNumbers[i]));
                linksView.findViewById(buttons[i]).setOnClickListener(this);
            }
        }else{
            // hide the profile links if they exist
            View linksView = findViewById(R.id.profile_links);
            // The links stub may never have been inflated, so the view can be null.
            if(linksView != null){
                linksView.setVisibility(View.GONE);
            }
        } 

        setPlural(R.id.review_count_text, R.plurals.review_count, user.getReviewCount());
        setPlural(R.id.friend_count_text, R.plurals.friend_count, user.getFriendCount());
        setPlural(R.id.tip_count_text, R.plurals.tip_count, user.getTipCount());

        // headline
        TextView headlineTextView = (TextView) findViewById(R.id.headline_text);
        if (user.getHeadline() != null) {
            headlineTextView.setVisibility(View.VISIBLE);
            headlineTextView.setText(String.format("\"%s\"", user.getHeadline()));
        } else {
            headlineTextView.setVisibility(View.GONE);
        }

        ((TextView) findViewById(R.id.user_location)).setText(user.getLocation());
        ((TextView) findViewById(R.id.user_start_date)).setText(formatMemberSince(user.getMemberSince()));

        // dukeat box
        mRoyaltyBox.setCount(user.getLocationCount(Rank.TOP_USER));

        // regular box
        mRegularBox.setCount(user.getRegularCount());

        // badge box
        mBadgesBox.setCount(user.getBadgeCount());

        // king and baron box
        final View kingBox = displayRankInfo(R.id.stub_king, R.id.profile_king_row, R.drawable.top_city_user_rank_large_icon,
                                         Rank.TOP_CITY_USER, user, isCurrentUser);
        // displayRankInfo returns null when there is no rank and the box was never inflated, or a
        // hidden box.
        if (kingBox != null && kingBox.getVisibility() == View.VISIBLE) {
            kingBox.setOnClickListener(this);
        }

        final View baronBox = displayRankInfo(R.id.stub_baron, R.id.profile_baron_row, R.drawable.top_hood_user_rank_large_icon,
                                              Rank.TOP_HOOD_USER, user, isCurrentUser);
        if (baronBox != null && baronBox.getVisibility() == View.VISIBLE) {
            baronBox.setOnClickListener(this);
        }

        setupCheckinOfferCell(user);
    }

    /**
     * Shows an extra cell with the user's check-in offers.
     * This cell only shows up for the current logged in user (ie user.getId().equals(loginManager.getCurrentUserId())).
     */
    private void setupCheckinOfferCell(final User user) {
        // Stays 0 when alerts, the offer summary or a positive count is missing, which hides the
        // cell.
        int offerCount = 0;
        if (user.getAlerts() != null && user.getAlerts().getOfferSummary() != null && user.getAlerts().getOfferSummary().getCount() > 0) {
            offerCount = user.getAlerts().getOfferSummary().getCount();
        }
        // Shown only when the user is the logged-in user, independent of isCurrentUser.
        if (offerCount > 0 && user.getId().equals(AppData.instance().getLoginManager().getCurrentUserId())) {
            Spanned title = StringUtils.htmlFormatPlural(getContext(), R.plurals.offer_awarded_textFormat, offerCount);
            List<String> offerNames =  user.getAlerts().getOfferSummary().getNames();
            // Shows at most two names; the remainder count is the total minus the names listed,
            // e.g. 5 offers with 3 names gives 2 more.
            CharSequence subtitle = StringUtils.joinAndTruncateItems(getContext(), offerNames, 2, offerCount - offerNames.size(), ", ");
            mOfferBox = expandAchievementBox(R.id.stub_offers, R.id.profile_offers, R.drawable.check_in_icon, title, subtitle);
            mOfferBox.setBackgroundResource(R.drawable.alert_selector);
            mOfferBox.setOnClickListener(this);
            findViewById(R.id.offer_divider).setVisibility(View.VISIBLE);
        } else if (mOfferBox != null) {
            mOfferBox.setVisibility(View.GONE);
            findViewById(R.id.offer_divider).setVisibility(View.GONE);
        }
    }

    private void setPlural(final int viewId, final int resourceId, final int number) {
        ((TextView) findViewById(viewId)).setText(StringUtils.pluralizeFormat(getContext(), resourceId, number));
    }
    
    private final String getString(final int id, final Object... formatArgs){
        return getContext().getString(id, formatArgs);
    }
    
    private final String getString(final int id){
        return getContext().getString(id);
    }

    /**
     * Shows the given feedback as an alert in the text view, or hides the text view if there is none.
     */
    private void setupAlerts(final TextView alertGroupTextView, final ArrayList<? extends DisplayableAsUserBadge> feedback,
                             final int numberOfFeedbacks, final View.OnClickListener listener) {
        // Hidden first so a null or empty list leaves the view hidden.
        alertGroupTextView.setVisibility(View.GONE);

        if (feedback == null || feedback.isEmpty()) {
            return;
        }

        alertGroupTextView.setVisibility(View.VISIBLE); 
        
        // The plural uses the list size, and the first entry's user name fills the format.
        alertGroupTextView.setText(StringUtils.htmlFormatPlural(getContext(), numberOfFeedbacks, feedback.size(),
                                                                new String[] {feedback.get(0).getUserName()}));
        alertGroupTextView.setOnClickListener(listener);
    }

    /**
     * Render the royalty information for the given user.
     * 
     * @param rank the rank to display.
     */
    private View displayRankInfo(final int inflateLayout, final int layoutId, final int iconResourceId, final Rank rank, final User user,
                               final boolean isCurrentUser) {
        final String headline, subtitle;
        // A null rank title means the user holds no such rank and the box is hidden.
        final RankTitle rankTitle = user.getRankTitle(rank);

        final View box;
        if (rankTitle != null) {
            final int youreThe, countOfString;
            final int userRankStringId = user.getRankNameResource(rank);
            if (isCurrentUser) {
                youreThe = user.isMale() ? R.string.youre_the_male_format : R.string.youre_the_female_format;
                // Youre the King/Baron
                headline = getString(youreThe, getString(userRankStringId));
            } else {
                youreThe = user.isMale() ? R.string.names_the_male_x_format : R.string.names_the_female_x_format;
                // %1$s is the %2$s
                headline = getString(youreThe, user.getFirstName(), getString(userRankStringId));
            }

            // Any rank other than TOP_CITY_USER uses the hoods wording.
            countOfString = rank == Rank.TOP_CITY_USER ? R.plurals.of_x_cities_format : R.plurals.of_x_hoods_format;
            // Of x cities
            subtitle = StringUtils.getQuantityFormat(getContext(), countOfString, rankTitle.getLocationCount(),
                                                     false, TextUtils.join(", ", rankTitle.getLocationNames()));

            box = expandAchievementBox(inflateLayout, layoutId, iconResourceId, headline, subtitle);
            ((TextView) box.findViewById(R.id.achievement_title)).setTypeface(Typeface.DEFAULT_BOLD);
        } else {
            // The box may not have been inflated
            box = findViewById(layoutId);
            if (box != null) {
                box.setVisibility(View.GONE);
            }
        }

        return box;
    }

    /**
     * Reuses the box if already inflated, otherwise inflates it from the stub; the stub is gone
     * after its first inflate.
     */
    private View expandAchievementBox(final int inflateLayout, final int layoutId, final int iconResourceId, final CharSequence title,
                                      final CharSequence subtitle) {
        View box = findViewById(layoutId);
        if (box == null) {
            ViewStub viewStub = (ViewStub) findViewById(inflateLayout);
            box = viewStub.inflate();
        }
        box.setVisibility(View.VISIBLE);

        final ImageView imageView = (ImageView) box.findViewById(R.id.achievement_image);
        imageView.setImageResource(iconResourceId);

        final TextView titleTextView = (TextView) box.findViewById(R.id.achievement_title);
        titleTextView.setText(title);

        final TextView subtitleTextView = (TextView) box.findViewById(R.id.achievement_subtitle);
        subtitleTextView.setText(subtitle);
        return box;
    }

    private String getEliteText() {
        if (sEliteText == null) {
            Date currentDate = new Date();
            sEliteText = String.valueOf(DateFormat.format(getString(R.string.elite_format), currentDate));
        }
        return sEliteText;
    }
    
    private String formatMemberSince(final Date memberSince){
        return String.valueOf(DateFormat.format(getString(R.string.member_since_dateFormat), memberSince));
    }

    /**
     * @return the {@code UserStatBox} containing "regular" information.
     */
    public UserStatBox getRegularBox() {
        return mRegularBox;
    }

    /**
     * @return the {@code UserStatBox} containing "royalty" information.
     */
    public UserStatBox getDukeAtBox() {
        return mRoyaltyBox;
    }

    /**
     * @return the {@code UserStatBox} containing "badges" information.
     */
    public UserStatBox getBadgesBox() {
        return mBadgesBox;
    }
    
    /**
     * @return {@code TextView} containing the tip feedback information.
     */
    public TextView getTipFeedbackTextView() {
        return mTipFeedbackAlertTextView;
    }
    
    /**
     * @return {@code TextView} containing the photo feedback information.
     */
    public View getPhotoFeedbackTextView() {
        return mPhotoFeedbackAlertTextView;
    }

    /**
     * Every click returns to the given <code>UserProfileViewListener</code>.
     * 
     * @param listener to notify upon click.
     */
    public void setProfileViewListener(final UserProfileViewListener listener) {
        mViewClickListener = listener;
    }

    /**
     * Notifies the listener of the click event.
     */
    @Override
    public void onClick(final View v) {
        // Clicks are dropped while no listener is set; ids not listed are ignored.
        if (mViewClickListener != null) {
            switch (v.getId()) {
            case R.id.check_ins_button:
                mViewClickListener.onCheckInsClick();
                break;

            case R.id.photos_button:
                mViewClickListener.onPhotosClick();
                break;

            case R.id.tips_button:
                mViewClickListener.onTipsClick();
                break;

            case R.id.reviews_button:
                mViewClickListener.onReviewsClick();
                break;

            case R.id.friends_button:
                mViewClickListener.onFriendsClick();
                break;

            case R.id.drafts_button:
                mViewClickListener.onDraftsClick();
                break;

            case R.id.profile_king_row:
                mViewClickListener.onKingBoxClick();
                break;

            case R.id.profile_baron_row:
                mViewClickListener.onBaronBoxClick();
                break;
                
            case R.id.tip_feedback_alerts:
                mViewClickListener.onTipFeedbackAlertClick();
                break;
                
            case R.id.photo_feedback_alerts:
                mViewClickListener.onPhotoFeedbackAlertClick();
                break;
                
            case R.id.profile_offers:
                mViewClickListener.onOffersBoxClick();
                break;
            }
        }
    }

}
