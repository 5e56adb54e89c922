/*
 * Shows a bottom sheet with two ways to add a business: as a customer, which opens the
 * add-business screen, or as an owner, which starts the claim flow. The factory methods pack a
 * DialogType, a category list and a country into the fragment arguments. onCreateDialog reads the
 * type back, and each click handler sends that type's analytics event, routes, then dismisses. The
 * sheet is forced fully expanded once shown. As an IriSource it reports a fixed view Iri with no
 * parameters or ids, and a static helper builds query URIs independently of any dialog state.
 */
package com.dalrolio.android.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import android.view.View;
import android.widget.FrameLayout;

import com.dalrolio.android.addbusiness.AddBusinessRouter;
import com.dalrolio.android.analytics.IriSource;
import com.dalrolio.android.analytics.iris.EventIri;
import com.dalrolio.android.analytics.iris.Iri;
import com.dalrolio.android.analytics.iris.ViewIri;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.model.Category;
import com.dalrolio.android.util.BizClaimSourceButton;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

public class AddNewBizDialog extends BottomSheetDialogFragment implements IriSource {

    /**
     * Bundle keys shared by createInstance, which writes them, and by onCreateDialog and the
     * customer click handler, which read them back; changing a key on one side only makes those
     * reads return null.
     */
    private static final String ARG_CATEGORIES = "categories";
    private static final String ARG_DIALOG_TYPE = "dialog_type";
    private static final String ARG_COUNTRY = "business_country";

    /**
     * Creates new instance based on the {@link DialogType#DRAWER} {@link DialogType}
     *
     * @return instance of the {@link AddNewBizDialog}
     */
    public static AddNewBizDialog newDrawerInstance() {
        // The drawer entry point has no search context, so the customer path later receives an
        // empty category list and a null country.
        return createInstance(new ArrayList<Category>(), null, DialogType.DRAWER);
    }

    /**
     * Creates new instance based on the {@link DialogType#SEARCH} {@link DialogType}
     *
     * @return instance of the {@link AddNewBizDialog}
     */
    public static AddNewBizDialog newSearchInstance() {
        return createInstance(new ArrayList<Category>(), null, DialogType.SEARCH);
    }

    /**
     * Creates new instance based on the {@link DialogType#SEARCH} {@link DialogType}
     *
     * @param categories       categories passed on to the add business screen.
     * @param businessCountry  country of the business.
     * @return instance of the {@link AddNewBizDialog}
     */
    public static AddNewBizDialog createSearchInstance(ArrayList<Category> categories, String businessCountry) {
        return createInstance(categories, businessCountry, DialogType.SEARCH);
    }

    /**
     * Values go into the arguments Bundle rather than fields because Android keeps fragment
     * arguments when it recreates the fragment, so the type, categories and country survive a
     * rotation.
     */
    private static AddNewBizDialog createInstance(ArrayList<Category> selectedCategories, String businessCountry,
                                                 DialogType dialogType) {
        final AddNewBizDialog addNewBizDialog = new AddNewBizDialog();

        final Bundle args = new Bundle();
        // The enum is stored with putSerializable and cast back from getSerializable in
        // onCreateDialog.
        args.putSerializable(ARG_DIALOG_TYPE, dialogType);
        args.putParcelableArrayList(ARG_CATEGORIES, selectedCategories);
        args.putString(ARG_COUNTRY, businessCountry);
        addNewBizDialog.setArguments(args);

        return addNewBizDialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        final View view = View.inflate(getContext(), R.layout.add_new_biz_dialog, null);
        // getArguments() is assumed non-null, which holds for instances built by the factory
        // methods; the assert is only checked when Java assertions are enabled.
        final DialogType dialogType = (DialogType) getArguments().getSerializable(ARG_DIALOG_TYPE);
        assert dialogType != null;

        // The customer path sends the type's customer event first, then starts the add-business
        // activity and dismisses the sheet.
        view.findViewById(R.id.add_business_customer).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                AppData.sendEvent(dialogType.getCustomerIri());
                // Categories and country are read at click time; for newDrawerInstance and
                // newSearchInstance this gives an empty list and null.
                final ArrayList<Category> selectedCategories = getArguments().getParcelableArrayList(ARG_CATEGORIES);
                final String businessCountry = getArguments().getString(ARG_COUNTRY);
                getContext().startActivity(AddBusinessRouter.instance()
                        .addBusinessIntent(v.getContext(), selectedCategories, businessCountry));
                dismiss();
            }
        });

        // The owner path ignores the stored categories and country and starts the claim flow
        // tagged with ADD_BUSINESS_AS_OWNER.
        view.findViewById(R.id.add_business_owner).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                AppData.sendEvent(dialogType.getOwnerIri());
                AddBusinessRouter.instance().startClaimFlow(v.getContext(), BizClaimSourceButton.ADD_BUSINESS_AS_OWNER);
                dismiss();
            }
        });
        // The content view is set before the show listener runs, so the lookup of the bottom sheet
        // container inside it finds the inflated layout.
        dialog.setContentView(view);
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public final void onShow(DialogInterface dialogInterface) {
                // Expand the bottom sheet fully once the dialog is shown
                final FrameLayout bottomSheet = (FrameLayout)
                        ((BottomSheetDialog) dialogInterface).findViewById(com.dalrolio.android.design.R.id.bottom_sheet);
                // BottomSheetBehavior.from throws IllegalArgumentException if the found view
                // carries no BottomSheetBehavior. Setting STATE_EXPANDED skips the partly open
                // peek state.
                final BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        });
        return dialog;
    }

    @Override
    public Map<String, Object> getParametersForIri(Iri iri) {
        // No extra parameters are attached to any Iri this source fires.
        return Collections.emptyMap();
    }

    /**
     * clearQuery drops any query already on the prefix, then each map entry is appended in the
     * map's iteration order. For example, a prefix ending in "?a=1" with {q=pizza} keeps the same
     * path with only "?q=pizza".
     */
    public static Uri.Builder buildUriBuilder(String searchUriPrefix, Map<String, String> searchFilterParameters){
        Uri.Builder builder = Uri.parse(searchUriPrefix).buildUpon().clearQuery();
        for(Map.Entry<String, String> filter: searchFilterParameters.entrySet()){
            builder.appendQueryParameter(filter.getKey(), filter.getValue());
        }
        return builder;
    }

    @Override
    public Iri getIri() {
        // The same view Iri is reported whichever DialogType the sheet was created with.
        return ViewIri.CheckIn;
    }

    @Override
    public long getComponentId() {
        // No per-instance component id or request id is reported: 0 and null respectively.
        return 0;
    }

    @Override
    public String getRequestIdForIri(Iri iri) {
        return null;
    }

    @Override
    public boolean iriWillBeFiredManually() {
        return false;
    }

    /**
     * Pairs the customer and owner event Iris for each entry point; the two click handlers send
     * one of the pair through getCustomerIri or getOwnerIri.
     */
    private enum DialogType {
        SEARCH(EventIri.SearchClickCustomerAddBusiness, EventIri.SearchClickOwnerAddBusiness),
        DRAWER(EventIri.DrawerAddBusinessCustomer, EventIri.DrawerAddBusinessOwner);

        final Iri mCustomer;
        final Iri mOwner;

        DialogType(Iri customer, Iri owner) {
            mCustomer = customer;
            mOwner = owner;
        }

        public final Iri getCustomerIri() {
            return mCustomer;
        }

        public final Iri getOwnerIri() {
            return mOwner;
        }
    }
}
