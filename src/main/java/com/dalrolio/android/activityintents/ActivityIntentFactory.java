package com.dalrolio.android.activityintents;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.dalrolio.android.model.enums.WebViewFeature;
import com.dalrolio.android.model.rewards.enums.RewardsDashboardSource;
import com.dalrolio.android.rewardswebview.WebViewArgs;
import com.dalrolio.android.ui.activities.rewards.dashboard.RewardsDashboardIntents;
import com.dalrolio.android.ui.activities.rewards.webview.ActivityRewardsWebView;
import com.dalrolio.android.ui.activities.rewards.webview.RewardsWebViewType;
import com.dalrolio.android.ui.activities.support.WebViewActivity;

import java.util.EnumSet;

/** The intents of the rewards screens, built for a context once the caller has one. */
public final class ActivityIntentFactory {

    private ActivityIntentFactory() {
    }

    /** An intent that still needs the context it starts from. */
    public interface IntentBuilder {
        Intent build(Context context);
    }

    /**
     * The rewards web view on the page given; its type, unless the args name one, is the page's
     * (signup, details or, for the enrolled page, add card).
     */
    public static IntentBuilder createForWebView(final String url, final WebViewArgs args) {
        return new IntentBuilder() {
            @Override
            public Intent build(Context context) {
                RewardsWebViewType type = args.type != null ? args.type : RewardsWebViewType.parseRewardsWebViewType(url);
                Intent intent = WebViewActivity.configureIntent(new Intent(context, ActivityRewardsWebView.class),
                        context, Uri.parse(url), null, null, EnumSet.noneOf(WebViewFeature.class), null);
                return intent.putExtra("rewards_webview.url", url)
                        .putExtra("rewards_webview.source", args.source == null ? null : args.source.name())
                        .putExtra("rewards_webview.type", type == null ? null : type.name());
            }
        };
    }

    /**
     * The rewards dashboard, opened from the source given; with clearTop, the screens above a
     * dashboard already open close.
     */
    public static IntentBuilder createForDashboard(final RewardsDashboardSource source, final boolean clearTop) {
        return new IntentBuilder() {
            @Override
            public Intent build(Context context) {
                Intent intent = RewardsDashboardIntents.createIntent(context, source);
                return clearTop ? intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP) : intent;
            }
        };
    }

    /**
     * The cash-back details' view model from its intent: the user's enrollment, the business and
     * offer, the cash back, the offer's legal text, its signup page and whether it is claimed.
     */
    public static com.dalrolio.android.model.app.RewardsCtaDetailsViewModel viewModelFromIntent(Intent intent) {
        return new com.dalrolio.android.model.app.RewardsCtaDetailsViewModel(
                (com.dalrolio.android.model.app.RewardsCtaDetailsViewModel.EnrollmentStatus)
                        intent.getSerializableExtra("enrollment_status"),
                intent.getStringExtra("business_id"), intent.getStringExtra("offer_id"),
                intent.getStringExtra("cashback_amount"), intent.getStringExtra("legal_text"),
                intent.getStringExtra("signup_url"), intent.getBooleanExtra("is_activated", false));
    }
}
