package com.dalrolio.android.styleguide.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;

import com.dalrolio.android.R;
import com.dalrolio.android.stars.StarsTouchListener;

/**
 * This view displays a row of stars. You can make the stars appear above,
 * below, to the left, or to the right of the text.
 * <p/>
 * Finally, this view can be made interactive if desired.
 */
@Deprecated
public class StarsView extends AppCompatTextView {

    public int starLevel;
    public StarStyle style;
    public Location location;
    public final boolean touchDisabled;
    public final boolean selectOnTouchDown;
    public StarsTouchListener touchListener;
    public int drawablePadding;
    private int pluralsResource = R.plurals.write_review_stars;


    public enum StarStyle {
        SMALL(0),
        REGULAR(1),
        LARGE(2),
        EXTRA_LARGE(3),
        OTHER(4),
        COOKBOOK_SMALL(5),
        COOKBOOK_REGULAR(6),
        COOKBOOK_LARGE(7),
        GONE(8);

        private final int mType;

        /**
         * Get the integer value that will correspond to this type.
         *
         * @return This style's integer value.
         */
        public int getType() {
            return mType;
        }

        StarStyle(int type) {
            mType = type;
        }

        /**
         * Get the StarStyle that correlates to the given type number.
         *
         * @return The StarStyle that goes with this number.
         */
        public static StarStyle getStyleFromInt(int number) {
            if (number == REGULAR.mType) {
                return REGULAR;
            } else if (number == SMALL.mType) {
                return SMALL;
            } else if (number == LARGE.mType) {
                return LARGE;
            } else if (number == EXTRA_LARGE.mType) {
                return EXTRA_LARGE;
            } else if (number == COOKBOOK_SMALL.mType) {
                return COOKBOOK_SMALL;
            } else if (number == COOKBOOK_REGULAR.mType) {
                return COOKBOOK_REGULAR;
            } else if (number == COOKBOOK_LARGE.mType) {
                return COOKBOOK_LARGE;
            } else if (number == GONE.mType) {
                return GONE;
            }

            return OTHER;
        }
    }

    public enum Location {
        TOP(0),
        BOTTOM(1),
        LEFT(2),
        RIGHT(3);

        private final int mType;

        /**
         * Get the integer value that will correspond to this type.
         *
         * @return This location's integer value.
         */
        public int getType() {
            return mType;
        }

        Location(int type) {
            mType = type;
        }

        /**
         * Get the Location that correlates to the given type number.
         *
         * @return The Location that goes with this number.
         */
        public static Location getStyleFromInt(int number) {
            if (number == TOP.mType) {
                return TOP;
            } else if (number == BOTTOM.mType) {
                return BOTTOM;
            } else if (number == RIGHT.mType) {
                return RIGHT;
            }

            return LEFT;
        }
    }

    public StarsView(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.starsViewStyle);
    }

    public StarsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The same attribute is passed as both default style attribute and default style resource,
        // so a theme value for it is read either way.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.STARS_VIEW, defStyleAttr, defStyleAttr);
        style = StarStyle.LARGE;
        location = Location.LEFT;
        // Style is set before location is read, so updateDrawables runs here with the default LEFT
        // location; the drawable is placed again at 146 once the real location is known.
        setStyle(StarStyle.getStyleFromInt(typedArray.getInt(R.styleable.STARS_VIEW_starsView_style, style.getType())));
        location = Location.getStyleFromInt(typedArray.getInt(R.styleable.STARS_VIEW_starsView_location, location.getType()));
        if (location == Location.TOP || location == Location.BOTTOM) {
            super.setGravity(Gravity.CENTER_HORIZONTAL);
        } else {
            super.setGravity(Gravity.CENTER_VERTICAL);
        }
        updateDrawables();
        // The attribute enables touch, so it is negated here; touch stays disabled unless the
        // attribute is set to true.
        touchDisabled = !typedArray.getBoolean(R.styleable.STARS_VIEW_starsView_touchEnabled, false);
        selectOnTouchDown = typedArray.getBoolean(R.styleable.STARS_VIEW_starsView_selectOnTouchDown, true);

        // Re-set our text so the drawable padding matches it
        setText(getText());

        typedArray.recycle();
    }

    /**
     * Sets the design of this view to use the provided style.
     *
     * @param newStyle the style to adopt
     */
    public final void setStyle(StarStyle newStyle) {
        style = newStyle;
        updateDrawables();
        // OTHER and GONE skip the level update; GONE has no drawable at all, and for OTHER the
        // rating path at 187 only reloads the drawables without setting a level.
        if (style != StarStyle.OTHER && style != StarStyle.GONE) {
            int level = starLevel;
            for (Drawable drawable : getCompoundDrawables()) {
                if (drawable != null) {
                    drawable.setLevel(level);
                }
            }
        }
    }

    /**
     * Set the rating. It is rounded to the nearest half.
     */
    public void setRating(double rating) {
        // The level counts half stars: a rating of 3.7 gives round(7.4) = 7, and 4.25 gives
        // round(8.5) = 9.
        starLevel = (int) Math.round(rating * 2);
        if (style != StarStyle.OTHER) {
            int level = starLevel;
            for (Drawable drawable : getCompoundDrawables()) {
                if (drawable != null) {
                    drawable.setLevel(level);
                }
            }
        } else {
            updateDrawables();
        }
    }

    /**
     * Update the currently fetched set of drawables according to the updated Style enum, specific drawable difference
     * is small, regular, or large stars. This update does not change the star rating in this view, for example the
     * amount of filled stars. That is set via {@link #setRating(double)}.
     */
    public void updateDrawables() {
        switch (style) {
            case LARGE:
                setLocationDrawable(R.drawable.asg_business_stars_large);
                break;
            case SMALL:
                setLocationDrawable(R.drawable.asg_business_stars_small);
                break;
            case EXTRA_LARGE:
                setLocationDrawable(R.drawable.asg_business_stars_extra_large);
                break;
            case REGULAR:
                setLocationDrawable(R.drawable.asg_business_stars_regular);
                break;
            case COOKBOOK_SMALL:
                setLocationDrawable(R.drawable.cookbook_review_ribbon_small);
                break;
            case COOKBOOK_REGULAR:
                setLocationDrawable(R.drawable.cookbook_review_ribbon_regular);
                break;
            case COOKBOOK_LARGE:
                setLocationDrawable(R.drawable.cookbook_review_ribbon_large);
                break;
            case GONE:
                setLocationDrawable(0);
                break;
            default:
                setLocationDrawable(R.drawable.asg_business_stars_large);
                break;
        }
    }

    @Override
    public void setCompoundDrawablePadding(int pad) {
        super.setCompoundDrawablePadding(pad);
        // A zero pad is not saved, so clearing the padding for empty text keeps the last non-zero
        // value to restore when text returns.
        if (pad != 0) {
            //save off the instance of the drawable padding if it's not zero padding.
            drawablePadding = pad;
        }
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
        // Without text the gap between the stars and the text would show as empty space, so
        // padding is dropped to zero.
        if (TextUtils.isEmpty(text)) {
            setCompoundDrawablePadding(0);
        } else {
            setCompoundDrawablePadding(drawablePadding);
        }
    }

    /**
     * Sets the rating from the touched star level, on touch down and move if
     * <code>selectOnTouchDown</code> is <code>true</code>, otherwise on release,
     * and notifies the listener on release.
     *
     * @param event The current touch action
     * @return boolean - whether the event was consumed.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (touchDisabled) {
            return false;
        }

        // Only the first non-null compound drawable is measured; with none, width and height stay
        // 0 and most touches fall outside the bounds below.
        float starWidth = 0;
        for (Drawable d : getCompoundDrawables()) {
            if (d != null) {
                starWidth = d.getIntrinsicWidth();
                break;
            }
        }

        float starHeight = 0;
        for (Drawable d : getCompoundDrawables()) {
            if (d != null) {
                starHeight = d.getIntrinsicHeight();
                break;
            }
        }
        float x = event.getX();
        float y = event.getY();
        // If the touch event didn't fall in the correct bounds in relationship to the drawable,
        // we ignore it altogether this stars view.
        switch (location) {
            case TOP:
                // The drawable is centered horizontally, so x must lie between (width - starWidth)
                // / 2 and that plus starWidth, and y within the top starHeight pixels.
                if (!(x >= (getWidth() - starWidth) / 2.0f && x - starWidth <= (getWidth() - starWidth) / 2.0f && y <= starHeight)) {
                    return false;
                }
                break;
            case LEFT:
                // Only the x position is checked here; no vertical bound is applied.
                if (x > starWidth) {
                    return false;
                }
                break;
            case BOTTOM:
                if (!(x >= (getWidth() - starWidth) / 2.0f && x - starWidth <= (getWidth() - starWidth) / 2.0f && y >= getHeight() - starHeight)) {
                    return false;
                }
                break;
            case RIGHT:
                if (x < getWidth() - starWidth) {
                    return false;
                }
                break;
        }

        boolean processedEvent = false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Touch down is always consumed, even when the rating is set on release, so that
                // later MOVE and UP events are still delivered to this view.
                if (selectOnTouchDown) {
                    setRatingFromTouch(x);
                }
                processedEvent = true;
                break;
            case MotionEvent.ACTION_MOVE:
                if (selectOnTouchDown) {
                    setRatingFromTouch(x);
                    processedEvent = true;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            // Cancel is treated like release: the rating is set from its x and the listener still
            // runs.
            case MotionEvent.ACTION_UP:
                if (!selectOnTouchDown) {
                    setRatingFromTouch(x);
                }
                if (touchListener != null) {
                    touchListener.run();
                }
                break;
            default:
                // Do nothing
        }
        // UP and CANCEL return false even though they were handled.
        return processedEvent;
    }

    /**
     * Determine the number of stars touched by the user and sets the
     * rating to the touched level.
     *
     * @param x Horizontal position of the touch event in the view component
     */
    public void setRatingFromTouch(float x) {
        float starWidth = 0;
        for (Drawable d : getCompoundDrawables()) {
            if (d != null) {
                starWidth = d.getIntrinsicWidth();
                break;
            }
        }
        // The drawable is assumed to hold five equal stars; a 200 px drawable gives 40 px per
        // star.
        float starSize = starWidth / 5;
        float rawScore = 0;
        switch (location) {
            case TOP:
            case BOTTOM:
                // rawScore is the distance from the drawable's left edge, clamped at 0 so touches
                // left of it count as the first star.
                rawScore = Math.max(x - (getWidth() - starWidth) / 2.0f, 0);
                break;
            case RIGHT:
                rawScore = Math.max(x - (getWidth() - starWidth), 0);
                break;
            case LEFT:
                rawScore = Math.max(x, 0);
                break;
        }

        // Clamped to 1..5 so any touch selects at least one star. With 40 px stars, x = 81 gives
        // ceil(2.03) = 3.
        int starScore = Math.min(5, Math.max(1, (int) Math.ceil(rawScore / starSize)));
        // starLevel counts half stars
        if (starScore * 2 != starLevel) {
            announceForAccessibility(getResources().getQuantityString(pluralsResource, starScore, starScore));
        }

        setRating(starScore);
    }

    /**
     * A resource id of 0 removes the drawable on all sides; only the side matching location ever
     * gets one.
     */
    public void setLocationDrawable(int drawable) {
        switch (location) {
            case RIGHT:
                setCompoundDrawablesWithIntrinsicBounds(0, 0, drawable, 0);
                break;
            case BOTTOM:
                setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, drawable);
                break;
            case TOP:
                setCompoundDrawablesWithIntrinsicBounds(0, drawable, 0, 0);
                break;
            case LEFT:
                setCompoundDrawablesWithIntrinsicBounds(drawable, 0, 0, 0);
                break;
        }
    }

    /** The stars chosen (the rating rounded down to whole stars). */
    public int getNumStars() {
        return starLevel / 2;
    }

    /** The plurals the stars chosen by touch are announced with; returns this view. */
    public StarsView setPluralsResource(int pluralsId) {
        pluralsResource = pluralsId;
        return this;
    }

    /** Runs the action once the user has chosen a rating by touch. */
    public void setOnRatingSelected(Runnable action) {
        touchListener = action::run;
    }
}
