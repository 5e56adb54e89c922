/*
 * Builds the bordered, vertical card that shows a business's latest message. It inflates its
 * layout into itself and exposes the passport, time, quote and message views.
 * AddToProjectBottomSheetFragment fills these views for the contacted-with-message state.
 */
package com.dalrolio.android.messaging.addtoproject

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.dalrolio.android.R
import com.dalrolio.android.cookbook.CookbookBusinessPassport
import com.dalrolio.android.cookbook.CookbookTextView

class AddToProjectMessagingComponent @JvmOverloads constructor(
    context: Context,
    set: AttributeSet?,
    defStyleAttr: Int = 0
) : LinearLayout(context, set, defStyleAttr) {

    val businessPassport: CookbookBusinessPassport
    val timeSentView: CookbookTextView
    val quoteTextView: CookbookTextView
    val messageTextView: CookbookTextView

    init {

        View.inflate(context, R.layout.add_to_project_message_from_business, this)

        background = ContextCompat.getDrawable(context, R.drawable.border_light_gray_square)
        orientation = LinearLayout.VERTICAL

        // These lookups must follow the inflate above, since the child views exist only after it
        // attaches the layout to this view.
        businessPassport = findViewById(R.id.atp_business_passport)
        timeSentView = findViewById(R.id.atp_message_time_sent)
        quoteTextView = findViewById(R.id.atp_quote_text)
        messageTextView = findViewById(R.id.atp_message_text)
    }
}
