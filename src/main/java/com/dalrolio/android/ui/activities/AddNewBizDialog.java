/*
 * Shows a bottom sheet that asks whether the user adding a business is a customer or works there.
 * The factory methods put a dialog type, a category list and a country into the fragment
 * arguments. onCreateDialog reads them back to wire the two buttons: the customer button logs the
 * type's customer Iri and opens the add-business screen with those categories and that country,
 * while the owner button logs the owner Iri and hands off to the claim tracker. Both buttons then
 * dismiss the sheet, which opens fully expanded.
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

import com.dalrolio.android.analytics.IriSource;
import com.dalrolio.android.analytics.iris.Iri;
import com.dalrolio.android.analytics.iris.EventIri;
import com.dalrolio.android.analytics.iris.ViewIri;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.serializable.Category;
import com.dalrolio.android.R;
import com.dalrolio.android.ui.activities.mutatebiz.ActivityAddBusiness;
import com.dalrolio.android.util.BizClaimSourceButton;
import com.dalrolio.android.util.BizClaimTracker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

/**
 * The DialogFragment which asks the user whether they are a customer or the owner of the
 * business they are adding.
 */
public class AddNewBizDialog extends BottomSheetDialogFragment implements IriSource {

    /**
     * The different ways to instantiate this dialog, mapping to their associated analytics codes.
     */
    private enum DialogType {
        /**
         * newSearchInstance and newInstance both use SEARCH, so they log the same pair of events
         * and differ only in the arguments they pass.
         */
        SEARCH(EventIri.SearchClickCustomerAddBusiness, EventIri.SearchClickOwnerAddBusiness),
        DRAWER(EventIri.DrawerAddBusinessCustomer, EventIri.DrawerAddBusinessOwner);

        /**
         * Logged when the customer button is tapped; mOwner is logged for the owner button.
         */
        final Iri mCustomer;
        final Iri mOwner;

        DialogType(Iri customer, Iri owner) {
            mCustomer = customer;
            mOwner = owner;
        }
        public Iri getCustomerIri () {
            return mCustomer;
        }
        public Iri getOwnerIri () {
            return mOwner;
        }
    }

    @Override
    public Iri getIri() {
        return getViewIri();
    }

    /**
     * Passes an empty list and a null country, so the add-business screen gets no categories or
     * country from this entry point.
     */
    public static AddNewBizDialog newDrawerInstance() {
        return createInstance(new ArrayList<Category>(), null, DialogType.DRAWER);
    }

    public static AddNewBizDialog newSearchInstance() {
        return createInstance(new ArrayList<Category>(), null, DialogType.SEARCH);
    }

    public static AddNewBizDialog newInstance(ArrayList<Category> selectedCategories, String selectedCountry) {
        return createInstance(selectedCategories, selectedCountry, DialogType.SEARCH);
    }

    /**
     * The keys written here must match those read in onCreateDialog and the click listeners;
     * storing them through setArguments lets them survive re-creation of the fragment.
     */
    private static AddNewBizDialog createInstance(ArrayList<Category> selectedCategories, String selectedCountry, DialogType type) {
        final AddNewBizDialog dialog = new AddNewBizDialog();
        Bundle bundle = new Bundle();
        // Enums are Serializable, which is why the type is read back with getSerializable and a
        // cast.
        bundle.putSerializable("dialog_type", type);
        bundle.putParcelableArrayList("categories", selectedCategories);
        bundle.putString("business_country", selectedCountry);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        final View view = View.inflate(getContext(), R.layout.add_biz_are_you_owner_dialog, null);

        // Kept final so the anonymous click listeners below can capture it.
        final DialogType type = (DialogType) getArguments().getSerializable("dialog_type");
        assert type != null;

        view.findViewById(R.id.im_a_customer_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppData.logIri(type.getCustomerIri());
                // The categories and country are read from the arguments at click time, not when
                // the dialog is built.
                ArrayList<Category> categories = getArguments().getParcelableArrayList("categories");
                String country = getArguments().getString("business_country");
                getContext().startActivity(ActivityAddBusiness.createIntent(v.getContext(), categories, country));
                dismiss();
            }
        });
        view.findViewById(R.id.i_work_at_the_business_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppData.logIri(type.getOwnerIri());
                // The categories and country are not used on this path, and the add-business
                // screen is not opened.
                BizClaimTracker.track(v.getContext(), BizClaimSourceButton.ADD_BUSINESS_AS_OWNER);
                dismiss();
            }
        });
        dialog.setContentView(view);
        // The sheet container only exists once the dialog is shown, so expanding it here makes the
        // whole layout visible instead of a collapsed height.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                // Update the behavior of the bottom sheet once the dialog is shown.
                BottomSheetBehavior.from((FrameLayout) ((BottomSheetDialog) dialogInterface).findViewById(com.google.android.material.R.id.design_bottom_sheet)).setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        });

        return dialog;
    }

    /**
     * getIri delegates here, so the dialog reports this fixed view Iri however it was created.
     */
    public ViewIri getViewIri() {
        return ViewIri.CheckIn;
    }

    @Override
    public Map<String, Object> getParametersForIri(Iri iriParameters) {
        // No extra analytics parameters are sent for any Iri.
        return Collections.emptyMap();
    }

    @Override
    public String getRequestIdForIri(Iri iriParameters) {
        return null;
    }

    @Override
    public long getComponentId() {
        return 0L;
    }

    @Override
    public boolean iriWillBeFiredManually() {
        return false;
    }
}
