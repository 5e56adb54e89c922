/*
 * Renders a received-message card that sums up one business's conversation within a project: who
 * the business is, when its last message was sent, any quote it gave, and the text of that
 * message. The init block inflates the layout into this LinearLayout and caches the child views.
 * After that, setMessageComponent can be called again and again to rebind the same views to new
 * conversation and project data.
 */
package com.dalrolio.android.ui.activities.messaging.addtoproject

import android.content.Context
import android.text.format.DateUtils
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.dalrolio.android.apis.mobileapi.models.MtbConversation
import com.dalrolio.android.apis.mobileapi.models.PaymentFrequencyEnum
import com.dalrolio.android.apis.mobileapi.models.Project
import com.dalrolio.android.apis.mobileapi.models.QuoteTypeEnum
import com.dalrolio.android.cookbook.CookbookBusinessPassport
import com.dalrolio.android.cookbook.CookbookTextView
import com.dalrolio.android.quotes.QuoteTextFormatter
import java.util.concurrent.TimeUnit

class AddToProjectMessagingComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val businessPassport: CookbookBusinessPassport
    private val messageTextView: CookbookTextView
    private val quoteTextView: CookbookTextView
    private val messageTimeTextView: CookbookTextView

    init {
        // Inflation must come first, because the findViewById lookups below only find the children
        // once the layout is attached to this view.
        View.inflate(context, R.layout.add_to_project_messaging_component_view, this)
        background = context.getDrawable(R.drawable.messaging_received_component_background)
        orientation = VERTICAL
        businessPassport = findViewById(R.id.atp_business_passport)
        messageTimeTextView = findViewById(R.id.atp_message_time_sent)
        quoteTextView = findViewById(R.id.atp_quote_text)
        messageTextView = findViewById(R.id.atp_message_text)
    }

    fun setMessageComponent(conversation: MtbConversation, project: Project) {
        businessPassport.setBusinessName(conversation.business.name)
        businessPassport.setPhotoUrl(conversation.business.photoUrl)
        // When the rating is missing, setRating is skipped, so the passport keeps whatever rating
        // it was last given.
        conversation.business.rating?.let { rating ->
            businessPassport.setRating(rating)
        }
        businessPassport.setSize(CookbookBusinessPassport.CookbookBusinessPassportSize.SMALL)
        businessPassport.setShowReviewCount(false)
        // timeSent is in seconds and formatDateTime expects milliseconds, so 1,000 s becomes
        // 1,000,000 ms. The flags ask for the date, the year and the time together.
        messageTimeTextView.text = DateUtils.formatDateTime(
            context,
            TimeUnit.SECONDS.toMillis(conversation.lastMessage.timeSent),
            DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_YEAR or DateUtils.FORMAT_SHOW_TIME
        ).toString()

        // Quote sent by this business for the project, if any
        val quoteText = project.quotes[conversation.business.id]?.let {
            val sb = StringBuilder()
            val quoteType = it.quoteType
            val frequency = it.paymentFrequency

            // The label depends on the quote type, and for fixed and range quotes on the payment
            // frequency as well. The not-enough-information and in-person-consultation types share
            // the get-a-quote label. A frequency other than entire project or hourly, or a type
            // not listed, leaves the prefix empty.
            val quotePrefix = StringBuilder().apply {
                when (quoteType) {
                    QuoteTypeEnum.FIXED -> when (frequency) {
                        PaymentFrequencyEnum.ENTIRE_PROJECT -> append(context.getString(R.string.label_fixed_price))
                        PaymentFrequencyEnum.HOURLY -> append(context.getString(R.string.label_hourly_rate))
                        else -> {}
                    }
                    QuoteTypeEnum.RANGE -> when (frequency) {
                        PaymentFrequencyEnum.ENTIRE_PROJECT -> append(context.getString(R.string.label_price_range))
                        PaymentFrequencyEnum.HOURLY -> append(context.getString(R.string.label_hourly_rate_range))
                        else -> {}
                    }
                    QuoteTypeEnum.NOT_ENOUGH_INFORMATION -> append(context.getString(R.string.label_get_a_quote))
                    QuoteTypeEnum.REQUEST_IN_PERSON_CONSULTATION -> append(context.getString(R.string.label_get_a_quote))
                    QuoteTypeEnum.REQUEST_PHONE_CONSULTATION -> append(context.getString(R.string.label_schedule_consultation))
                    QuoteTypeEnum.UNABLE_TO_SERVICE -> append(context.getString(R.string.label_wont_contact))
                    else -> {}
                }
            }.toString()

            // The result is the prefix, a space, then the amount text that formatQuote builds from
            // the type, frequency, currency and the fixed, min and max amounts. With an empty
            // prefix, the string starts with the space.
            sb.append(quotePrefix)
                .append(" ")
                .append(
                    QuoteTextFormatter.formatQuote(
                        context,
                        it.quoteType,
                        it.paymentFrequency,
                        QuoteTextFormatter.toCurrency(it.currencyCode),
                        it.fixedAmount,
                        it.minAmount,
                        it.maxAmount
                    )
                )
            sb.toString()
        }

        // quoteText is null when the project has no quote keyed by this business id, and that
        // clears the view.
        quoteTextView.text = quoteText

        // First part of the latest message that carries text
        val message = conversation.lastMessage.contents.firstOrNull { it.text != null }
        // This is null when no content part has text, which also clears the view.
        messageTextView.text = message?.text
    }

}
