package com.dalrolio.android.ui.activities.platform.ordering.food.opportunitymodal;

import android.content.Intent;

import com.dalrolio.android.localization.LocalizedText;
import com.dalrolio.android.model.app.CartDetails;
import com.dalrolio.android.model.network.AddressAutoCompleteResponse;
import com.dalrolio.android.model.network.AddressSuggestion;
import com.dalrolio.android.model.network.PlatformDisambiguatedAddress;
import com.dalrolio.android.mvp.BasePresenter;

import java.util.List;
import java.util.Map;

/** The opportunity modal's screen and presenter: an address tab and a message tab. */
public interface OpportunityModalContract {

    interface OpportunityModalView {
        void showAddressForm();

        void hideAddressLoading();

        void finishWithResult(int resultCode, Intent data);

        void showAutoCompleteResults(AddressAutoCompleteResponse response);

        void showDisambiguatedAddresses(List<PlatformDisambiguatedAddress> addresses, boolean userInputResultShown);

        void showMessageView(String message);

        void hideContainer();

        void openWebView(String uri, String sourceTab, String searchRequestId, String webViewSource);

        void openMenuList(String businessId, String searchRequestId, CartDetails cartDetails, String cartId,
                String menuItemToHighlight);

        void setAddressQuery(String query);

        void showAlert(String errorMessage);

        String resolveText(LocalizedText localizedText);

        void setSubmitEnabled(boolean enable);

        void showBulkDeletionDialog(String title, String message);

        void showUnavailableItemsDialog(String title, String message, String secondaryButtonText);
    }

    interface OpportunityModalPresenterContract extends BasePresenter {
        void onViewCreated();

        void onAddressTabClicked();

        void onMessageTabClicked();

        void onAddressQueryChanged(String text);

        void onAddressCleared();

        void onSuggestionSelected(AddressSuggestion suggestion);

        void onDisambiguatedAddressSelected(PlatformDisambiguatedAddress address);

        void onSubmitAddress();

        void onSubmitMessage();

        void onUnavailableItemsConfirmed();

        Map<String, Object> getIriParameters();
    }
}
