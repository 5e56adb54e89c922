/*
 * Shows the reasons a user can pick when flagging a review. Each FlagType ties a reason to its
 * view id in the layout, a hint string resource and a request parameter string. onCreateView
 * installs a click listener on the view for every FlagType, and each listener holds the fragment
 * and its FlagType. The host activity is captured in onAttach as a FlagReasonListener and dropped
 * in onDetach, so the host must implement that interface.
 */
package com.dalrolio.android.ui.activities.reviewpage;

import android.app.Activity;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalrolio.android.R;
import com.dalrolio.android.support.YelpFragment;
import com.dalrolio.android.text.FlagReviewText;

public class FlagReviewReasonsFragment extends YelpFragment {

    /**
     * onCreateView looks up every constant's viewId. Each id must therefore exist in
     * fragment_flag_review_reasons, or findViewById returns null and setting its listener throws.
     */
    public static enum FlagType {

        FalseInformation(R.string.hint_false_information, R.id.reason_false_information, "false_information"),
        Affiliated(R.string.please_tell_us_how_this_reviewer_is_affiliated, R.id.reason_affiliated, "affiliated"),
        Competitor(R.string.please_tell_us_how_this_reviewer_has_conflict, R.id.reason_competitor, "competitor"),
        Threats(R.string.please_tell_us_how_this_is_inappropriate, R.id.reason_threats, "threats"),
        ConsumerExperience(R.string.hint_consumer_experience, R.id.reason_consumer_experience, "not_personal_experience"),
        PrivacyStandards(R.string.hint_privacy_standards, R.id.reason_privacy_standards, "violates_privacy_standards"),
        PromotionalMaterial(R.string.hint_promotional_material, R.id.reason_promotional_material, "promotional"),
        WrongBusiness(R.string.hint_wrong_business, R.id.reason_wrong_business, "wrong_business"),
        ExtraordinaryCircumstance(R.string.hint_extraordinary_circumstance, R.id.reason_extraordinary_circumstance, "extraordinary_circumstance");

        public final int hintResourceId;
        public final int viewId;
        /**
         * The string code carried by each reason. For example, WrongBusiness carries
         * "wrong_business".
         */
        public final String requestParam;

        private FlagType(int hintResourceId, int viewId, String requestParam) {
            this.hintResourceId = hintResourceId;
            this.viewId = viewId;
            this.requestParam = requestParam;
        }
    }

    public FlagReasonListener listener;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException if the host activity does not implement
        // FlagReasonListener.
        listener = (FlagReasonListener) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_flag_review_reasons, container, false);
        for (final FlagType flaggingReason : FlagType.values()) {
            // Iteration follows declaration order, and each FlagType gets its own listener.
            view.findViewById(flaggingReason.viewId).setOnClickListener(new FlagReasonClickListener(this, flaggingReason));
        }
        TextView readBeforeFlaggingLink = (TextView) view.findViewById(R.id.read_before_flagging);
        readBeforeFlaggingLink.setText(FlagReviewText.readBeforeFlagging(getContext()));
        // LinkMovementMethod makes the links in the text tappable.
        readBeforeFlaggingLink.setMovementMethod(LinkMovementMethod.getInstance());
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment no longer holds the activity once detached. Anything reading
        // listener after this point sees null.
        listener = null;
    }

    public interface FlagReasonListener {

        void onReasonSelected(FlagType flaggingReason);

    }

}
