/*
 * Handles a business-claim deep link by handing its parameters to a presenter and showing a
 * loading dialog while the presenter works. The presenter reports back through onClaimComplete,
 * which opens the claim screen chosen by BizClaimFallback, or through onClaimError, which opens
 * the failure screen with the error's message. Both callbacks finish this activity, so it never
 * stays on the back stack.
 */
package com.dalrolio.android.ui.activities.bizclaim.deeplink;

import android.content.Intent;
import android.os.Bundle;

import com.dalrolio.android.analytics.iris.Iri;
import com.dalrolio.android.appdata.webrequests.v2.ApiExceptionV2;
import com.dalrolio.android.injection.BizClaimInjector;
import com.dalrolio.android.model.app.BizClaimDeepLinkViewModel;
import com.dalrolio.android.model.app.BizClaimState;
import com.dalrolio.android.support.YelpActivity;
import com.dalrolio.android.ui.activities.bizclaim.BizClaimFallback;
import com.dalrolio.android.ui.activities.bizclaim.complete.ActivityBizClaimFailure;

import java.util.HashMap;
import java.util.Map;

public class ActivityBizClaimDeepLink extends YelpActivity implements DeepLinkContract.DeepLinkView {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BizClaimDeepLinkViewModel model;
        if (null == savedInstanceState) {
            // The intent must carry the link type as a serializable DeepLinkType, the claim code
            // and email verification code as strings, and the UTM values as a serializable HashMap
            // under "utm_params".
            Intent intent = getIntent();
            BizClaimDeepLinkViewModel.DeepLinkType deepLinkType =
                    (BizClaimDeepLinkViewModel.DeepLinkType) intent.getSerializableExtra("type");
            String claimIdCode = intent.getStringExtra("claim_id_code");
            String verificationCode = intent.getStringExtra("emailVerificationCode");
            HashMap<String, String> utmParams = (HashMap<String, String>) intent.getSerializableExtra("utm_params");

            // Only the campaign, content, medium and source entries are copied from the map; any
            // other keys are dropped, and a missing key gives null.
            model = new BizClaimDeepLinkViewModel(
                    deepLinkType,
                    claimIdCode,
                    verificationCode,
                    utmParams.get("utm_campaign"),
                    utmParams.get("utm_content"),
                    utmParams.get("utm_medium"),
                    utmParams.get("utm_source"));
        } else {
            model = BizClaimDeepLinkViewModel.fromBundle(savedInstanceState);
        }
        DeepLinkContract.DeepLinkPresenter presenter =
                BizClaimInjector.Holder.getComponent().createPresenter(this, model);
        setPresenter(presenter);
        presenter.start();
        // Shown after start, and nothing here dismisses it, so the dialog stays up until one of
        // the callbacks finishes the activity.
        showLoadingDialog();
    }

    @Override
    public final void onClaimComplete(BizClaimState state, Map<String, String> utmParams) {
        BizClaimFallback.launch(this, state, utmParams);
        finish();
    }

    @Override
    public final void onClaimError(ApiExceptionV2 claimError) {
        // The message is resolved with this activity as context, so it is in the app's resources
        // and language.
        startActivityForResult(ActivityBizClaimFailure.createIntent(this,
                claimError.getMessage(this)), 0);
        finish();
    }

    @Override
    public Iri getIri() {
        return null;
    }

}
