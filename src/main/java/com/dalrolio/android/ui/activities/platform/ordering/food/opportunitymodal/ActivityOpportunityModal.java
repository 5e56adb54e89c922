/*
 * Shows a swipe-dismissable bottom sheet that acts as the passive view for an ordering presenter,
 * which decides what to show and where to navigate. onCreate rebuilds OpportunityArgs from intent
 * extras or saved state, creates the presenter and wires the two tabs before calling
 * onViewCreated. The presenter then calls back into the view methods, which swap an address form
 * or a message panel into one content frame, route the shared submit button, show alerts and
 * dialogs, and leave for a web view or the menu list. Each user event is forwarded to the
 * presenter rather than handled here.
 */
package com.dalrolio.android.ui.activities.platform.ordering.food.opportunitymodal;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.core.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrolio.android.analytics.iris.Iri;
import com.dalrolio.android.analytics.iris.ViewIri;
import com.dalrolio.android.dialogs.FinishOnCancelAlertDialogFragment;
import com.dalrolio.android.ui.dialogs.TwoButtonDialog;
import com.dalrolio.android.localization.LocalizedText;
import com.dalrolio.android.model.app.CartDetails;
import com.dalrolio.android.model.app.OpportunityArgs;
import com.dalrolio.android.model.enums.BackBehavior;
import com.dalrolio.android.model.enums.WebViewFeature;
import com.dalrolio.android.model.network.AddressAutoCompleteResponse;
import com.dalrolio.android.model.network.AddressSuggestion;
import com.dalrolio.android.model.network.PlatformDisambiguatedAddress;
import com.dalrolio.android.ordering.R;
import com.dalrolio.android.ui.activities.search.vertical.AddressAutoCompleteView;
import com.dalrolio.android.styleguide.widgets.MessageAlertBox;
import com.dalrolio.android.ui.activities.businesspage.AddressAutoCompleteViewWithLoader;
import com.dalrolio.android.ui.activities.ActivityBottomSheet;
import com.dalrolio.android.ui.activities.platform.ordering.food.menulist.FoodMenuListIntents;
import com.dalrolio.android.ui.activities.support.PlatformWebViewActivity;
import com.dalrolio.android.ui.util.KeyboardUtils;

import java.util.EnumSet;
import java.util.List;
import java.util.Map;

public class ActivityOpportunityModal extends ActivityBottomSheet implements OpportunityModalContract.OpportunityModalView {

    private LinearLayout addressView;
    /**
     * Assigned in onCreate before any listener is attached, so every click and autocomplete
     * callback below relies on it being non-null.
     */
    OpportunityModalContract.OpportunityModalPresenterContract presenter;
    private LinearLayout containerLayout;
    private View messageView;
    private View submitButton;
    private CheckedTextView addressTab;
    private CheckedTextView messageTab;
    private MessageAlertBox alertBox;
    /**
     * Stays null until showAddressForm first runs, so showAutoCompleteResults,
     * showDisambiguatedAddresses and setAddressQuery expect the address form to have been shown
     * already.
     */
    private AddressAutoCompleteViewWithLoader addressAutoComplete;
    private FrameLayout contentFrame;
    private TwoButtonDialog unavailableItemsDialog;
    private FinishOnCancelAlertDialogFragment bulkDeletionDialog;
    private String dialogTitle;
    private String dialogMessage;
    private String secondaryButtonText;
    private String bulkDeletionTitle;
    private String bulkDeletionMessage;
    /**
     * Kept as one instance and re-attached on each showAddressForm, so the same presenter routing
     * applies however often the address tab is revisited.
     */
    private AddressAutoCompleteView.AddressAutoCompleteViewListener addressListener = new AddressAutoCompleteView.AddressAutoCompleteViewListener() {
        @Override
        public final void onQueryChanged(String text) {
            presenter.onAddressQueryChanged(text);
        }

        @Override
        public final void onCancel() {
            presenter.onAddressCleared();
        }

        @Override
        public final void onSuggestionClicked(AddressSuggestion address) {
            presenter.onSuggestionSelected(address);
        }

        @Override
        public final void onAddressClicked(PlatformDisambiguatedAddress platformDisambiguatedAddress) {
            presenter.onDisambiguatedAddressSelected(platformDisambiguatedAddress);
        }

        @Override
        public final void onQuerySubmitted(String text) {
            // The keyboard's submit action uses the same route as the submit button, chosen by
            // which tab is checked: with the message tab active, a submit from the field goes to
            // onSubmitMessage.
            if (addressTab.isChecked()) {
                presenter.onSubmitAddress();
            } else {
                presenter.onSubmitMessage();
            }
        }
    };

    @Override
    public final int getLayoutId() {
        return R.layout.activity_opportunity_modal;
    }

    @Override
    public final boolean isSwipeDismissable() {
        return true;
    }

    @Override
    public final boolean isFullHeight() {
        return false;
    }

    @Override
    public final boolean shouldAnimateOnEnter() {
        return true;
    }

    @Override
    public final void onSheetDismissed() {
        // Swiping the sheet away closes the activity without calling setResult, unlike
        // finishWithResult.
        finish();
    }

    @Override
    public Map<String, Object> getParametersForIri(Iri event) {
        // The parameters come from the presenter whatever event is passed, so every event this
        // screen reports carries the same map.
        return presenter.getIriParameters();
    }

    @Override // android.app.Activity
    public void onCreate(Bundle savedInstanceState) {
        OpportunityArgs opportunityArgs;
        super.onCreate(savedInstanceState);
        // Lock to portrait below API 26
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            setRequestedOrientation(1);
        }
        // A fresh launch reads the arguments from the launching intent, where the boolean extra
        // defaults to false and the toggle position to 0 when absent. A recreated activity
        // restores them from the bundle instead.
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            opportunityArgs = new OpportunityArgs(intent.getStringArrayListExtra("partner_ids"), intent.getStringExtra("businessId"), intent.getStringExtra("searchRequestId"), intent.getStringExtra("cartId"), intent.getStringExtra("localizedStreetAddress"), intent.getStringExtra("orderType"), intent.getBooleanExtra("isDeliveryAndPickup", false), intent.getIntExtra("togglePosition", 0), intent.getStringExtra("native_source"), intent.getStringExtra("platform_web_view_source"));
        } else {
            opportunityArgs = OpportunityArgs.fromBundle(savedInstanceState);
        }
        // Presenter creation must precede all view wiring below, because the click listeners
        // dereference it and onViewCreated at the end lets it push the first screen state.
        this.presenter = getAppData().getOrderingComponent().createPresenter(this, opportunityArgs, getYelpLifecycle(), getResourceProvider());
        setPresenter(this.presenter);
        findViewById(R.id.bottom_sheet_container).setFitsSystemWindows(true);
        this.submitButton = findViewById(R.id.modal_submit_button);
        this.containerLayout = (LinearLayout) findViewById(R.id.opportunity_modal_container);
        this.addressTab = (CheckedTextView) findViewById(R.id.tab_address);
        this.addressTab.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                ActivityOpportunityModal.this.presenter.onAddressTabClicked();
            }
        });
        this.messageTab = (CheckedTextView) findViewById(R.id.tab_message);
        this.messageTab.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                ActivityOpportunityModal.this.presenter.onMessageTabClicked();
            }
        });
        this.contentFrame = (FrameLayout) findViewById(R.id.content_frame);
        this.alertBox = (MessageAlertBox) findViewById(R.id.alert_box);
        // Called last so the tabs, content frame and alert box are all found before the presenter
        // starts calling view methods such as showAddressForm or showMessageView.
        this.presenter.onViewCreated();
    }

    @Override // com.dalrolio.android.ui.activities.platform.ordering.food.opportunitymodal.OpportunityModalContract.OpportunityModalView
    public final void showAddressForm() {
        // Tab check states are set by hand because the two CheckedTextViews are not grouped:
        // exactly one is checked after each switch.
        this.addressTab.setChecked(true);
        this.messageTab.setChecked(false);
        this.alertBox.setVisibility(View.GONE);
        // Cleared first because the inflated panels are cached and reused; adding a view that
        // still has a parent throws IllegalStateException.
        this.contentFrame.removeAllViews();
        if (this.addressView == null) {
            // Inflated with attachToRoot false so the frame's layout params apply but attachment
            // happens only through the addView below.
            View inflate = LayoutInflater.from(this).inflate(R.layout.view_ordering_address_view, this.contentFrame, false);
            this.addressView = (LinearLayout) inflate;
        }
        this.contentFrame.addView(this.addressView);
        // The autocomplete widget lives inside the cached address view, so it is looked up once
        // and kept for later presenter calls.
        if (this.addressAutoComplete == null) {
            View autoCompleteView = this.addressView.findViewById(R.id.address_view);
            this.addressAutoComplete = (AddressAutoCompleteViewWithLoader) autoCompleteView;
        }
        this.addressAutoComplete.setAddressAutoCompleteViewListener(this.addressListener);
        // The shared submit button is rebound on every tab switch; whichever panel was shown last
        // decides what a tap submits.
        this.submitButton.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                ActivityOpportunityModal.this.presenter.onSubmitAddress();
            }
        });
        this.addressView.findViewById(R.id.clear_button).setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                ActivityOpportunityModal.this.presenter.onAddressCleared();
            }
        });
    }

    @Override // com.dalrolio.android.ui.activities.platform.ordering.food.opportunitymodal.OpportunityModalContract.OpportunityModalView
    public final void hideAddressLoading() {
        AddressAutoCompleteViewWithLoader addressAutoCompleteViewWithLoader = this.addressAutoComplete;
        if (addressAutoCompleteViewWithLoader != null) {
            addressAutoCompleteViewWithLoader.hideLoader();
        }
    }

    @Override // com.dalrolio.android.ui.activities.platform.ordering.food.opportunitymodal.OpportunityModalContract.OpportunityModalView
    public final void finishWithResult(int i, Intent intent) {
        setResult(i, intent);
        finish();
    }

    @Override // com.dalrolio.android.ui.activities.platform.ordering.food.opportunitymodal.OpportunityModalContract.OpportunityModalView
    public final void showAutoCompleteResults(AddressAutoCompleteResponse addressAutoCompleteResponse) {
        this.addressAutoComplete.setContents(addressAutoCompleteResponse);
    }

    @Override // com.dalrolio.android.ui.activities.platform.ordering.food.opportunitymodal.OpportunityModalContract.OpportunityModalView
    public final void showDisambiguatedAddresses(List<PlatformDisambiguatedAddress> addresses, boolean userInputResultShown) {
        // Move the first address out of the list and into the query field
        if (userInputResultShown && (!addresses.isEmpty())) {
            // With userInputResultShown true, the first entry is taken out of the caller's list
            // and placed in the query field. For example, three addresses yield one formatted text
            // in the field and two rows below. An empty list skips this step, so remove(0) cannot
            // throw.
            this.addressAutoComplete.setText(addresses.remove(0).getFormattedAddress());
        }
        // Receives the list after any removal, so the entry moved into the field is not also
        // listed.
        this.addressAutoComplete.setContents(addresses);
    }

    @Override // com.dalrolio.android.ui.activities.platform.ordering.food.opportunitymodal.OpportunityModalContract.OpportunityModalView
    public final void showMessageView(String message) {
        this.addressTab.setChecked(false);
        this.messageTab.setChecked(true);
        this.alertBox.setVisibility(View.GONE);
        this.contentFrame.removeAllViews();
        if (this.messageView == null) {
            View inflate = LayoutInflater.from(this).inflate(R.layout.view_ordering_message_view, this.contentFrame, false);
            this.messageView = inflate;
        }
        this.contentFrame.addView(this.messageView);
        ((TextView) this.messageView.findViewById(R.id.message_text)).setText(message);
        this.submitButton.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view2) {
                ActivityOpportunityModal.this.presenter.onSubmitMessage();
            }
        });
        // The address panel may have left the keyboard open; it is hidden since the message panel
        // has no text input of its own.
        KeyboardUtils.hideKeyboard(findViewById(android.R.id.content));
    }

    @Override // com.dalrolio.android.ui.activities.platform.ordering.food.opportunitymodal.OpportunityModalContract.OpportunityModalView
    public final void hideContainer() {
        this.containerLayout.setVisibility(View.GONE);
    }

    @Override // com.dalrolio.android.ui.activities.platform.ordering.food.opportunitymodal.OpportunityModalContract.OpportunityModalView
    public final void openWebView(String uri, String sourceTab, String searchRequestId, String webViewSource) {
        Intent webViewIntent = PlatformWebViewActivity.createIntent(this, Uri.parse(uri), "", ViewIri.OpenURL, EnumSet.of(WebViewFeature.EVENTS), BackBehavior.FINISH_ON_UP, R.string.you_havent_submitted_your_order_yet, null, null, webViewSource, null, searchRequestId, null, null, false);
        // The modal stays open and waits for the web view's result under this request code, unlike
        // openMenuList which finishes immediately.
        startActivityForResult(webViewIntent, 1061);
        this.alertBox.setVisibility(View.GONE);
        // Any alert or loading indicator is dismissed so the sheet is clean if the user returns
        // from the web view.
        hideLoadingDialog();
    }

    @Override // com.dalrolio.android.ui.activities.platform.ordering.food.opportunitymodal.OpportunityModalContract.OpportunityModalView
    public final void openMenuList(String businessId, String searchRequestId, CartDetails cartDetails, String cartId, String menuItemToHighlight) {
        this.alertBox.setVisibility(View.GONE);
        hideLoadingDialog();
        startActivity(FoodMenuListIntents.createIntent(businessId, searchRequestId, cartDetails, cartId, menuItemToHighlight));
        // Finishing after the start takes the modal out of the back stack, so Back from the menu
        // list skips it.
        finish();
    }

    @Override // com.dalrolio.android.ui.activities.platform.ordering.food.opportunitymodal.OpportunityModalContract.OpportunityModalView
    public final void setAddressQuery(String query) {
        this.addressAutoComplete.setText(query);
    }

    @Override // com.dalrolio.android.ui.activities.platform.ordering.food.opportunitymodal.OpportunityModalContract.OpportunityModalView
    public final void showAlert(String errorMessage) {
        // The title is set before the box becomes visible so it never appears with stale text;
        // hiding the loading dialog lets the error be seen.
        this.alertBox.setTitle(errorMessage);
        hideLoadingDialog();
        this.alertBox.setVisibility(View.VISIBLE);
    }

    @Override // com.dalrolio.android.ui.activities.platform.ordering.food.opportunitymodal.OpportunityModalContract.OpportunityModalView
    public final String resolveText(LocalizedText localizedText) {
        // Resolved against the base context so the presenter gets plain strings without holding a
        // Context itself.
        return localizedText.resolve(getBaseContext());
    }

    @Override // com.dalrolio.android.ui.activities.platform.ordering.food.opportunitymodal.OpportunityModalContract.OpportunityModalView
    public final void setSubmitEnabled(boolean enable) {
        // Both the enabled state and the background colour change together, darker blue when
        // enabled and lighter blue when disabled, so the button's look matches whether taps do
        // anything.
        this.submitButton.setEnabled(enable);
        if (enable) {
            this.submitButton.setBackgroundColor(ContextCompat.getColor(getBaseContext(), R.color.ink_blue));
        } else {
            this.submitButton.setBackgroundColor(ContextCompat.getColor(getBaseContext(), R.color.ink_light_blue));
        }
    }

    @Override // com.dalrolio.android.ui.activities.platform.ordering.food.opportunitymodal.OpportunityModalContract.OpportunityModalView
    public final void showBulkDeletionDialog(String title, String message) {
        this.bulkDeletionTitle = title;
        this.bulkDeletionMessage = message;
        // Looking the dialog up by tag reuses one already in the fragment manager, for instance
        // after recreation, instead of stacking a second copy.
        Fragment existing = getSupportFragmentManager().findFragmentByTag("bulk_deletion_confirmation_dialog");
        if (existing != null) {
            this.bulkDeletionDialog = (FinishOnCancelAlertDialogFragment) existing;
        } else {
            this.bulkDeletionDialog = FinishOnCancelAlertDialogFragment.newInstance(this.bulkDeletionTitle, this.bulkDeletionMessage);
        }
        // The listener is assigned in both branches so a reused dialog calls back into this
        // activity instance; any button choice finishes the activity.
        this.bulkDeletionDialog.listener = new DialogInterface.OnClickListener() {
            public final void onClick(DialogInterface dialog, int which) {
                ActivityOpportunityModal.this.finish();
            }
        };
        // Shown only when newly created, since a dialog found by tag is already on screen.
        if (existing == null) {
            this.bulkDeletionDialog.show(getSupportFragmentManager(), "bulk_deletion_confirmation_dialog");
        }
    }

    @Override // com.dalrolio.android.ui.activities.platform.ordering.food.opportunitymodal.OpportunityModalContract.OpportunityModalView
    public final void showUnavailableItemsDialog(String title, String message, String secondaryButtonText) {
        this.dialogTitle = title;
        this.dialogMessage = message;
        this.secondaryButtonText = secondaryButtonText;
        // Same tag lookup as the bulk-deletion dialog, so a recreated activity re-binds the
        // existing dialog rather than showing a duplicate.
        Fragment existing = getSupportFragmentManager().findFragmentByTag("unavailable_items_dialog");
        if (existing != null) {
            this.unavailableItemsDialog = (TwoButtonDialog) existing;
        } else {
            // The first button text is fixed to the edit-order string; the second comes from the
            // presenter.
            this.unavailableItemsDialog = TwoButtonDialog.newInstance(this.dialogTitle, this.dialogMessage, getString(R.string.edit_order), this.secondaryButtonText);
        }
        // The click is passed to the presenter without the which argument, so either button leads
        // to onUnavailableItemsConfirmed.
        this.unavailableItemsDialog.setOnClickListener(new DialogInterface.OnClickListener() {
            @Override // android.content.DialogInterface.OnClickListener
            public final void onClick(DialogInterface dialog, int which) {
                ActivityOpportunityModal.this.presenter.onUnavailableItemsConfirmed();
            }
        });
        if (existing == null) {
            this.unavailableItemsDialog.show(getSupportFragmentManager(), "unavailable_items_dialog");
        }
    }

    @Override
    public Iri getIri() {
        // Fixed for this screen, independent of which tab or dialog is showing.
        return ViewIri.PlatformOpportunity;
    }
}
