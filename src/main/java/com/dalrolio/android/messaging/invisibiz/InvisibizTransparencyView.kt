/*
 * Shows a confirmation panel for a messaging request, worded by the request's use case and by
 * whether a specific business is involved. After inflation caches the child views, bindBusiness
 * picks one of two layouts. With a business it fills a passport card and shows the quotes toggle;
 * without one it shows an illustration instead. Both paths set the header through updateHeader and
 * the subtitle through updateSubtitle, so those texts follow the same use case.
 */
package com.dalrolio.android.messaging.invisibiz

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.dalrolio.android.R
import com.dalrolio.android.cookbook.CookbookBusinessPassport
import com.dalrolio.android.cookbook.CookbookCheckbox
import com.dalrolio.android.cookbook.CookbookImageView
import com.dalrolio.android.ui.util.ImageLoader
import org.koin.core.component.KoinComponent
import com.dalrolio.android.messaging.qoc.QuestionsOnComposerFragment.Companion.MessagingUseCase
import com.dalrolio.android.serializable.YelpBusiness as Business

class InvisibizTransparencyView(context: Context, attrs: AttributeSet?) : InvisibizViewBase(context, attrs), KoinComponent {
    lateinit var confirmRequestText: TextView
    lateinit var passportView: CookbookBusinessPassport
    lateinit var illustrationView: CookbookImageView
    lateinit var separator: View
    lateinit var quotesTitle: TextView
    lateinit var quotesToggle: CookbookCheckbox
    lateinit var quotesSubtitle: TextView

    companion object {
        const val DEFAULT_VALUE = 0
    }

    init {
        // Inflating with attach set to true makes this view the parent, so the returned root is
        // this view and the lookups below search its new children.
        LayoutInflater.from(context).inflate(R.layout.qoc_invisibiz_transparency_pablo_layout, this, true).apply {
            confirmRequestText = this.findViewById(R.id.tv_confirm_request)
            passportView = this.findViewById(R.id.business_passport)
            illustrationView = this.findViewById(R.id.non_originating_illustration)
            separator = this.findViewById(R.id.separator)
            quotesTitle = this.findViewById(R.id.get_quotes_title)
            quotesToggle = this.findViewById<CookbookCheckbox>(R.id.get_quotes_toggle).apply {
                // The lambda reads quotesToggle only when clicked, after the assignment has
                // finished, so it never sees the property uninitialized.
                setOnClickListener {
                    quotesToggle.toggle()
                }
            }
            quotesSubtitle = this.findViewById(R.id.get_quotes_subtitle)
        }
    }

    override fun bindBusiness(business: Business?) {
        // The use case is resolved before the null check because the header and subtitle need it
        // in both branches.
        val useCase = MessagingUseCase.fromStringVal(business?.messagingInfo?.useCaseName ?: "")
        if (business != null) {
            updateHeader(useCase, true)
            val imageRequest = ImageLoader.from(passportView.context)
                    .load(business.photo?.getUrl())
            // The placeholder is configured before into starts the request, so it applies to this
            // load.
            imageRequest.placeholder(R.drawable.default_biz_avatar_88x88_v2)
            passportView.apply {
                imageRequest.into(photoView)
                title = business.name
                setPerks(business.perks)
                setRating(business.rating, true)
                visibility = VISIBLE
            }
            // Both branches set visibility on the same five views, so binding again with or
            // without a business fully switches the layout.
            illustrationView.visibility = View.GONE
            separator.visibility = View.VISIBLE

            // This when has no else, so each MessagingUseCase value needs a branch here;
            // consultation, appointment and information share one title.
            val titleResId = when (useCase) {
                MessagingUseCase.REQUEST_A_CONSULTATION,
                MessagingUseCase.REQUEST_AN_APPOINTMENT,
                MessagingUseCase.REQUEST_INFORMATION -> R.string.qoc_submit_invisibiz_transparency_title_contact_businesses
                MessagingUseCase.REQUEST_A_QUOTE -> R.string.qoc_submit_invisibiz_transparency_title_competing_quotes
                MessagingUseCase.CONTACT_AGENT -> R.string.qoc_submit_invisibiz_transparency_title_contact_agents
            }
            quotesTitle.apply {
                setText(titleResId)
                visibility = VISIBLE
            }
            quotesToggle.visibility = View.VISIBLE
            updateSubtitle(useCase)
        } else {
            // Without a business, the passport, separator, quotes title and toggle are hidden and
            // the illustration stands in.
            updateHeader(useCase, false)
            passportView.visibility = View.GONE
            illustrationView.visibility = View.VISIBLE
            separator.visibility = View.GONE
            quotesTitle.visibility = View.GONE
            quotesToggle.visibility = View.GONE
            updateSubtitle(useCase)
        }
    }

    /**
     * A true businessContext picks the request or message header, and false picks the let's-send
     * wording; quote requests share the request header.
     */
    fun updateHeader(useCase: MessagingUseCase, businessContext: Boolean) {
        if (businessContext) {
            val headerResId = when (useCase) {
                MessagingUseCase.REQUEST_A_CONSULTATION,
                MessagingUseCase.REQUEST_AN_APPOINTMENT,
                MessagingUseCase.REQUEST_INFORMATION,
                MessagingUseCase.REQUEST_A_QUOTE -> R.string.qoc_submit_invisibiz_transparency_header_request
                MessagingUseCase.CONTACT_AGENT -> R.string.qoc_submit_invisibiz_transparency_header_message
            }
            confirmRequestText.setText(headerResId)
        } else {
            val headerResId = when (useCase) {
                MessagingUseCase.REQUEST_A_CONSULTATION,
                MessagingUseCase.REQUEST_AN_APPOINTMENT,
                MessagingUseCase.REQUEST_INFORMATION,
                MessagingUseCase.REQUEST_A_QUOTE -> R.string.qoc_submit_invisibiz_transparency_header_lets_send_request
                MessagingUseCase.CONTACT_AGENT -> R.string.qoc_submit_invisibiz_transparency_header_lets_send_message
            }
            confirmRequestText.setText(headerResId)
        }
    }

    /**
     * The subtitle depends only on the use case, so it is the same with or without a business;
     * quote requests get the compare-prices text.
     */
    fun updateSubtitle(useCase: MessagingUseCase) {
        val subtitleResId = when (useCase) {
            MessagingUseCase.REQUEST_AN_APPOINTMENT,
            MessagingUseCase.REQUEST_INFORMATION,
            MessagingUseCase.REQUEST_A_CONSULTATION -> R.string.qoc_submit_invisibiz_transparency_subtitle_send_request
            MessagingUseCase.REQUEST_A_QUOTE -> R.string.qoc_submit_invisibiz_transparency_subtitle_send_request_compare_prices
            MessagingUseCase.CONTACT_AGENT -> R.string.qoc_submit_invisibiz_transparency_subtitle_send_message
        }
        quotesSubtitle.setText(subtitleResId)
    }
}
