/*
 * Shows a bottom sheet that asks the user to claim a business, with a claim action and a
 * learn-more action. The business id travels through the fragment arguments and is read back when
 * the dialog is built. Each button reports to the hosting activity through Listener and then
 * closes the sheet, which opens fully expanded. As an IriSource it tags its analytics view event
 * with that business id.
 */
package com.dalrolio.android.ui.activities;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import android.view.View;
import android.widget.FrameLayout;

import com.dalrolio.android.analytics.IriParams;
import com.dalrolio.android.analytics.IriSource;
import com.dalrolio.android.analytics.iris.Iri;
import com.dalrolio.android.analytics.iris.ViewIri;
import com.dalrolio.android.resources.R;

import java.util.Map;

/**
 * businessId is assigned only in onCreateDialog, so getParametersForIri builds its parameters from
 * null if it is asked before the dialog exists.
 */
public class ClaimBizDialog extends BottomSheetDialogFragment implements IriSource {
    private String businessId;

    public interface Listener {
        void onClaimClicked();
        void onLearnMoreClicked();
    }

    /**
     * The id goes into the argument Bundle under "business_id" rather than into a field, because
     * the framework keeps fragment arguments when it recreates the fragment; onCreateDialog reads
     * the same key back.
     */
    public static ClaimBizDialog newInstance(String businessId) {
        ClaimBizDialog dialog = new ClaimBizDialog();
        Bundle args = new Bundle();
        args.putString("business_id", businessId);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // getArguments is non-null only when the fragment was made through newInstance, so other
        // ways of constructing it must set arguments too.
        businessId = getArguments().getString("business_id");
        // The hosting activity must implement Listener; the reference is final so both click
        // handlers below can share it.
        final Listener listener = (Listener) getActivity(); // TODO: This could throw a CCE.

        // Inflated with no parent because setContentView further down attaches the view to the
        // dialog.
        View contents = View.inflate(getContext(), R.layout.claim_biz_dialog, null);
        View claimButton = contents.findViewById(R.id.claim_button);
        claimButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClaimClicked();
                // The listener runs first, while the fragment is still attached, and only then is
                // the sheet dismissed; the learn-more handler keeps the same order.
                ClaimBizDialog.this.dismiss();
            }
        });
        View learnMoreButton = contents.findViewById(R.id.learn_more_button);
        learnMoreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onLearnMoreClicked();
                ClaimBizDialog.this.dismiss();
            }
        });
        dialog.setContentView(contents);

        // Automatically expand the bottom sheet to the entire screen height.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                BottomSheetDialog d = (BottomSheetDialog) dialog;
                // The material library wraps the content in its own design_bottom_sheet container,
                // and the behavior belongs to that container, so the lookup uses the library id
                // rather than the inflated view.
                FrameLayout bottomSheet = (FrameLayout) d.findViewById(com.google.android.material.R.id.design_bottom_sheet);
                BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
                // 3 is the expanded state
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        });

        return dialog;
    }

    /* IriSource */

    @Override
    public long getComponentId() {
        return 0;
    }

    @Override
    public String getRequestIdForIri(Iri iriEvent) {
        return null;
    }

    @Override
    public Iri getIri() {
        // Every display of this dialog reports the same fixed view event,
        // ServiceOfferingsClaimModal.
        return ViewIri.ServiceOfferingsClaimModal;
    }

    @Override
    public Map<String, Object> getParametersForIri(Iri iriEvent) {
        return IriParams.forBusinessId(businessId);
    }

    @Override
    public boolean iriWillBeFiredManually() {
        return false;
    }
}
