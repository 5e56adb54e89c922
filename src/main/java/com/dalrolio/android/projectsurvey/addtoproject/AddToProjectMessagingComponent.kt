/*
 * Shows one business's conversation as a vertical bordered card: the business passport, when the
 * message was sent, that business's quote if there is one, and the latest message. The layout is
 * inflated and the child views are looked up once in init. setupMessagingView fills them from a
 * MessagingProject and one of its conversations, and each call overwrites the quote and message
 * texts.
 */
package com.dalrolio.android.projectsurvey.addtoproject

import android.content.Context
import android.text.format.DateUtils
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.dalrolio.android.R
import com.dalrolio.android.cookbook.CookbookBusinessPassport
import com.dalrolio.android.cookbook.CookbookTextView
import com.dalrolio.android.quoteformatting.QuoteTextFormatter
import com.dalrolio.android.serviceslib.projects.model.MessagingProject
import java.util.concurrent.TimeUnit

class AddToProjectMessagingComponent @JvmOverloads constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr) {
    private val passport: CookbookBusinessPassport
    private val timeSentText: CookbookTextView
    private val quoteText: CookbookTextView
    private val messageText: CookbookTextView

    init {
        inflate(context, R.layout.add_to_project_message_from_business, this)
        background = ContextCompat.getDrawable(context, R.drawable.border_light_gray_square)
        orientation = VERTICAL
        passport = findViewById(R.id.atp_business_passport)
        timeSentText = findViewById(R.id.atp_message_time_sent)
        quoteText = findViewById(R.id.atp_quote_text)
        messageText = findViewById(R.id.atp_message_text)
    }

    fun setupMessagingView(item: MessagingProject, conversation: MessagingProject.Conversation) {
        val business = conversation.business

        passport.setBusinessName(business.name)
        passport.setBusinessPhoto(business.photoUrl, true)
        // The rating is set only when the business has one, so a reused card keeps its earlier
        // rating.
        business.rating?.let { rating -> passport.setRating(rating.toFloat()) }
        passport.setPassportSize(CookbookBusinessPassport.CookbookBusinessPassportSize.SMALL)
        passport.setBadgeVisible(false)
        // conversation.timeSent is in seconds and converted to milliseconds; the date, time and
        // year are all shown.
        timeSentText.text = DateUtils.formatDateTime(
            context,
            TimeUnit.SECONDS.toMillis(conversation.timeSent),
            DateUtils.FORMAT_SHOW_TIME or DateUtils.FORMAT_SHOW_YEAR or DateUtils.FORMAT_SHOW_DATE
        ).toString()

        // The quote is found by the business id in the project's quotes map. A null map or a
        // missing entry leaves this null, which blanks the quote line.
        var quoteTextString: String? = null
        item.quotes?.get(business.id)?.let { quote ->
            val responseText = QuoteTextFormatter.getQuoteTypeText(context, quote.quoteType, quote.paymentFrequency)
            // Joins the quote-type label and the formatted price, units and range with a single
            // space.
            quoteTextString = "$responseText ${
                QuoteTextFormatter.formatString(
                    context,
                    quote.quoteType,
                    quote.paymentFrequency,
                    QuoteTextFormatter.formatPrice(quote.price),
                    quote.unitCount,
                    quote.rangeLow,
                    quote.rangeHigh
                )
            }"
        }

        quoteText.text = quoteTextString
        messageText.text = conversation.latestMessage
    }
}
