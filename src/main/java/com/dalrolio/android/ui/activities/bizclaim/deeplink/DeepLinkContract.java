package com.dalrolio.android.ui.activities.bizclaim.deeplink;

import com.dalrolio.android.appdata.webrequests.v2.ApiExceptionV2;
import com.dalrolio.android.model.app.BizClaimState;
import com.dalrolio.android.mvp.BasePresenter;

import java.util.Map;

/**
 * The claim step a claim e-mail's link opens: the link's claim is taken up with the API, then the
 * claim goes on at its next step, or the API's error ends it.
 */
public interface DeepLinkContract {

    interface DeepLinkView {
        /** The link's claim, as the API answered it, and the link's UTM parameters. */
        void onClaimComplete(BizClaimState state, Map<String, String> utmParams);

        void onClaimError(ApiExceptionV2 claimError);
    }

    interface DeepLinkPresenter extends BasePresenter {
        void start();
    }
}
