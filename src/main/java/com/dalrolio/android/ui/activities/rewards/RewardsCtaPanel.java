/*
 * Builds a vertical panel from the rewards_cta_panel layout, keeps references to its title, icon,
 * caption and CompositeButton, and restyles that button for each State passed to updateState.
 * Clicks on the button go through listener, cast to RewardsCtaPanelListener, to its target's
 * onRewardsCtaClicked. action must be assigned before updateState has any effect, and listener may
 * stay null, in which case clicks do nothing.
 */
package com.dalrolio.android.ui.activities.rewards;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrolio.android.R;
import com.dalrolio.android.colors.ColorLookup;
import com.dalrolio.android.model.rewards.network.RewardAction;
import com.dalrolio.android.rewardscta.RewardsCtaPanelListener;
import com.dalrolio.android.ui.widgets.CompositeButton;

/**
 * This is a panel to show the current claim status/CTA for a given reward action.
 */
public class RewardsCtaPanel extends LinearLayout {

    public final TextView title;
    public final ImageView icon;
    public final TextView caption;
    public final CompositeButton button;
    /**
     * Read only by updateState: while it is null the call returns at once, and its enrollment
     * state and reward text drive the UNCLAIMED label.
     */
    public RewardAction action;
    /**
     * Must be a RewardsCtaPanelListener when non-null, because the click handler casts it to that
     * type.
     */
    public ActionListener listener;

    public RewardsCtaPanel(Context context) {
        super(context);

        inflate(context, R.layout.rewards_cta_panel, this);

        setBackgroundColor(getResources().getColor(R.color.white_interface));
        setOrientation(LinearLayout.VERTICAL);

        title = (TextView) findViewById(R.id.title);
        icon = (ImageView) findViewById(R.id.activate_icon);
        caption = (TextView) findViewById(R.id.activate_caption);
        button = (CompositeButton) findViewById(R.id.activate_button);
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null listener makes the click a no-op, so the panel can be shown before a
                // listener is attached.
                if (listener != null) {
                    ((RewardsCtaPanelListener) listener).target.onRewardsCtaClicked();
                }
            }
        });
    }

    public void updateState(State state) {
        // Do nothing if the RewardAction hasn't been set.
        if (action == null) {
            return;
        }

        switch (state) {
            case UNCLAIMED:
                // Enrolled users get the claim string and others the signup string, and both are
                // formatted with the action's reward text.
                String ctaText = getResources().getString(action.getEnrollmentState().isEnrolled()
                                   ? R.string.rewards_cta_panel_action_claim
                                   : R.string.rewards_cta_panel_action_signup
                        , action.getRewardText());
                button.label.setText(ctaText);
                button.setBackgroundColor(ColorLookup.getColor(getContext(), R.color.blue_regular_interface));
                button.setClickable(true);
                button.setLoading(false);
                break;
            case PENDING:
                // The label is emptied and the button made unclickable while the loading indicator
                // runs, so a pending claim cannot be sent twice.
                button.label.setText("");
                button.setClickable(false);
                button.setLoading(true);
                break;
            case CLAIMED:
                button.label.setText(getContext().getString(R.string.activated));
                // The stroke width and color are stored on the button, but updateStroke is applied
                // only if the button already has a stroke.
                button.strokeWidth = button.getResources().getDimensionPixelSize(R.dimen.thin_line);
                button.strokeColor = getResources().getColor(R.color.blue_regular_interface);
                if (button.hasStroke) {
                    button.updateStroke();
                }
                button.setBackgroundColor(getResources().getColor(R.color.white_interface));
                button.textColor = getResources().getColor(R.color.blue_regular_interface);
                // updateContent runs after each field change, first for the new text color and
                // then for the checkmark drawable.
                button.updateContent();
                button.drawable = getResources().getDrawable(R.drawable.yelp_success_checkmark);
                button.updateContent();
                button.setClickable(false);
                button.setLoading(false);
                break;
        }
    }

    public enum State {
        UNCLAIMED,
        PENDING,
        CLAIMED
    }

    /**
     * It declares no methods, so callers only reach the click target by casting to
     * RewardsCtaPanelListener.
     */
    public interface ActionListener {
    }
}
