package com.dalrolio.android.ui.activities.bizclaim;

import com.dalrolio.android.model.bizclaim.enums.BizClaimStep;

/**
 * What every claim screen can do: open another step of the claim for a business.
 */
public interface BizClaimContract {

    interface BizClaimView {
        void openBizClaimRouter(BizClaimStep step, String bizId);

        void openBizClaimRouter(BizClaimStep step, String bizId, boolean showEmailAlert);
    }
}
