package com.dalrolio.android.ui.activities.platform.common;

import com.dalrolio.android.model.network.AddressAutoCompleteResponse;
import com.dalrolio.android.model.network.AddressSuggestion;
import com.dalrolio.android.model.network.PlatformDisambiguatedAddress;
import com.dalrolio.android.mvp.BasePresenter;

import java.util.List;

/** The address picker's screen and presenter. */
public interface AddressPickerContract {

    interface AddressPickerView {
        void showAutoCompleteResponse(AddressAutoCompleteResponse response);

        void showAddresses(List<PlatformDisambiguatedAddress> addresses);

        void showText(String addressText);

        void showLoading();

        void showInfoDialog(CharSequence message);

        void setResult(int resultCode);

        void finish();
    }

    interface AddressPickerPresenter extends BasePresenter {
        void start();

        void refresh();

        void onQueryChanged(String addressText);

        void onQuerySubmitted(String addressText);

        void onSuggestionClicked(AddressSuggestion suggestion);

        void onAddressClicked(PlatformDisambiguatedAddress address);

        void onCancel();

        void onClearTextClicked();
    }
}
