/*
 * Shows a question that collects photos. The attachments list gets spacing of
 * default_base_gap_size between items, and the add-photos button is made visible.
 */
package com.dalrolio.android.messaging.qoc

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageButton

import androidx.recyclerview.widget.RecyclerView

import com.dalrolio.android.R
import com.dalrolio.android.answers.QuestionAnswer
import com.dalrolio.android.itemdecorations.SpacingItemDecoration

class PhotosQuestionView : QuestionView {
    /**
     * These are initialized after QuestionView's constructor inflates its layout, so the lookups
     * search that hierarchy and stay null if an id is absent.
     */
    var attachmentsList: RecyclerView? = findViewById(R.id.attachments_list)
    var addPhotosButton: ImageButton? = findViewById(R.id.add_photos)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, DEFAULT_STYLE)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        attachmentsList?.addItemDecoration(
                SpacingItemDecoration(resources.getDimensionPixelSize(R.dimen.default_base_gap_size)))

        addPhotosButton?.visibility = View.VISIBLE
    }

    /**
     * Restoring a saved answer leaves this view unchanged.
     */
    override fun bindAnswer(answer: QuestionAnswer) {}

    companion object {
        // default style for inflating
        private const val DEFAULT_STYLE = 0
    }
}
