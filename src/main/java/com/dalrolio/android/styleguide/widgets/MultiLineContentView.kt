/*
 * Constraint layout that inflates a fixed template of a title, a subtitle and two side images,
 * fills them from styled attributes, and rewires the title's vertical constraints based on which
 * views are visible. With no subtitle and at least one visible image, the title sits between that
 * image's edges; otherwise it is pinned near the top. suppressLayout turns the constraint updates
 * during init into no-ops until every view is set, then one final pass applies them.
 */
package com.dalrolio.android.styleguide.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.dalrolio.android.R
import com.dalrolio.android.viewextensions.ViewPropertyDelegate as AccessorDelegate
import com.dalrolio.android.R.styleable as StyleableAttributes

/**
 * A view for displaying a title, an optional subtitle, and optional left and right icons.
 *
 * The primary content is the title text, which can be set with [title].
 */
class MultiLineContentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.multiLineContentViewStyle
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Reads and writes titleView directly; setting it does not recompute constraints.
     */
    var title: CharSequence by AccessorDelegate(
        getter = { titleView.text },
        setter = { titleView.text = it }
    )

    private val leftImage: ImageView
    private val rightImage: ImageView
    private val titleView: TextView
    /**
     * Public, so callers may change its visibility, but constraints are recomputed only during
     * init.
     */
    val subtitle: TextView

    private var suppressLayout: Boolean

    init {
        inflate(context, R.layout.asg_multi_line_content_view, this)

        // Makes the updateLayoutConstraints calls inside the attribute block return early, since
        // their checks depend on visibilities not all set yet.
        suppressLayout = true

        leftImage = findViewById(R.id.asg_mlcv_image_left)
        rightImage = findViewById(R.id.asg_mlcv_image_right)
        titleView = findViewById(R.id.asg_mlcv_title)
        subtitle = findViewById(R.id.asg_mlcv_subtitle)

        // Values come from attrs, then the defStyleAttr theme attribute, then the
        // MultiLineContentView style; numbers are positions in the styleable array.
        context.obtainStyledAttributes(attrs, StyleableAttributes.MultiLineContentView, defStyleAttr, R.style.MultiLineContentView).apply {
            title = getText(5) ?: ""
            val subtitleText = getText(4) ?: ""
            subtitle.text = subtitleText
            // A whitespace-only subtitle is still set as text but hidden, which puts the title in
            // image-aligned or top-pinned mode.
            subtitle.visibility = if (subtitleText.isBlank()) View.GONE else
                View.VISIBLE
            updateLayoutConstraints()

            val leftImageDrawable = getDrawable(0)
            val rightImageDrawable = getDrawable(1)

            // The visibility flag defaults to whether a drawable was given, so an explicit flag
            // can show an empty image or hide one with a drawable.
            leftImage.visibility = if (getBoolean(2, leftImageDrawable != null)) View.VISIBLE else View.GONE
            updateLayoutConstraints()

            rightImage.visibility = if (getBoolean(3, rightImageDrawable != null)) View.VISIBLE else View.GONE
            updateLayoutConstraints()

            leftImage.setImageDrawable(leftImageDrawable)
            rightImage.setImageDrawable(rightImageDrawable)

            // The TypedArray must be recycled after its last read.
            recycle()
        }

        suppressLayout = false
        // The single real constraint pass, after all visibilities are final.
        updateLayoutConstraints()
    }

    /**
     * We need to align the [titleView] to the images if there are no subtitles. Otherwise, title is
     * aligned to the top of the view. This will recalculate and re-apply the constraints that the
     * title should follow.
     */
    private fun updateLayoutConstraints() {
        if (suppressLayout) {
            return
        }

        val constraintSet = ConstraintSet()
        // Cloning copies the children's current constraints, so only the anchors edited below
        // change.
        constraintSet.clone(this)

        val topAnchor = ConstraintSet.TOP
        val bottomAnchor = ConstraintSet.BOTTOM

        // Both vertical anchors are cleared first so constraints from the other mode do not
        // linger.
        constraintSet.clear(R.id.asg_mlcv_title, topAnchor)
        constraintSet.clear(R.id.asg_mlcv_title, bottomAnchor)
        constraintSet.connect(R.id.asg_mlcv_title, ConstraintSet.START, R.id.asg_mlcv_image_left, ConstraintSet.END)
        constraintSet.connect(R.id.asg_mlcv_title, ConstraintSet.END, R.id.asg_mlcv_image_right, ConstraintSet.START)
        constraintSet.connect(R.id.asg_mlcv_subtitle, ConstraintSet.START, R.id.asg_mlcv_image_left, ConstraintSet.END)
        constraintSet.connect(R.id.asg_mlcv_subtitle, ConstraintSet.END, R.id.asg_mlcv_image_right, ConstraintSet.START)

        if ((leftImage.visibility == View.VISIBLE || rightImage.visibility == View.VISIBLE) && subtitle.visibility == View.GONE) {
            // The left image wins when both are visible. Example: left gone, right visible,
            // subtitle gone gives the right image.
            val imageView = if (leftImage.visibility == View.VISIBLE) R.id.asg_mlcv_image_left else R.id.asg_mlcv_image_right
            // With the title's top tied to the image's bottom and its bottom to the image's top,
            // it is constrained between the image's edges and centers vertically on that image.
            constraintSet.connect(R.id.asg_mlcv_title, topAnchor, imageView, bottomAnchor)
            constraintSet.connect(R.id.asg_mlcv_title, bottomAnchor, imageView, topAnchor)
        } else {
            // 0 is ConstraintSet.PARENT_ID; the float dimension in pixels is truncated to an Int
            // margin.
            constraintSet.connect(R.id.asg_mlcv_title, topAnchor, 0, topAnchor, resources.getDimension(R.dimen.default_tiny_gap_size).toInt())
        }

        constraintSet.applyTo(this)
    }
}
