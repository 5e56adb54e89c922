/*
 * Shows a photo question: an attachments list with spacing between items, and an add-photos button
 * shown only while there are no attachments. The view implements
 * AttachmentsAdapter.AttachmentCountListener so that the count can be reported to it. setAnswer
 * ignores the answer it receives.
 */
package com.dalrolio.android.messaging.qoc.pablo

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.dalrolio.android.R
import com.dalrolio.android.attachments.AttachmentsAdapter
import com.dalrolio.android.cookbook.CookbookTextView
import com.dalrolio.android.itemdecorations.SpacingItemDecoration
import com.dalrolio.android.qocmodels.QuestionAnswer

class PabloPhotosQuestionView : PabloQuestionView, AttachmentsAdapter.AttachmentCountListener {
    var attachmentsList: RecyclerView? = null
    var addPhotosButton: CookbookTextView? = null
    lateinit var addPhotosContainer: FrameLayout

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * @param attrs - widget attributes specified in xml
     * @param defStyleAttr - the style to apply
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        attachmentsList = findViewById(R.id.attachments_list)
        addPhotosButton = findViewById(R.id.add_photos)
        addPhotosContainer = findViewById(R.id.add_photos_container)
        attachmentsList?.let {
            // The spacing is the default base gap dimension, converted to whole pixels.
            it.g(SpacingItemDecoration(resources.getDimensionPixelSize(R.dimen.default_base_gap_size)))
        }
        addPhotosButton?.visibility = VISIBLE
        addPhotosContainer.visibility = VISIBLE
    }

    override fun onAttachmentCountChanged(attachmentCount: Int) {
        // Any positive count hides the button and zero shows it again. For example, removing the
        // last photo brings the button back.
        if (attachmentCount > 0) {
            addPhotosButton?.visibility = View.GONE
        } else {
            addPhotosButton?.visibility = View.VISIBLE
        }
    }

    override fun setAnswer(answer: QuestionAnswer) {
    }
}
