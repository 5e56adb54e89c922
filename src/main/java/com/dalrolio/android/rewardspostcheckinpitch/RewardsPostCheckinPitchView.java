package com.dalrolio.android.rewardspostcheckinpitch;

import com.dalrolio.android.result.ExitResult;

/** The post-check-in rewards pitch's screen. */
public interface RewardsPostCheckinPitchView {
    void dismiss();

    void finishWithResult(int resultCode, ExitResult exitResult);

    /** Shows the check-in's confirmation, the business's photo and the cash back pitched. */
    void populateView(String alertBoxTitle, String alertBoxContent, int alertBoxIconRes, String photoUrl,
            String pitchContent);
}
