/*
 * Shows the add-photos area and hides its button once at least one photo is attached, by listening
 * for count changes from a PhotoAttachmentsAdapter. The attachment list gets spacing between items
 * sized from the base gap dimension. bindAnswer restores nothing.
 */
package com.dalrolio.android.messaging.qoc.questionview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.dalrolio.android.R
import com.dalrolio.android.cookbook.CookbookTextView
import com.dalrolio.android.decorations.GridPaddingDecoration
import com.dalrolio.android.model.messaging.app.QocAnswer
import com.dalrolio.android.qocphotos.PhotoAttachmentsAdapter

class PhotosQuestionView : QuestionView, PhotoAttachmentsAdapter.OnPhotoCountChangedListener {

    private var addPhotosContainer: FrameLayout
    /**
     * Looked up in the layout the base constructor has already inflated; if the id is absent it is
     * null and the decoration is skipped.
     */
    private var attachmentsList: RecyclerView? = findViewById(R.id.attachments_list)
    private var addPhotosButton: CookbookTextView? = findViewById(R.id.add_photos)

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int = 0) : super(context, attrs, defStyle) {
        addPhotosContainer = findViewById(R.id.add_photos_container)
        attachmentsList?.addItemDecoration(GridPaddingDecoration(resources.getDimensionPixelSize(R.dimen.default_base_gap_size)))
        addPhotosButton?.visibility = View.VISIBLE
        addPhotosContainer.visibility = View.VISIBLE
    }

    override fun bindAnswer(answer: QocAnswer) {

    }

    /**
     * Any count above zero hides the button and zero or less shows it, so removing the last photo
     * (count 0) brings the button back.
     */
    override fun onPhotoCountChanged(count: Int) {
        if (count > 0) {
            addPhotosButton?.visibility = View.GONE
        } else {
            addPhotosButton?.visibility = View.VISIBLE
        }
    }
}
