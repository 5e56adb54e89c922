/*
 * Lays out zero to three photo drawables in an inflated ConstraintLayout by moving two guidelines,
 * sets click targets per photo count, and shows a caption in an overflow holder. Callers set
 * photos, caption, layoutMode, usePadding or clickable and then call updateLayout, where these
 * fields take effect. Clicks on each photo view and the overflow holder are pushed as
 * PhotoClickEvent values into a private PublishSubject. The init block reads styled attributes and
 * calls updateLayout after each group of them.
 */
package com.dalrolio.android.styleguide.widgets

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.graphics.drawable.toBitmap
import com.dalrolio.android.R
import com.dalrolio.android.R.styleable as StyleableAttrs
import io.reactivex.rxjava3.subjects.PublishSubject
import jp.wasabeef.blurry.Blurry

/**
 * Usage: A View that lays out up to three photos, with an overflow holder shown when a caption is set.
 *
 * Under the hood, it's a ConstraintLayout containing a mixture of YelpImageViews.
 */
class YelpImageViewGroup(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Holds at most three entries, since updateLayout throws for more; an entry may be null.
     */
    var photos: List<Drawable?> = emptyList()
    var caption: String = ""

    val firstImageView: YelpImageView
    val secondImageView: YelpImageView
    val thirdImageView: YelpImageView

    @JvmField
    val overflowHolder: View

    val overflowText: TextView
    val horizontalGuideline: Guideline
    val verticalGuideline: Guideline

    /**
     * When true, updateLayout gives the second view a left margin and the third a left and top
     * margin of the photo padding dimension.
     */
    var usePadding: Boolean = false

    /**
     * Should the YelpImageViews be clickable?
     */
    @JvmField
    var clickable = true

    /**
     * The layout mode to be used.
     */
    @JvmField
    var layoutMode: Int = 2

    /**
     * Being a PublishSubject, it delivers a click only to observers subscribed when the click
     * happens.
     */
    private val outcalls = PublishSubject.create<PhotoClickEvent>()

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, DEFAULT_DEF_STYLE_ATTR)

    enum class PhotoClickEvent {
        FIRST_PHOTO,
        SECOND_PHOTO,
        THIRD_PHOTO,
        OVERFLOW
    }

    init {
        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.asg_yelp_image_view_group, this, true)

        firstImageView = findViewById(R.id.image_view_1)
        secondImageView = findViewById(R.id.image_view_2)
        thirdImageView = findViewById(R.id.image_view_3)
        overflowHolder = findViewById(R.id.overflow_holder)
        overflowText = findViewById(R.id.overflow_text)
        horizontalGuideline = findViewById(R.id.horizontal_guideline)
        verticalGuideline = findViewById(R.id.vertical_guideline)

        firstImageView.setOnClickListener{
        outcalls.onNext(PhotoClickEvent.FIRST_PHOTO)
    }
        secondImageView.setOnClickListener{
        outcalls.onNext(PhotoClickEvent.SECOND_PHOTO)
    }
        thirdImageView.setOnClickListener{
        outcalls.onNext(PhotoClickEvent.THIRD_PHOTO)
    }
        overflowHolder.setOnClickListener{
        outcalls.onNext(PhotoClickEvent.OVERFLOW)
    }

        // The constructor's defStyleAttr is the default attribute, and the style resource is the
        // fallback default style.
        val a = context.obtainStyledAttributes(attrs, StyleableAttrs.yelpImageViewGroup, defStyleAttr, R.style.YelpImageViewGroup)
        // Read before the first updateLayout, which runs with no photos and layoutMode still at
        // its default of 2.
        clickable = a.getBoolean(R.styleable.yelpImageViewGroup_yelpImageViewGroup_clickable, true)
        updateLayout()
        layoutMode = a.getInt(R.styleable.yelpImageViewGroup_yelpImageViewGroup_layoutMode, 2)

        overflowHolder.setBackgroundResource(if (layoutMode == 1) R.drawable.asg_more_photos_background else 0)
        updateLayout()

        val noMorePhotosDrawable = a.getDrawable(R.styleable.yelpImageViewGroup_yelpImageViewGroup_noMorePhotos)
        // Tints the drawable with the white interface color before attaching it as the overflow
        // text's start drawable.
        DrawableCompat.setTint(noMorePhotosDrawable, context.resources.getColor(R.color.white_interface))
        overflowText.setCompoundDrawablesWithIntrinsicBounds(noMorePhotosDrawable, null, null, null)

        usePadding = a.getBoolean(R.styleable.yelpImageViewGroup_yelpImageViewGroup_usePadding, false)
        updateLayout()
        a.recycle()
    }

    /**
     * When clickable is false, the view gets an empty target list whatever targets are passed.
     */
    fun setPhotoClickTargets(view: YelpImageView, vararg targets: Int) {
        if (clickable) {
            view.setClickTargets(*targets)
        } else {
            view.setClickTargets()
        }
    }

    /**
     * An index past the end of photos leaves the view's current drawable untouched; with two
     * photos, the third view keeps what it had.
     */
    fun loadPhoto(view: YelpImageView, index: Int) {
        if (photos.size > index) {
            view.setImageDrawable(photos[index])
        }
    }

    /**
     * Call this whenever the internal layout parameters need to be adjusted (a different number of photos was given, for example)
     */
    fun updateLayout() {
        if (photos.size > 3) {
            throw IllegalArgumentException("You can only pass in up to 3 photos. Found ${photos.size}")
        }

        loadPhoto(firstImageView, 0)
        loadPhoto(secondImageView, 1)
        loadPhoto(thirdImageView, 2)

        // An empty list matches no branch, so the guidelines and click targets keep their previous
        // values.
        when (photos.size) {
            1 -> {
                verticalGuideline.setGuidelinePercent(1.0f)

                setPhotoClickTargets(firstImageView, 8, 2, 1, 4)
            }
            2 -> {
                verticalGuideline.setGuidelinePercent(0.5f)
                horizontalGuideline.setGuidelinePercent(1.0f)

                setPhotoClickTargets(firstImageView, 1, 4)
                setPhotoClickTargets(secondImageView, 2, 8)
            }
            3 -> {
                // With three photos the vertical guideline sits at two thirds of the width and the
                // horizontal one at half the height.
                verticalGuideline.setGuidelinePercent(0.6666667f)
                horizontalGuideline.setGuidelinePercent(0.5f)

                setPhotoClickTargets(firstImageView, 1, 4)
                setPhotoClickTargets(secondImageView, 2)
                setPhotoClickTargets(thirdImageView, 8)
            }
        }

        // The third photo is blurred when a caption is shown over it
        val shouldBlurLastPhoto = layoutMode == 2 && photos.size == 3 && !caption.isBlank()
        if (shouldBlurLastPhoto) {
            // Draws the third drawable into an ARGB_8888 bitmap at its intrinsic size, then blurs
            // it asynchronously into the third view with the medium animation duration.
            Blurry.with(context)
                    .animate(context.resources.getInteger(R.integer.asg_animation_duration_medium))
                    .async()
                    .from(photos[2]?.toBitmap(photos[2]?.intrinsicWidth ?: 0, photos[2]?.intrinsicHeight ?: 0, Bitmap.Config.ARGB_8888))
                    .into(thirdImageView)
        }

        val padding = if (usePadding) resources.getDimensionPixelSize(R.dimen.asg_yelp_image_view_group_photo_padding) else 0
        (secondImageView.layoutParams as? ConstraintLayout.LayoutParams)?.leftMargin = padding
        // Changing margin fields on existing layout params does not trigger a layout pass, so one
        // is requested explicitly.
        secondImageView.requestLayout()
        (thirdImageView.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
            leftMargin = padding
            topMargin = padding
        }
        thirdImageView.requestLayout()

        overflowText.text = caption
        // A blank caption hides the overflow holder; any other caption shows it with that text.
        overflowHolder.visibility = if (caption.isBlank()) View.GONE else View.VISIBLE
    }

    companion object {

        const val DEFAULT_DEF_STYLE_ATTR = 0
    }
}
