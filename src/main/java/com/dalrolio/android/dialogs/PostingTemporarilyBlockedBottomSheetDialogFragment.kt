/*
 * Shows a bottom sheet explaining that posting is temporarily blocked for a business, and logs
 * analytics events for it. The body text is picked from alertType and contributionType, and it
 * carries a clickable support link. When an alert with a non-empty body is set, its title and HTML
 * body replace that text. Dismissing through the button or cancelling the sheet both go through
 * finish(), which logs the dismissal and notifies the listener. The companion builds instances and
 * passes the contribution type through an Intent extra.
 */
package com.dalrolio.android.dialogs

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.text.HtmlCompat

import com.dalrolio.android.analytics.iris.EventIri
import com.dalrolio.android.analytics.iris.ViewIri
import com.dalrolio.android.analytics.iris.source.SpamAlertContributionType
import com.dalrolio.android.appdata.AppData
import com.dalrolio.android.intents.IntentFactory
import com.dalrolio.android.model.bizpage.network.SpamAlert as ScreenSpamAlert
import com.dalrolio.android.model.network.SpamAlert
import com.dalrolio.android.reviewdialogs.PostingBlockedDialogListener as PostingTemporarilyBlockedBottomSheetDialogFragmentListener
import com.dalrolio.android.ui.util.LinkSpan

class PostingTemporarilyBlockedBottomSheetDialogFragment : BottomSheetDialogFragment() {
    /**
     * Notified through onDismiss() from finish(), whether the sheet was dismissed or cancelled.
     */
    var listener: PostingTemporarilyBlockedBottomSheetDialogFragmentListener? = null
    /**
     * Like alertType, contributionType and reviewSource, this is sent with every logged event only
     * when it is non-null.
     */
    var businessId: String? = null
    var alertType: String? = null
    var contributionType: String? = null
    /** The alert as the screen that shows the sheet has it: its title, and its body's markup linking the news. */
    var alert: ScreenSpamAlert? = null
    /** Where the review being written was started, logged with the sheet's events. */
    var reviewSource: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.posting_temporarily_blocked_bottom_sheet, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (view.findViewById<View>(R.id.button)).setOnClickListener {
            dismiss()
        }

        val text = view.findViewById<TextView>(R.id.text)
        val yelpSupport = getString(R.string.yelp_support)
        val color = resources.getColor(R.color.link_color)
        // Clicking the link logs the open-url event and opens a fixed support article path through
        // IntentFactory, using the app's current locale.
        val podClick = LinkSpan(yelpSupport, color, object : LinkSpan.OnClickListener {
            override fun onClick() {
                AppData.instance().iri().logEvent(EventIri.SpamAlertPostingBlockedOpenUrl, getIriParams())
                startActivity(IntentFactory.get().createIntent(activity, AppData.instance().localeSettings.locale, "What-does-Yelp-do-when-a-local-business-becomes-the-focus-of-widespread-media-attention"))
            }
        })
        // The tragedy text is used only when alertType matches VIGILANTE_REVIEWS_TRAGEDY exactly;
        // any other value, including null, gets the positive/neutral text.
        var body = if (SpamAlert.Type.VIGILANTE_REVIEWS_TRAGEDY.value == alertType)
            getString(R.string.posting_blocked_text_tragedy)
        else
            getString(R.string.posting_blocked_text_positive_neutral)
        // Reviews get an extra paragraph appended to the explanation.
        body += if (SpamAlertContributionType.REVIEW.value == contributionType) "\n\n" + getString(R.string.posting_blocked_text_review) else ""
        // TextUtils.expandTemplate replaces any ^1 placeholder in body with podClick.
        text.text = TextUtils.expandTemplate(body, podClick)
        // Without LinkMovementMethod, the spans in the text would not receive clicks.
        text.movementMethod = LinkMovementMethod.getInstance()
        // An alert with its own texts shows them instead; a link to a support article's path opens
        // it in the support center.
        alert?.takeIf { it.body.isNotEmpty() }?.let {
            view.findViewById<TextView>(R.id.title).apply { this.text = it.title; visibility = View.VISIBLE }
            text.text = SpannableStringBuilder(HtmlCompat.fromHtml(it.body, HtmlCompat.FROM_HTML_MODE_LEGACY)).apply {
                for (link in getSpans(0, length, URLSpan::class.java).filter { link -> !link.url.contains("://") }) {
                    setSpan(object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            AppData.instance().iri().logEvent(EventIri.SpamAlertPostingBlockedOpenUrl, getIriParams())
                            startActivity(IntentFactory.get().createIntent(activity, AppData.instance().localeSettings.locale, link.url))
                        }
                    }, getSpanStart(link), getSpanEnd(link), getSpanFlags(link))
                    removeSpan(link)
                }
            }
        }

        // Logged each time the view is created.
        AppData.instance().iri().logEvent(ViewIri.SpamAlertPostingBlocked, getIriParams())
    }

    override fun dismiss() {
        super.dismiss()
        // Runs after the framework dismissal when the button is tapped.
        finish()
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // Cancelling, for example by pressing back, reaches finish() through this path instead of
        // dismiss().
        finish()
    }

    fun finish() {
        AppData.instance().iri().logEvent(EventIri.SpamAlertPostingBlockedDismiss, getIriParams())
        listener?.onDismiss()
    }

    /**
     * Builds a fresh map holding only the non-null fields. For example, businessId "b1" with every
     * other field null gives {"business_id": "b1"}.
     */
    fun getIriParams(): Map<String, String> =
        androidx.collection.ArrayMap<String, String>().apply {
            businessId?.let { put("business_id", it) }
            alertType?.let { put("type", it) }
            contributionType?.let { put("contribution_type", it) }
            reviewSource?.let { put("review_source", it) }
        }

    companion object {
        @JvmStatic
        fun createBizPageDataIntent(contributionType: String): Intent {
            val intent = Intent()
            // Uses the same key that contributionTypeFromBizPageDataIntent reads back.
            intent.putExtra("extra_contribution_type", contributionType)
            return intent
        }

        @JvmStatic
        fun contributionTypeFromBizPageDataIntent(intent: Intent): String {
            return intent.getStringExtra("extra_contribution_type")
        }

        @JvmStatic
        fun newInstance(bizId: String, alertType: String, contributionType: String): PostingTemporarilyBlockedBottomSheetDialogFragment {
            val fragment = PostingTemporarilyBlockedBottomSheetDialogFragment()
            fragment.businessId = bizId
            fragment.alertType = alertType
            fragment.contributionType = contributionType
            return fragment
        }
    }
}
