/*
 * Builds the call-to-action panel for a reward offer: a title, an icon, a description and one
 * action button whose look follows a three-step claim State. Callers set the public reward and
 * listener fields and then call bindState to restyle the button. Button clicks go to
 * listener.onClaim, while a RewardsLinkSpan reaches onLearnMore through the same listener field.
 */
package com.dalrolio.android.ui.panels.businesspage;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrolio.android.model.network.RewardAction;
import com.dalrolio.android.R;
import com.dalrolio.android.ui.widgets.CompositeButton;

/**
 * The CTA panel shown on the business page for reward offers.
 */
public final class RewardsCtaPanel extends LinearLayout {

    /**
     * The states the action button can show; bindState maps each one to text, colours,
     * clickability and the loading spinner.
     */
    public static enum State { UNCLAIMED, PENDING, CLAIMED }

    public static interface Listener {
        void onLearnMore();
        void onClaim();
    }

    public final TextView titleView;
    public final ImageView iconView;
    public final TextView descriptionView;
    private final CompositeButton actionButton;

    /**
     * Read on every bindState call, so it must be set before binding.
     */
    public RewardAction reward;
    /**
     * Read when a click happens, so it may be set or swapped after construction; when it is null,
     * clicks are dropped.
     */
    public Listener listener;

    public RewardsCtaPanel(Context context) {
        super(context);
        // Inflates into this panel, so the findViewById calls below search its own children.
        inflate(context, R.layout.rewards_cta_panel, this);
        setBackgroundColor(getResources().getColor(R.color.panel_background));
        setOrientation(VERTICAL);

        titleView = (TextView) findViewById(R.id.reward_title);
        iconView = (ImageView) findViewById(R.id.reward_icon);
        descriptionView = (TextView) findViewById(R.id.reward_description);

        actionButton = (CompositeButton) findViewById(R.id.reward_action_button);
        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                if (listener != null) {
                    listener.onClaim();
                }
            }
        });
    }

    public final void bindState(State state) {
        // With no reward bound, nothing is restyled, including PENDING, which never reads the
        // reward.
        if (reward == null) {
            return;
        }
        switch (state) {
            case UNCLAIMED:
                // Both strings take the formatted cashback; enrolled users get the enrolled
                // wording.
                int claimButtonText = reward.getEnrollmentStatus().isEnrolled()
                        ? R.string.reward_claim_enrolled : R.string.reward_claim;
                actionButton.setButtonText(getResources().getString(claimButtonText, reward.formatCashback()));
                actionButton.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.reward_action));
                // Restores clickability and clears the spinner, which undoes a prior PENDING.
                actionButton.setClickable(true);
                actionButton.setLoading(false);
                break;

            case PENDING:
                // Blanks the text and blocks clicks while the spinner runs, so the claim cannot
                // fire twice.
                actionButton.setButtonText("");
                actionButton.setClickable(false);
                actionButton.setLoading(true);
                break;

            case CLAIMED:
                actionButton.setButtonText(getContext().getString(R.string.reward_claimed, reward.formatCashback()));
                // Only CLAIMED sets text size, text colour, icon colour and icon; the UNCLAIMED
                // branch does not touch these four.
                actionButton.setTextSizeResource(R.dimen.reward_claimed_text_size);
                actionButton.setTextColor(getResources().getColor(R.color.reward_action));
                actionButton.setBackgroundColor(getResources().getColor(R.color.panel_background));
                actionButton.setIconColor(getResources().getColor(R.color.reward_action));
                actionButton.setIcon(getResources().getDrawable(R.drawable.reward_claimed_icon));
                actionButton.setClickable(false);
                actionButton.setLoading(false);
                break;
        }
    }
}
