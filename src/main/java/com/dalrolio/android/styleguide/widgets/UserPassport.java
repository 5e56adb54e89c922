/*
 * Inflates a user summary layout into this RelativeLayout and fills it from styled XML attributes:
 * avatar, name, friend, media and review counters, an optional check-in counter, an elite badge, a
 * description, a caption and a time label. Both constructors run initAttributes, which finds the
 * child views, installs a placeholder avatar, reads the USER_PASSPORT attributes and passes most
 * values through the same public setters that code can call later. Each counter setter writes the
 * number as text and, outside the layout editor, a plural content description from resources.
 * loadAvatar replaces the placeholder with a remote image through Glide.
 */
package com.dalrolio.android.styleguide.widgets;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrolio.android.R;
import com.bumptech.glide.request.RequestOptions;

import java.util.Calendar;
import java.util.Date;

/**
 * This widget represents a user and uses the following elements to render, through use of xml attributes: <br/>
 * user photo <br/>
 * user name <br/>
 * number of reviews <br/>
 * number of check-ins <br/>
 * number of photos
 */
@Deprecated
public class UserPassport extends RelativeLayout {
    /**
     * Child views looked up by id in initAttributes; they are assigned once there and read by
     * every setter below.
     */
    public RoundedImageView userPhoto;
    public TextView userName;
    public TextView friendCount;
    public TextView mediaCount;
    public TextView reviewCount;
    public TextView checkInCount;
    public TextView eliteBadge;
    public TextView description;
    public TextView caption;
    public TextView timeAgo;
    public View customerInfo;
    /**
     * Used to turn small fixed sizes into pixels for the name padding and the description margin.
     */
    public DisplayMetrics mDisplayMetrics;
    /**
     * Gray layer under the placeholder avatar; it is the first image shown and also Glide's
     * placeholder, error and fallback image in loadAvatar.
     */
    public LayerDrawable avatarDrawable;

    public static enum Size {
        REGULAR(0),
        LARGE(1);

        private final int mType;

        private Size(int type) {
            mType = type;
        }

        /**
         * Only the LARGE type value maps to LARGE; any other int, including unknown ones, gives
         * REGULAR. For example 1 gives LARGE, while 0, 2 and -1 all give REGULAR.
         */
        public static Size getStyleFromInt(int type) {
            Size size = LARGE;
            if (type == size.getType()) {
                return size;
            }
            return REGULAR;
        }

        public int getType() {
            return mType;
        }
    }

    /**
     * Passes R.attr.userPassportStyle as the default style attribute, so a theme can set defaults
     * for every passport inflated from XML.
     */
    public UserPassport(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs, R.attr.userPassportStyle);
    }

    public UserPassport(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs, defStyleAttr);
    }

    public final void initAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        // Attaching to this view makes the inflated children direct children here, so every
        // findViewById below depends on this running first.
        LayoutInflater.from(context).inflate(R.layout.asg_user_passport, this, true);
        this.mDisplayMetrics = getContext().getResources().getDisplayMetrics();
        this.userPhoto = (RoundedImageView) findViewById(R.id.user_photo);
        this.userName = (TextView) findViewById(R.id.user_name);
        this.customerInfo = findViewById(R.id.customer_info);
        this.friendCount = (TextView) findViewById(R.id.user_friend_count);
        this.reviewCount = (TextView) findViewById(R.id.user_review_count);
        this.mediaCount = (TextView) findViewById(R.id.user_media_count);
        this.checkInCount = (TextView) findViewById(R.id.user_check_in_count);
        this.eliteBadge = (TextView) findViewById(R.id.elite_badge);
        this.description = (TextView) findViewById(R.id.description);
        this.caption = (TextView) findViewById(R.id.caption);
        this.timeAgo = (TextView) findViewById(R.id.timeago);
        Drawable photoPlaceholder = androidx.core.content.ContextCompat.getDrawable(context, R.drawable.default_user_avatar_58x58);
        // The color layer is drawn first, so it shows through any transparent parts of the
        // placeholder avatar.
        this.avatarDrawable = new LayerDrawable(new Drawable[]{new ColorDrawable(androidx.core.content.ContextCompat.getColor(context, R.color.gray_extra_light_interface)), photoPlaceholder});
        this.userPhoto.setImageDrawable(this.avatarDrawable);
        // Every attribute read below sits between this call and the recycle() at the end of the
        // method.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.USER_PASSPORT, defStyleAttr, 0);
        // One color, orange by default, is applied to both the text and the compound drawable
        // icons of all four counters.
        int counterColor = a.getColor(R.styleable.USER_PASSPORT_userPassport_counterColor, androidx.core.content.ContextCompat.getColor(context, R.color.orange_dark_interface));
        androidx.core.widget.TextViewCompat.setCompoundDrawableTintList(this.friendCount, android.content.res.ColorStateList.valueOf(counterColor));
        androidx.core.widget.TextViewCompat.setCompoundDrawableTintList(this.mediaCount, android.content.res.ColorStateList.valueOf(counterColor));
        androidx.core.widget.TextViewCompat.setCompoundDrawableTintList(this.reviewCount, android.content.res.ColorStateList.valueOf(counterColor));
        androidx.core.widget.TextViewCompat.setCompoundDrawableTintList(this.checkInCount, android.content.res.ColorStateList.valueOf(counterColor));
        this.friendCount.setTextColor(counterColor);
        this.mediaCount.setTextColor(counterColor);
        this.reviewCount.setTextColor(counterColor);
        this.checkInCount.setTextColor(counterColor);
        RelativeLayout.LayoutParams photoParams = null;
        // Both sizes are square: the photo gets the same dimension for width and height.
        if (Size.getStyleFromInt(a.getInt(R.styleable.USER_PASSPORT_userPassport_size, Size.REGULAR.getType())) == Size.REGULAR) {
            photoParams = new RelativeLayout.LayoutParams(getResources().getDimensionPixelOffset(R.dimen.asg_passport_regular_size), getResources().getDimensionPixelOffset(R.dimen.asg_passport_regular_size));
            // Converts via xdpi, the physical horizontal pixels per inch, not the logical density.
            // With xdpi 320 the factor is 2, so REGULAR gets 8 px of bottom padding and LARGE gets
            // 4 px.
            this.userName.setPadding(0, 0, 0, Math.round((this.mDisplayMetrics.xdpi / 160.0f) * 4.0f));
        } else {
            photoParams = new RelativeLayout.LayoutParams(getResources().getDimensionPixelOffset(R.dimen.asg_passport_large_size), getResources().getDimensionPixelOffset(R.dimen.asg_passport_large_size));
            this.userName.setPadding(0, 0, 0, Math.round((this.mDisplayMetrics.xdpi / 160.0f) * 2.0f));
        }
        // The new params carry only a size, with no RelativeLayout rules or margins.
        this.userPhoto.setLayoutParams(photoParams);
        setUserName(a.getString(R.styleable.USER_PASSPORT_userPassport_name));
        this.userName.setTextColor(a.getColor(R.styleable.USER_PASSPORT_userPassport_nameColor, androidx.core.content.ContextCompat.getColor(context, R.color.black_regular_interface)));
        setTimeAgo(a.getString(R.styleable.USER_PASSPORT_userPassport_timeAgo));
        setFriendCount(a.getInteger(R.styleable.USER_PASSPORT_userPassport_friendCount, 0));
        // The video count is zero here, so the description uses the photo plural with the same
        // total media count that the visible text shows.
        int layoutMediaCount = a.getInteger(R.styleable.USER_PASSPORT_userPassport_photoCount, 0);
        setMediaCounts(layoutMediaCount, 0, layoutMediaCount);
        setReviewCount(a.getInteger(R.styleable.USER_PASSPORT_userPassport_reviewCount, 0));
        // The check-in counter stays hidden unless showCheckIns is set to true.
        setCheckInCount(a.getBoolean(R.styleable.USER_PASSPORT_userPassport_showCheckIns, false), a.getInteger(R.styleable.USER_PASSPORT_userPassport_checkInCount, 0));
        this.userName.setVisibility(a.getBoolean(R.styleable.USER_PASSPORT_userPassport_showName, true) ? View.VISIBLE : View.GONE);
        this.timeAgo.setVisibility(a.getBoolean(R.styleable.USER_PASSPORT_userPassport_showTimeAgo, true) ? View.VISIBLE : View.GONE);
        setCustomerInfoVisible(a.getBoolean(R.styleable.USER_PASSPORT_userPassport_showCustomerInfo, true));
        // Must come after the name and customer-info visibility lines, because setDescription
        // reads those two visibilities to choose its top margin.
        setDescription(a.getString(R.styleable.USER_PASSPORT_userPassport_description));
        int descriptionStyle = a.getResourceId(R.styleable.USER_PASSPORT_userPassport_descriptionStyle, R.style.BodyText);
        this.description.setTextAppearance(descriptionStyle);
        String captionText = a.getString(R.styleable.USER_PASSPORT_userPassport_caption);
        if (TextUtils.isEmpty(captionText)) {
            this.caption.setVisibility(View.GONE);
        } else {
            this.caption.setVisibility(View.VISIBLE);
            this.caption.setText(captionText);
        }
        // The fixed caption color is applied after the appearance, so it overrides any text color
        // that captionStyle sets.
        int captionStyle = a.getResourceId(R.styleable.USER_PASSPORT_userPassport_captionStyle, R.style.CaptionText);
        int captionColor = androidx.core.content.ContextCompat.getColor(getContext(), R.color.black_extra_light_interface);
        this.caption.setTextAppearance(captionStyle);
        this.caption.setTextColor(captionColor);
        // -1 means no badge. For any other value, the date is the current date with its year
        // replaced, and elite_format decides which fields of it are shown.
        int eliteYear = a.getInt(R.styleable.USER_PASSPORT_userPassport_eliteYear, -1);
        if (eliteYear != -1) {
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.YEAR, eliteYear);
            setEliteDate(calendar.getTime());
        }
        a.recycle();
    }

    /**
     * Does not recompute the description margin; call setDescription again afterwards if the
     * margin should follow the new visibility.
     */
    public final void setCustomerInfoVisible(boolean visible) {
        this.customerInfo.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public final void setFriendCount(int count) {
        this.friendCount.setText(String.valueOf(count));
        // In the layout editor preview only the numeric text is set.
        if (!isInEditMode()) {
            this.friendCount.setContentDescription(getResources().getQuantityString(R.plurals.friend_count, count, Integer.valueOf(count)));
        }
    }

    /**
     * The visible number is always mediaCount, and the other two counts only choose the
     * description. For example (3, 0, 3) uses the photo plural with 3, (0, 2, 2) the video plural
     * with 2, and (3, 2, 5) the combined string with 5.
     */
    public final void setMediaCounts(int photoCount, int videoCount, int mediaCount) {
        String photoDescription;
        this.mediaCount.setText(String.valueOf(mediaCount));
        if (!isInEditMode()) {
            Resources res = getResources();
            if (videoCount == 0) {
                photoDescription = res.getQuantityString(R.plurals.photo_count, photoCount, Integer.valueOf(photoCount));
            } else if (photoCount == 0 && videoCount > 0) {
                photoDescription = res.getQuantityString(R.plurals.video_count, videoCount, Integer.valueOf(videoCount));
            } else {
                photoDescription = res.getString(R.string.photo_and_video_count, Integer.valueOf(mediaCount));
            }
            this.mediaCount.setContentDescription(photoDescription);
        }
    }

    public final void setReviewCount(int count) {
        this.reviewCount.setText(String.valueOf(count));
        if (!isInEditMode()) {
            this.reviewCount.setContentDescription(getResources().getQuantityString(R.plurals.review_count, count, Integer.valueOf(count)));
        }
    }

    /**
     * When showCount is false the view is hidden, and its previous text and description are left
     * as they were.
     */
    public final void setCheckInCount(boolean showCount, int count) {
        if (showCount) {
            this.checkInCount.setVisibility(View.VISIBLE);
            this.checkInCount.setText(String.valueOf(count));
            if (!isInEditMode()) {
                this.checkInCount.setContentDescription(getResources().getQuantityString(R.plurals.friend_count, count, Integer.valueOf(count)));
                return;
            }
            return;
        }
        this.checkInCount.setVisibility(View.GONE);
    }

    public final void setTimeAgo(String time) {
        this.timeAgo.setText(time);
    }

    /**
     * Null or empty text hides the view and leaves the old text and margins in place.
     */
    public final void setDescription(String text) {
        if (TextUtils.isEmpty(text)) {
            this.description.setVisibility(View.GONE);
            return;
        }
        this.description.setVisibility(View.VISIBLE);
        this.description.setText(text);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) this.description.getLayoutParams();
        // The margin is 0 only when both the name and the customer info are gone. Otherwise it is
        // 2 units via xdpi, for example 6 px at xdpi 480.
        if (this.userName.getVisibility() == View.GONE && this.customerInfo.getVisibility() == View.GONE) {
            params.setMargins(0, 0, 0, 0);
        } else {
            params.setMargins(0, Math.round((this.mDisplayMetrics.xdpi / 160.0f) * 2.0f), 0, 0);
        }
        // Re-setting the params applies the changed margin to the layout.
        this.description.setLayoutParams(params);
    }

    public final void setUserName(String name) {
        this.userName.setText(name);
        // The badge's spoken label is built from the name, so it must be refreshed on every name
        // change.
        this.eliteBadge.setContentDescription(getResources().getString(R.string.so_and_so_is_elite, name));
    }

    /**
     * Null or empty text hides the badge; anything else shows it with that text.
     */
    public final void setEliteText(String text) {
        if (TextUtils.isEmpty(text)) {
            this.eliteBadge.setVisibility(View.GONE);
        } else {
            this.eliteBadge.setVisibility(View.VISIBLE);
            this.eliteBadge.setText(text);
        }
    }

    public final void setEliteDate(Date date) {
        if (date == null) {
            setEliteText(null);
        } else {
            // The pattern comes from the elite_format resource, so the locale's resources decide
            // which date fields appear.
            setEliteText(DateFormat.format(getContext().getString(R.string.elite_format), date).toString());
        }
    }

    @Deprecated
    public final void loadAvatar(String url) {
        // Applies a circular crop. The same layered drawable is shown while loading, on failure,
        // and when the URL is null.
        com.bumptech.glide.Glide.with(getContext()).load(url).placeholder(this.avatarDrawable).error(this.avatarDrawable).fallback(this.avatarDrawable).apply(RequestOptions.circleCropTransform()).into(this.userPhoto);
    }
}
