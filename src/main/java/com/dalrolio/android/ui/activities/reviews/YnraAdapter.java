/*
 * Feeds a RecyclerView with a review-complete header followed by review suggestion cards. The
 * adapter starts empty, and updateData stores the review, business, rating, texts, listener and a
 * copy of the suggestions. getItemCount, getItemViewType and onCreateViewHolder then pick a layout
 * for each position, and onBindViewHolder passes the stored state to HeaderHolder.bind or
 * SuggestionHolder.bind. The holders forward taps to the shared ReviewCompleteListener. The one
 * exception is a suggestion's close icon, which calls back into the adapter to drop that
 * suggestion from the list the adapter owns.
 */
package com.dalrolio.android.ui.activities.reviews;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrolio.android.R;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.appdata.Features;
import com.dalrolio.android.serializable.ReviewSuggestion;
import com.dalrolio.android.model.network.User;
import com.dalrolio.android.serializable.YelpBusiness;
import com.dalrolio.android.serializable.YelpBusinessReview;
import com.dalrolio.android.ui.util.DrawableUtils;
import com.dalrolio.android.styleguide.widgets.MessageAlertBox;
import com.dalrolio.android.styleguide.widgets.StarsView;
import com.dalrolio.android.styleguide.widgets.UserPassport;
import com.dalrolio.android.ui.util.CategoryResources;
import com.dalrolio.android.ui.util.ImageLoader;
import com.dalrolio.android.ui.widgets.LeftDrawableButton;
import com.dalrolio.android.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView.Adapter that shows the Review Complete header at position 0, followed by the
 * review suggestions.
 */
class YnraAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Kept for the adapter's lifetime and handed to both holders on every bind, for string,
     * drawable and image loading.
     */
    private Context context;
    /**
     * Adapter-owned list, filled by copying elements in updateData. Removals through
     * removeSuggestion change only this list, not the caller's.
     */
    private List<ReviewSuggestion> suggestions;
    private YelpBusinessReview review;
    /**
     * Besides receiving every click callback, this field decides through getHeaderCount whether a
     * header slot is counted.
     */
    private ReviewCompleteListener listener;
    private YelpBusiness business;
    /**
     * Star rating passed to the header, which may replace it with the business's own user review
     * rating during bind.
     */
    private int rating;
    private String alertText;
    private String reviewText;
    /**
     * Chooses both the alert box style and whether the share buttons get shown and wired in the
     * header.
     */
    private boolean shareHidden;

    /**
     * Each view type id is the constant's ordinal, so YNRA is 0 and HEADER is 1; reordering the
     * constants changes the ids.
     */
    protected enum ViewType {
        YNRA, // All of the suggestion views
        HEADER; // This header view

        public int getId() {
            return ordinal();
        }

        /**
         * Maps an id back through the values() array, so any id outside 0..1 throws
         * ArrayIndexOutOfBoundsException. This overloads the built-in valueOf(String).
         */
        public static ViewType valueOf(int id) {
            return ViewType.values()[id];
        }
    }

    /**
     * The list starts empty, so before updateData is called the item count is 0: no listener means
     * no header, and there are no suggestions.
     */
    public YnraAdapter(Context context) {
        super();
        this.context = context;
        suggestions = new ArrayList<ReviewSuggestion>();
    }

    /**
     * Replaces every stored value at once. It only stores state; getting the RecyclerView to lay
     * out again is left to the caller.
     */
    public void updateData(YelpBusinessReview review, ReviewCompleteListener listener, YelpBusiness business, int rating, String alertText, String reviewText, boolean shareHidden, List<ReviewSuggestion> suggestions) {
        this.review = review;
        this.listener = listener;
        this.business = business;
        this.rating = rating;
        this.alertText = alertText;
        this.reviewText = reviewText;
        this.shareHidden = shareHidden;

        // The list is cleared first so that repeated calls replace the suggestions rather than
        // adding to them. A null argument leaves the list empty.
        this.suggestions.clear();
        if (suggestions != null) {
            this.suggestions.addAll(suggestions);
        }
    }

    @Override
    public int getItemCount() {
        // For example, 3 suggestions with a listener set give 4 items, and the same suggestions
        // with a null listener give 3.
        return suggestions.size() + getHeaderCount();
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 always reports the header type, whatever getHeaderCount returns. Every other
        // position is a suggestion.
        return position == 0 ? ViewType.HEADER.getId() : ViewType.YNRA.getId();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The default branch cannot be reached through valueOf, which already throws for ids that
        // match no constant.
        switch (ViewType.valueOf(viewType)) {
            case HEADER:
                // Inflated with attachToRoot false because the RecyclerView attaches the holder's
                // view itself.
                View header = LayoutInflater.from(parent.getContext()).inflate(R.layout
                        .review_complete_view, parent,
                        false);
                return new HeaderHolder(header);
            case YNRA:
                View suggestionItem = LayoutInflater.from(parent.getContext()).inflate(R.layout
                        .ynra_grid_item, parent,
                        false);
                return new SuggestionHolder(suggestionItem);
            default:
                throw new IllegalStateException("ViewType expected of value HEADER or YNRA");
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Any position that is not YNRA is bound as the header. The current user is read from the
        // AppData session at bind time, not stored in the adapter.
        final int viewType = getItemViewType(position);
        // The suggestion index is the position minus the header count. With a listener set,
        // position 1 maps to suggestion 0 and position 3 to suggestion 2.
        if (viewType == ViewType.YNRA.getId()) {
            ((SuggestionHolder) holder).bind(context, suggestions.get(position - getHeaderCount
                    ()), this, listener);
        } else {
            ((HeaderHolder) holder).bind(context, review, listener, rating, business,
                    AppData.getInstance().getUserSession().getCurrentUser(), alertText, reviewText, shareHidden);
        }
    }

    /**
     * indexOf matches by equals. If the suggestion is no longer in the list, for example after a
     * second tap on its close icon, nothing happens.
     */
    private void removeSuggestion(ReviewSuggestion suggestion) {
        int index = suggestions.indexOf(suggestion);
        if (index >= 0) {
            suggestions.remove(index);
            // index + 1 is the removed suggestion's former adapter position when the header
            // occupies position 0.
            e(index + 1);
        }
    }

    /**
     * The header is only counted when a listener has been set.
     *
     * @return the number of headers
     */
    private int getHeaderCount() {
        return listener != null ? 1 : 0;
    }

    /**
     * Implemented by the host screen. The suggestion callbacks receive the id of the suggestion's
     * business, and the rating callback also receives the star count at the moment of change.
     */
    public interface ReviewCompleteListener {
        void onSuggestionClicked(String businessId);

        void onSuggestionRated(String businessId, int ratingValue);

        void onEditClicked();

        void onAddPhotoClicked();

        void onMoreClicked();

        void onSmsClicked();

        void onMessengerClicked();

        void onWhatsappClicked();
    }

    /**
     * Child views are looked up once here, so bind only fills them in when the holder is recycled.
     */
    public static class SuggestionHolder extends RecyclerView.ViewHolder {

        private StarsView ratingStars;
        private TextView businessName;
        private TextView reasonText;
        private ImageView businessPhoto;
        private ImageView reasonIcon;
        private View closeIcon;
        private View rootView;

        SuggestionHolder(View itemView) {
            super(itemView);
            ratingStars = (StarsView) itemView.findViewById(R.id.stars_view);
            businessName = (TextView) itemView.findViewById(R.id.business_name);
            reasonText = (TextView) itemView.findViewById(R.id.reason_text);
            businessPhoto = (ImageView) itemView.findViewById(R.id.business_photo);
            reasonIcon = (ImageView) itemView.findViewById(R.id.reason_icon);
            closeIcon = itemView.findViewById(R.id.close_icon);
            rootView = itemView;
        }

        /**
         * Every bind reinstalls all three click and rating handlers, so a recycled holder always
         * reports the suggestion it currently shows. A business with zero reviews shows the "be
         * the first" string instead of the suggestion's reason text.
         */
        public void bind(Context context, final ReviewSuggestion suggestion, final
        YnraAdapter adapter, final ReviewCompleteListener listener) {
            ratingStars.setNumStars(suggestion.getStarRating());
            businessName.setText(suggestion.getBusiness().getName());
            if (suggestion.getBusiness().getReviewCount() == 0) {
                reasonText.setText(R.string.be_the_first_to_review);
            } else {
                reasonText.setText(suggestion.getReasonText());
            }
            // getDrawableId receives the icon name without its prefix. A result of 0 means there
            // is no matching category drawable, so the generic suggestion icon is used instead.
            int categoryIcon = CategoryResources.getDrawableId(context, stripBundlePrefix(suggestion.getReasonIconName()));
            reasonIcon.setImageDrawable(ContextCompat.a(context, categoryIcon == 0 ? R.drawable.review_suggestion_generic_icon : categoryIcon));

            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onSuggestionClicked(suggestion.getBusiness().getId());
                }
            });
            // The callback reads the star count when it runs, so it reports the value the user
            // just picked rather than the bound rating.
            ratingStars.setRatingChangedCallback(new Runnable() {
                @Override
                public void run() {
                    listener.onSuggestionRated(suggestion.getBusiness().getId(), ratingStars.getNumStars());
                }
            });
            closeIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    adapter.removeSuggestion(suggestion);
                }
            });

            // A missing photo loads the no-photo drawable directly. Otherwise that drawable is
            // only the placeholder shown while the URL loads.
            if (suggestion.getPhoto() != null) {
                ImageLoader.with(context).load(suggestion.getPhoto().getUrl()).placeholder(R.drawable.biz_nophoto).into(businessPhoto);
            } else {
                ImageLoader.with(context).load(R.drawable.biz_nophoto).into(businessPhoto);
            }

            // Tints whatever drawable the icon holds at this point, which is the category or
            // generic icon set above.
            reasonIcon.setImageDrawable(DrawableUtils.tint(reasonIcon.getDrawable(), ContextCompat.c(context, R.color
                    .gray_dark_interface)));
        }

        private String stripBundlePrefix(String iconName) {
            return iconName.substring("bundle://".length());
        }
    }

    /**
     * Holds the review-complete header: user passport, review text, rating, alert box, and the
     * edit, photo and share buttons.
     */
    public static class HeaderHolder extends RecyclerView.ViewHolder {

        private LeftDrawableButton addPhotoButton;
        private TextView reviewText;
        private View reviewDate;
        private LeftDrawableButton editButton;
        private FrameLayout messageContainer;
        private View seeMore;
        private View shareHeader;
        private UserPassport userPassport;
        private View shareButtons;
        private View smsButton;
        private View messengerButton;
        private View moreButton;
        private View whatsappButton;
        private LinearLayout rootLayout;
        private View reviewWrapToggle;
        private StarsView ratingStars;
        private TextView checkinCount;
        private View ratingHolder;

        /**
         * The inflated layout's root must be a LinearLayout, or the cast throws
         * ClassCastException.
         */
        public HeaderHolder(View headerView) {
            super(headerView);
            rootLayout = (LinearLayout) headerView;
            addPhotoButton = (LeftDrawableButton) rootLayout.findViewById(R.id.add_photo);
            reviewText = (TextView) rootLayout.findViewById(R.id.review_complete_review_text);
            reviewDate = rootLayout.findViewById(R.id.review_complete_review_date_posted);
            editButton = (LeftDrawableButton) rootLayout.findViewById(R.id.edit_review);
            messageContainer = (FrameLayout) rootLayout.findViewById(R.id
                    .review_complete_message_widget);
            seeMore = rootLayout.findViewById(R.id.see_more);
            shareHeader = rootLayout.findViewById(R.id.share_header);
            userPassport = (UserPassport) rootLayout.findViewById(R.id.user_passport);
            shareButtons = rootLayout.findViewById(R.id.share_buttons);
            smsButton = rootLayout.findViewById(R.id.sms);
            messengerButton = rootLayout.findViewById(R.id.messenger);
            whatsappButton = rootLayout.findViewById(R.id.whatsapp);
            moreButton = rootLayout.findViewById(R.id.more);
            reviewWrapToggle = rootLayout.findViewById(R.id.review_wrap_toggle);

            // The icons are tinted once at construction, so they stay white across binds.
            tintIcon(R.id.messenger_icon, R.color.white_interface);
            tintIcon(R.id.whatsapp_icon, R.color.white_interface);
            tintIcon(R.id.sms_icon, R.color.white_interface);

            // Inflated against userPassport only to get suitable layout params, and not attached
            // yet. The ALIGN_LEFT and BELOW rules below only take effect if the passport lays out
            // its children as a RelativeLayout.
            ratingHolder = LayoutInflater.from(headerView.getContext()).inflate(R.layout
                    .activity_review_complete_rating_holder, userPassport, false);
            ratingStars = (StarsView) ratingHolder.findViewById(R.id
                    .review_complete_review_star_rating);
            checkinCount = (TextView) ratingHolder.findViewById(R.id
                    .review_complete_user_checkin_count);

            // Add the rating holder for the star rating and checkin count to the user passport
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams
                    .WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.topMargin = headerView.getContext().getResources().getDimensionPixelOffset(R
                    .dimen.default_small_gap_size);
            params.addRule(RelativeLayout.ALIGN_LEFT, R.id.user_friend_count);
            params.addRule(RelativeLayout.BELOW, R.id.user_photo);
            userPassport.addView(ratingHolder, params);
        }

        /**
         * Fills the header from the passed state and wires its buttons to the listener. Views
         * hidden here are never made visible again in this method, apart from the share section.
         */
        public void bind(final Context context, YelpBusinessReview review, final
        ReviewCompleteListener listener, int rating, YelpBusiness business, User user, String
                alertText, String reviewText, boolean shareHidden) {
            // A null user leaves the passport untouched, so a recycled header keeps whatever it
            // showed before.
            if (user != null) {
                userPassport.setName(user.getName());
                if (user.isElite()) {
                    userPassport.setEliteText(User.getEliteText());
                }
                userPassport.setFriendCount(user.getFriendCount());
                userPassport.setReviewCount(user.getReviewCount());
                userPassport.setStats(user.getPhotoCount(), user.getTipCount(), user
                        .getComplimentCount());
                userPassport.setUserImage(user.getUserPhoto());
            }

            // The posted check runs after layout, when getLineCount is meaningful and the text set
            // further down is in place. It hides "See more" if the text fits within the current
            // maximum lines.
            this.reviewText.post(new Runnable() {
                @Override
                public void run() {
                    if (HeaderHolder.this.reviewText.getLineCount() < HeaderHolder.this.reviewText
                            .getMaxLines()) {
                        HeaderHolder.this.seeMore.setVisibility(View.GONE);
                    }
                }
            });
            // Clearing the container first keeps alert boxes from piling up when the header is
            // bound again.
            if (messageContainer != null) {
                messageContainer.removeAllViews();
                messageContainer.addView(createAlertBox(alertText, shareHidden));
            }
            // With no review, the rating holder is hidden and the text area is held at ten lines
            // minimum.
            if (review == null) {
                ratingHolder.setVisibility(View.GONE);
                this.reviewText.setMinLines(10);
            } else {
                // A user review rating of 0 hides the posted date and keeps the passed rating.
                // Otherwise the business value wins: for example, a passed 3 and a business value
                // of 5 show 5 stars.
                if (business.getUserReviewRating() == 0) {
                    reviewDate.setVisibility(View.GONE);
                } else {
                    rating = business.getUserReviewRating();
                }
                // The check-in count is shown as a plural string only when it is positive.
                // Otherwise its view is hidden.
                if (business.getCheckInCount() > 0) {
                    checkinCount.setText(StringUtils.getQuantityString(context, R.plurals.checkin_count, business.getCheckInCount()));
                } else {
                    checkinCount.setVisibility(View.GONE);
                }

                ratingStars.setNumStars(rating);
            }
            this.reviewText.setText(reviewText);
            // When the video capture feature is off, the button text is replaced with the
            // add-photo string.
            if (!Features.video_capture.isEnabled()) {
                addPhotoButton.setText(context.getString(R.string.add_photo));
            }


            editButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onEditClicked();
                }
            });

            // When sharing is hidden, visibility is left as the layout or an earlier bind set it,
            // and the share buttons get no listeners here.
            if (!shareHidden) {
                shareHeader.setVisibility(View.VISIBLE);
                shareButtons.setVisibility(View.VISIBLE);

                smsButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onSmsClicked();
                    }
                });

                messengerButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onMessengerClicked();
                    }
                });

                whatsappButton.findViewById(R.id.whatsapp).setOnClickListener(new View
                        .OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onWhatsappClicked();
                    }
                });

                moreButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onMoreClicked();
                    }
                });
            }

            addPhotoButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onAddPhotoClicked();
                }
            });

            // The toggle compares the current maximum lines with the collapsed value from
            // resources. If they match, the text expands to Integer.MAX_VALUE lines and the label
            // changes to "See less"; any other value collapses the text back and restores "See
            // more".
            reviewWrapToggle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int collapsedMaxLines = context.getResources().getInteger(R.integer
                            .review_complete_max_lines);
                    if (HeaderHolder.this.reviewText.getMaxLines() == collapsedMaxLines) {
                        HeaderHolder.this.reviewText.setMaxLines(Integer.MAX_VALUE);
                        ((TextView) rootLayout.findViewById(R.id.see_more)).setText(context.getResources().getString(R.string.see_less));
                    } else {
                        HeaderHolder.this.reviewText.setMaxLines(collapsedMaxLines);
                        ((TextView) rootLayout.findViewById(R.id.see_more)).setText(context.getResources().getString(R.string.see_more));
                    }
                }
            });
        }

        /**
         * Uses rootLayout, so it may only be called after the constructor has assigned it.
         */
        private void tintIcon(int imageViewResourceId, int colorResourceId) {
            ImageView icon = (ImageView) rootLayout.findViewById(imageViewResourceId);
            icon.setImageDrawable(DrawableUtils.tint(icon.getDrawable(), ContextCompat
                    .c(rootLayout.getContext(), colorResourceId)));
        }

        /**
         * shareHidden selects the red lightbulb style with the text as a subtitle; otherwise the
         * green review style is used with the text as the title. Either box fills the container's
         * width.
         */
        private MessageAlertBox createAlertBox(String alertText, boolean shareHidden) {
            MessageAlertBox alertBox;
            if (shareHidden) {
                alertBox = new MessageAlertBox(messageContainer.getContext(), null, R.style
                        .MessageAlertBox_Red_Lightbulb);
                alertBox.setSubtitle(alertText);
            } else {
                alertBox = new MessageAlertBox(messageContainer.getContext(), null, R.style
                        .MessageAlertBox_Green_White_Review);
                alertBox.setTitle(alertText);
            }
            alertBox.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams
                    .MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
            return alertBox;
        }
    }
}
