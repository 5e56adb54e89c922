/*
 * Shows a claim failure message and a button that restarts the claim flow. Callers build the
 * launch intent with createIntent, which stores the message under the same "message" key that
 * onCreate reads back into the text view.
 */
package com.dalrolio.android.ui.activities.bizclaim.complete;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dalrolio.android.analytics.iris.ViewIri;
import com.dalrolio.android.bizclaim.R;
import com.dalrolio.android.intents.ClaimIntents;
import com.dalrolio.android.support.YelpActivity;

public class ActivityBizClaimFailure extends YelpActivity {

    /**
     * The message may be null; onCreate then sets null on the text view.
     */
    public static Intent createIntent(Context context, String message) {
        return new Intent(context, ActivityBizClaimFailure.class)
                .putExtra("message", message);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_biz_claim_failure);
        ((TextView) findViewById(R.id.failure_message)).setText(getIntent().getStringExtra("message"));
        findViewById(R.id.failure_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finishing before starting the claim flow takes this screen off the back stack,
                // so going back from the new flow does not return here.
                finish();
                startActivity(ClaimIntents.instance().createIntent(getActivity()));
            }
        });
        // Reports the claim_result id as the result code to whichever activity started this one.
        setResult(R.id.claim_result);
    }

    @Override
    public ViewIri getIri() {
        return null;
    }

}
