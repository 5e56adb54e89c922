/*
 * Shows a business summary card: the constructor inflates the layout, looks up its child views and
 * wires the sponsored label and the optional toggle to base-class handlers. bindBusiness then
 * fills the card from a business, picks a header, title and subtitle by the business's messaging
 * use case, and finally shows or hides the business-specific views. Views typed nullable may be
 * absent from the layout, so each use checks them first. With a null business only the use-case
 * texts are set and the business rows are hidden.
 */
package com.dalrolio.android.messaging.invisibiz

import android.content.Context
import android.text.Html
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.dalrolio.android.R
import com.dalrolio.android.bizmessaging.MessagingInfo
import com.dalrolio.android.ui.util.ImageLoader
import com.dalrolio.android.cookbook.CookbookImageView
import com.dalrolio.android.cookbook.CookbookReviewRibbon
import com.dalrolio.android.cookbook.CookbookSwitch
import com.dalrolio.android.cookbook.CookbookTextView
import com.dalrolio.android.messaging.qoc.QuestionsOnComposerFragment.Companion.MessagingUseCase
import com.dalrolio.android.messaging.qoc.QuestionsOnComposerFragment.Companion.MessagingUseCase.CONTACT_AGENT
import com.dalrolio.android.messaging.qoc.QuestionsOnComposerFragment.Companion.MessagingUseCase.REQUEST_AN_APPOINTMENT
import com.dalrolio.android.messaging.qoc.QuestionsOnComposerFragment.Companion.MessagingUseCase.REQUEST_A_CONSULTATION
import com.dalrolio.android.messaging.qoc.QuestionsOnComposerFragment.Companion.MessagingUseCase.REQUEST_A_QUOTE
import com.dalrolio.android.messaging.qoc.QuestionsOnComposerFragment.Companion.MessagingUseCase.REQUEST_INFORMATION
import com.dalrolio.android.serializable.YelpBusiness as Business
import org.koin.core.component.KoinComponent

class InvisibizView(context: Context, attrs: AttributeSet?) : InvisibizViewBase(context, attrs), KoinComponent {
    /**
     * Nullable fields hold views that findViewById may not find in the inflated layout; every use
     * below checks them for null.
     */
    private val businessImage: CookbookImageView?
    private val businessName: TextView
    private val businessRating: CookbookReviewRibbon?
    private val businessReviewCount: CookbookTextView?
    private val confirmRequest: TextView
    private val getQuotesSubtitle: TextView
    private val getQuotesTitle: TextView
    private val getQuotesToggle: CookbookSwitch?
    private val responseTime: TextView
    private val separator: View
    private val sponsoredLabel: TextView

    init {
        // Inflating with attachToRoot true adds the layout's children to this view, and this must
        // happen before the findViewById calls below.
        LayoutInflater.from(context).inflate(R.layout.qoc_invisibiz_layout, this, true)
        this.businessName = findViewById(R.id.business_name)
        this.sponsoredLabel = findViewById(R.id.sponsored)
        this.getQuotesSubtitle = findViewById(R.id.get_quotes_subtitle)
        this.getQuotesTitle = findViewById(R.id.get_quotes_title)
        this.responseTime = findViewById(R.id.response_time)
        this.separator = findViewById(R.id.separator)
        this.confirmRequest = findViewById(R.id.tv_confirm_request)
        this.getQuotesToggle = findViewById(R.id.get_quotes_toggle)
        this.businessRating = findViewById(R.id.business_rating)
        this.businessReviewCount = findViewById(R.id.business_review_count)
        this.businessImage = findViewById(R.id.business_image)
        this.sponsoredLabel.setOnClickListener { showSponsoredInfo() }
        // Copying the toggle into a local lets the listener pass a non-null reference to
        // onGetQuotesToggleClicked.
        val castedToggle = this.getQuotesToggle
        if (castedToggle != null) {
            castedToggle.setOnClickListener { onGetQuotesToggleClicked(castedToggle) }
        }
    }

    /**
     * Binds in three stages: business data when present, use-case texts always, then visibility;
     * the early return for a null business skips the stage that makes views visible.
     */
    override fun bindBusiness(business: Business?) {
        val confirmRequestView = this.confirmRequest
        val businessNameView = this.businessName
        val responseTimeView = this.responseTime
        val getQuotesTitleView = this.getQuotesTitle
        val getQuotesSubtitleView = this.getQuotesSubtitle
        if (business != null) {
            val imageView = this.businessImage
            if (imageView != null) {
                // A null photo gives a null URL; the request gets the no-photo placeholder before
                // into binds it to imageView.
                val request = ImageLoader.with(getContext()).load(business.photo?.getImageUrl())
                request.placeholder(R.drawable.biz_nophoto)
                request.into(imageView)
            }
            businessNameView.setText(business.name)
            val ratingView = this.businessRating
            if (ratingView != null) {
                val businessRating = business.rating
                ratingView.setRating(businessRating)
            }
            val businessReviewCount = this.businessReviewCount
            if (businessReviewCount != null) {
                // The review count is made visible here and hidden in the null-business branch.
                businessReviewCount.setVisibility(VISIBLE_FLAG)
            }
            val businessReviewCount2 = this.businessReviewCount
            if (businessReviewCount2 != null) {
                // The numeric count is shown as plain text, so 42 becomes "42" with no label or
                // formatting.
                businessReviewCount2.setText(business.reviewCount.toString())
            }
            val messagingInfo: MessagingInfo? = business.messagingInfo
            // Response time is set only when the business has messaging info with a response-time
            // text; otherwise the view keeps whatever text it already had, yet it is still made
            // visible below.
            if (messagingInfo != null && messagingInfo.responseTimeText != null) {
                // Html.fromHtml turns markup in the text into styled spans.
                responseTimeView.setText(Html.fromHtml(messagingInfo.responseTimeText))
            }
        }
        val parser = MessagingUseCase.Companion

        // A null business, null messaging info or null use case all pass an empty string to the
        // parser.
        val messagingUseCase = parser.fromStringVal(business?.messagingInfo?.useCase ?: "")
        // The four request use cases share the request header and contact-agent gets the message
        // header; these three whens accept only the five listed values, and any other parsed value
        // throws NoWhenBranchMatchedException.
        when (messagingUseCase) {
            REQUEST_A_QUOTE, REQUEST_A_CONSULTATION, REQUEST_AN_APPOINTMENT, REQUEST_INFORMATION -> confirmRequestView.setText(
                R.string.qoc_submit_header_request
            )
            CONTACT_AGENT -> confirmRequestView.setText(R.string.qoc_submit_header_message)
            else -> throw NoWhenBranchMatchedException()
        }
        when (messagingUseCase) {
            // Each use case gets its own title here and, in the next when, a matching subtitle.
            REQUEST_A_QUOTE -> getQuotesTitleView.setText(R.string.qoc_submit_invisibiz_title_request_quote)
            REQUEST_A_CONSULTATION -> getQuotesTitleView.setText(R.string.qoc_submit_invisibiz_title_request_consultation)
            REQUEST_AN_APPOINTMENT -> getQuotesTitleView.setText(R.string.qoc_submit_invisibiz_title_request_appointment)
            REQUEST_INFORMATION -> getQuotesTitleView.setText(R.string.qoc_submit_invisibiz_title_request_information)
            CONTACT_AGENT -> getQuotesTitleView.setText(R.string.qoc_submit_invisibiz_title_contact_agent)
            else -> throw NoWhenBranchMatchedException()
        }
        when (messagingUseCase) {
            REQUEST_A_QUOTE -> getQuotesSubtitleView.setText(R.string.qoc_submit_invisibiz_subtitle_request_quote)
            REQUEST_A_CONSULTATION -> getQuotesSubtitleView.setText(R.string.qoc_submit_invisibiz_subtitle_request_consultation)
            REQUEST_AN_APPOINTMENT -> getQuotesSubtitleView.setText(R.string.qoc_submit_invisibiz_subtitle_request_appointment)
            REQUEST_INFORMATION -> getQuotesSubtitleView.setText(R.string.qoc_submit_invisibiz_subtitle_request_information)
            CONTACT_AGENT -> getQuotesSubtitleView.setText(R.string.qoc_submit_invisibiz_subtitle_contact_agent)
            else -> throw NoWhenBranchMatchedException()
        }
        // Hiding runs after the use-case texts, so a null business still gets its header, title
        // and subtitle.
        if (business == null) {
            val castedImage = this.businessImage
            if (castedImage != null) {
                castedImage.setVisibility(GONE)
            }
            businessNameView.setVisibility(GONE)
            val castedRating = this.businessRating
            if (castedRating != null) {
                castedRating.setVisibility(GONE)
            }
            val castedReviewCount = this.businessReviewCount
            if (castedReviewCount != null) {
                castedReviewCount.setVisibility(GONE)
            }
            responseTimeView.setVisibility(GONE)
            // INVISIBLE, unlike GONE, keeps the separator's space in the layout.
            separator.setVisibility(INVISIBLE)
            return
        }
        val castedImage2 = this.businessImage
        if (castedImage2 != null) {
            castedImage2.setVisibility(VISIBLE_FLAG)
        }
        businessNameView.setVisibility(VISIBLE_FLAG)
        val castedRating2 = this.businessRating
        if (castedRating2 != null) {
            castedRating2.setVisibility(VISIBLE_FLAG)
        }
        responseTimeView.setVisibility(VISIBLE_FLAG)
        separator.setVisibility(VISIBLE_FLAG)
    }

    companion object {
        /**
         * Same value as View.VISIBLE, passed to setVisibility throughout bindBusiness.
         */
        const val VISIBLE_FLAG: Int = 0
    }
}
