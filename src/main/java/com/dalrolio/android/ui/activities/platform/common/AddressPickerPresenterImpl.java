package com.dalrolio.android.ui.activities.platform.common;

import android.app.Activity;
import android.text.TextUtils;

import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.appdata.webrequests.YelpException;
import com.dalrolio.android.datalayer.DataRepository;
import com.dalrolio.android.model.app.AddressPickerState;
import com.dalrolio.android.model.network.AddressAutoCompleteResponse;
import com.dalrolio.android.model.network.AddressSuggestion;
import com.dalrolio.android.model.network.PlatformDisambiguatedAddress;
import com.dalrolio.android.presenter.BasePresenter;
import com.dalrolio.android.schedulers.SchedulerProvider;

import java.util.List;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

/**
 * Picks the user's delivery address: an empty text lists the saved addresses, any other text the
 * addresses it may complete to. A saved address or a suggestion tapped (or the first suggestion,
 * when the text is submitted) becomes the user's address, and the picker closes with OK.
 */
public class AddressPickerPresenterImpl extends BasePresenter<AddressPickerContract.AddressPickerView, AddressPickerState>
        implements AddressPickerContract.AddressPickerPresenter {
    private final DataRepository dataRepository;
    private final SchedulerProvider schedulers;
    private Disposable lookup;
    private AddressAutoCompleteResponse shownResponse;

    public AddressPickerPresenterImpl(AddressPickerContract.AddressPickerView view, AddressPickerState state,
            DataRepository dataRepository, SchedulerProvider schedulers) {
        super(null, view, state);
        this.dataRepository = dataRepository;
        this.schedulers = schedulers;
    }

    @Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        attachView();
    }

    @Override
    public void start() {
        view.showText(viewModel.addressText);
        load(viewModel.addressText);
    }

    @Override
    public void refresh() {
        load(viewModel.addressText);
    }

    @Override
    public void onQueryChanged(String addressText) {
        viewModel.addressText = addressText;
        load(addressText);
    }

    @Override
    public void onQuerySubmitted(String addressText) {
        if (shownResponse != null && !shownResponse.isEmpty()) {
            onSuggestionClicked(shownResponse.getSuggestions().get(0));
        }
    }

    @Override
    public void onSuggestionClicked(AddressSuggestion suggestion) {
        save(suggestion.getPlaceId(), null);
    }

    @Override
    public void onAddressClicked(PlatformDisambiguatedAddress address) {
        save(null, address.getId());
    }

    @Override
    public void onCancel() {
        view.finish();
    }

    @Override
    public void onClearTextClicked() {
        view.showText("");
        onQueryChanged("");
    }

    /** The latest text's lookup replaces an earlier one still running. */
    private void load(String addressText) {
        if (lookup != null) {
            lookup.dispose();
        }
        shownResponse = null;
        if (TextUtils.isEmpty(addressText)) {
            lookup = subscribe(dataRepository.getSavedAddresses(), new Consumer<List<PlatformDisambiguatedAddress>>() {
                @Override
                public void accept(List<PlatformDisambiguatedAddress> addresses) {
                    view.showLoading();
                    view.showAddresses(addresses);
                }
            });
        } else {
            lookup = subscribe(dataRepository.getAddressAutocomplete(addressText), new Consumer<AddressAutoCompleteResponse>() {
                @Override
                public void accept(AddressAutoCompleteResponse response) {
                    shownResponse = response;
                    view.showLoading();
                    view.showAutoCompleteResponse(response);
                }
            });
        }
    }

    private void save(String placeId, String addressId) {
        subscribe(dataRepository.saveAddress(placeId, addressId), new Consumer<PlatformDisambiguatedAddress>() {
            @Override
            public void accept(PlatformDisambiguatedAddress address) {
                view.setResult(Activity.RESULT_OK);
                view.finish();
            }
        });
    }

    private <T> Disposable subscribe(Single<T> single, Consumer<T> onSuccess) {
        return single.subscribeOn(schedulers.getIo()).observeOn(schedulers.getMain()).subscribe(onSuccess,
                new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable error) {
                        view.showLoading();
                        view.showInfoDialog(error instanceof YelpException
                                ? ((YelpException) error).getMessage(AppData.instance()) : error.getMessage());
                    }
                });
    }
}
