/*
 * Shows the photo-attach button and a spaced list of attached photos, then hands both views to an
 * AttachmentUIHelper, which drives them. createView calls setAttachmentHelper right after
 * construction. selectAnswer does nothing, so a saved answer never changes this view.
 */
package com.dalrolio.android.ui.activities.messaging.qoc

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageButton
import androidx.recyclerview.widget.RecyclerView
import com.dalrolio.android.R
import com.dalrolio.android.answers.QocSelectedAnswer
import com.dalrolio.android.serviceslib.attachments.AttachmentUIHelper
import com.dalrolio.android.decorations.SpaceItemDecoration

class PhotosQuestionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : QuestionView(
    context,
    attrs,
    defStyle,
) {

    private val photoDisplayLayout = findViewById<RecyclerView>(R.id.mb_photo_display_layout)
    private val attachPhotoButton = findViewById<ImageButton>(R.id.request_attach_photo_button)

    init {
        // Adds a half-margin gap between photo items.
        photoDisplayLayout?.addItemDecoration(SpaceItemDecoration(resources.getDimensionPixelSize(R.dimen.default_half_margin)))
        attachPhotoButton?.visibility = View.VISIBLE
    }

    /**
     * Returns this so createView can build and configure the view in one expression.
     */
    fun setAttachmentHelper(attachmentUIHelper: AttachmentUIHelper): com.dalrolio.android.ui.activities.messaging.qoc.QuestionView {
        attachmentUIHelper.setUpViews(attachPhotoButton, photoDisplayLayout)
        return this
    }

    override fun selectAnswer(answer: QocSelectedAnswer) {
        // Photo answers are not restored.
    }
}
