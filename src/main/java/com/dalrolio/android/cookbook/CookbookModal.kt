package com.dalrolio.android.cookbook

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.dalrolio.android.modalcontent.ModalDimensions
import com.dalrolio.android.modalcontent.ModalImage
import kotlin.math.roundToInt

/**
 * The design system's modal: a dialog with an image over a text (a spinner over "saving your
 * preferences"). The screens describe it through [Builder]; one that can't be cancelled stays until
 * the screen dismisses it.
 */
class CookbookModal(private val builder: Builder) : DialogFragment() {

    constructor() : this(Builder())

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()
        val padding = dp(context, 24)
        val root = LinearLayout(context)
        root.orientation = LinearLayout.VERTICAL
        root.gravity = Gravity.CENTER_HORIZONTAL
        root.setPadding(padding, padding, padding, padding)
        builder.content?.image?.let { image ->
            val view: View = when (image.image.source) {
                is ModalImage.Spinner -> ProgressBar(context).apply { isIndeterminate = true }
            }
            root.addView(view, layoutParams(context, image.dimensions, image.image.sizing))
        }
        builder.content?.text?.let { text ->
            val view = TextView(context)
            view.text = text.text
            view.textSize = text.textSize.toFloat()
            view.gravity = Gravity.CENTER
            view.minHeight = dp(context, text.dimensions.height)
            root.addView(view, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT))
        }
        isCancelable = builder.cancelable
        val dialog = Dialog(context)
        dialog.setContentView(root)
        dialog.setCanceledOnTouchOutside(builder.dismissOnTouchOutside && builder.cancelable)
        return dialog
    }

    private fun layoutParams(context: Context, dimensions: ModalDimensions?, sizing: ModalImage.Sizing) =
        if (dimensions != null) {
            LinearLayout.LayoutParams(dp(context, dimensions.width ?: dimensions.height), dp(context, dimensions.height))
        } else {
            LinearLayout.LayoutParams(size(context, sizing.width), size(context, sizing.height))
        }

    private fun size(context: Context, value: Int) = if (value < 0) value else dp(context, value)

    private fun dp(context: Context, value: Int) = (value * context.resources.displayMetrics.density).roundToInt()

    /** What the modal shows and whether the user can close it. */
    class Builder {
        var content: Content? = null
        var cancelable = true
        var dismissOnTouchOutside = true

        /** The modal's image over its text. */
        class Content(val image: Image?, val text: Text?) {
            /** The image, in [dimensions] where given. */
            class Image(val image: ModalImage, val dimensions: ModalDimensions?)

            /** The text, at [textSize] sp, at least as high as [dimensions] give. */
            class Text(val text: CharSequence, val textSize: Int, val dimensions: ModalDimensions)
        }
    }
}
