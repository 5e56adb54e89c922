/*
 * Clickable span for reward text that forwards taps to the owning RewardsCtaPanel's listener as
 * onLearnMore and draws without an underline.
 */
package com.dalrolio.android.ui.panels.businesspage;

import android.text.TextPaint;
import android.view.View;

import com.dalrolio.android.model.network.RewardAction;
import com.dalrolio.android.util.LinkSpan;

public final class RewardsLinkSpan extends LinkSpan {
    final RewardAction reward;
    final RewardsCtaPanel panel;

    public RewardsLinkSpan(RewardsCtaPanel panel, int start, int end, RewardAction reward) {
        super(start, end);
        this.panel = panel;
        this.reward = reward;
    }

    @Override
    public final void onClick(View view) {
        // The panel's listener is read at tap time; when it is null, the tap is ignored.
        if (panel.listener != null) {
            panel.listener.onLearnMore();
        }
    }

    @Override
    public final void updateDrawState(TextPaint tp) {
        super.updateDrawState(tp);
        // Runs after the parent's styling so its other effects stay while the underline is
        // cleared.
        tp.setUnderlineText(false);
    }
}
