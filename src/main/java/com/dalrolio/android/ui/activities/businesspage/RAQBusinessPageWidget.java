/*
 * Shows a request-a-quote block on a business page: an action button, an optional section header,
 * and, when the response time and rate are both present, either a response stats area or a
 * guaranteed badge row with a highlighted response message. The constructor inflates the layout
 * and caches its views. populate fills them from the business's RequestAQuoteSettings, and
 * applyHeaderStyle restyles the header. Tapping the badge opens an info dialog whose link opens
 * the terms page in a WebViewActivity.
 */
package com.dalrolio.android.ui.activities.businesspage;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrolio.android.experiments.ExperimentChecks;
import com.dalrolio.android.model.enums.WebViewFeature;
import com.dalrolio.android.model.network.Business;
import com.dalrolio.android.model.network.RequestAQuoteSettings;
import com.dalrolio.android.styleguide.widgets.InfoDialog;
import com.dalrolio.android.R;
import com.dalrolio.android.ui.activities.support.WebViewActivity;

import java.util.EnumSet;

public class RAQBusinessPageWidget extends FrameLayout {

    private Button actionButton;
    private TextView responseTimeValue;
    private TextView responseRateValue;
    private TextView headerText;
    private LinearLayout responseContent;
    private LinearLayout ygBadgeLayout;
    private TextView yelpGuaranteedBadge;

    /**
     * The shorter constructors pass a null AttributeSet and a defStyle of -1 to the three-argument
     * one.
     */
    public RAQBusinessPageWidget(Context context) {
        this(context, null);
    }

    public RAQBusinessPageWidget(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public RAQBusinessPageWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Inflating into this frame attaches the layout as its child, so the lookups below find
        // its views.
        inflate(context, R.layout.businesspage_raq_list_button, this);
        responseContent = findViewById(R.id.raq_response_content);
        ygBadgeLayout = findViewById(R.id.response_yg_badge_layout);
        yelpGuaranteedBadge = findViewById(R.id.yelp_guaranteed_badge);
        actionButton = findViewById(R.id.raq_action_button);
        responseTimeValue = findViewById(R.id.response_time_value);
        responseRateValue = findViewById(R.id.response_rate_value);
        headerText = findViewById(R.id.header_text);
    }

    /**
     * The button, and the header when requested, show the settings' button text; a null or empty
     * value falls back to the request_a_quote string.
     */
    public void populate(Business business, boolean showSectionHeader) {
        String buttonText;
        RequestAQuoteSettings activeDeal = business.getRequestAQuoteSettings();
        if (TextUtils.isEmpty(activeDeal.getButtonText())) {
            buttonText = getContext().getString(R.string.request_a_quote);
        } else {
            buttonText = activeDeal.getButtonText();
        }
        // The stats block is filled only when both response time and response rate are non-empty;
        // otherwise only the button and header are set.
        if (!TextUtils.isEmpty(activeDeal.getResponseTime()) && !TextUtils.isEmpty(activeDeal.getResponseRate())) {
            int color = 0;
            int[] colorInts = activeDeal.getHighlightColor();

            // fill in the rest of the RAQ info block for businesses with the right attributes
            if (colorInts != null) {
                // The first three ints are read as red, green and blue; Color.rgb sets full alpha,
                // so even {0, 0, 0} gives a non-zero value and color stays 0 only when there is no
                // highlight array.
                color = Color.rgb(colorInts[0], colorInts[1], colorInts[2]);
            }
            if (color != 0) {
                responseTimeValue.setTextColor(color);
                responseRateValue.setTextColor(color);
            }
            responseRateValue.setText(activeDeal.getResponseRate());
            responseTimeValue.setText(activeDeal.getResponseTime());
            // The badge row needs both the business flag and the enabled experiment; in any other
            // case the plain response stats layout is shown instead.
            if (business.isYelpGuaranteed() && ExperimentChecks.yelpGuaranteedBadge.isEnabled()) {
                ygBadgeLayout.setVisibility(View.VISIBLE);
                final String responseText = activeDeal.getResponseTimeMessage();
                final Spannable responseTextSpannable;
                if (responseText != null) {
                    responseTextSpannable = new SpannableString(Html.fromHtml(responseText));
                    if (activeDeal.getHighlightColor() != null) {
                        // Colors from the first occurrence of the response time in the rendered
                        // message to its end: in "Typically responds in 2 hours", "2 hours" starts
                        // at 22, so characters 22 to 29 are colored, and no span is set if the
                        // text is absent.
                        int start = Html.fromHtml(responseText).toString().indexOf(business.getRequestAQuoteSettings().getResponseTime());
                        if (start >= 0) {
                            responseTextSpannable.setSpan(new ForegroundColorSpan(color), start, responseTextSpannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    }
                    ((TextView) findViewById(R.id.raq_response_time)).setText(responseTextSpannable);
                    // Relative compound drawables are indexed start, top, end, bottom, so this
                    // tints the start icon green and the end icon light gray, each only when
                    // present.
                    if (yelpGuaranteedBadge.getCompoundDrawablesRelative()[0] != null) {
                        yelpGuaranteedBadge.getCompoundDrawablesRelative()[0].setColorFilter(
                                new PorterDuffColorFilter(ContextCompat.getColor(getContext(),
                                        R.color.green_regular_interface), PorterDuff.Mode.SRC_IN));
                    }
                    if (yelpGuaranteedBadge.getCompoundDrawablesRelative()[2] != null) {
                        yelpGuaranteedBadge.getCompoundDrawablesRelative()[2].setColorFilter(
                                new PorterDuffColorFilter(ContextCompat.getColor(getContext(),
                                        R.color.gray_light_interface), PorterDuff.Mode.SRC_IN));
                    }
                    yelpGuaranteedBadge.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The dialog's listener is tosListener, so only its link opens
                            // anything.
                            InfoDialog.create(getContext(), R.string.yelp_guaranteed)
                                    .setMessage(getContext().getString(R.string.these_businesses_have_verified_trade_licenses))
                                    .setLinkText(getContext().getString(R.string.see_terms_and_conditions))
                                    .setListener(tosListener)
                                    .show();
                        }
                    });
                }
            } else {
                responseContent.setVisibility(View.VISIBLE);
            }
        }
        if (showSectionHeader) {
            headerText.setVisibility(View.VISIBLE);
            headerText.setText(buttonText);
        }
        // The button always gets the text, even when the stats block was skipped.
        actionButton.setText(buttonText);
    }

    public void applyHeaderStyle() {
        // Only the style changes here; the header's text and visibility come from populate.
        headerText.setTextAppearance(getContext(), R.style.SectionHeaderText);
    }

    /**
     * Dismiss and cancel do nothing; a link click opens the terms URL from resources in
     * WebViewActivity, passing an empty string, null, no WebViewFeature values and
     * BackBehavior.NONE.
     */
    private InfoDialog.Listener tosListener = new InfoDialog.Listener() {
        @Override
        public void onDismiss() {
            // Do nothing.
        }

        @Override
        public void onLinkClick() {
            Uri terms = Uri.parse(getContext().getString(R.string.yelp_guaranteed_tos_url));
            getContext().startActivity(WebViewActivity.getWebIntent(getContext(), terms, "", null, EnumSet.noneOf(
                    WebViewFeature.class), WebViewActivity.BackBehavior.NONE));
        }

        @Override
        public void onCancel() {
            // Do nothing.
        }
    };

}
