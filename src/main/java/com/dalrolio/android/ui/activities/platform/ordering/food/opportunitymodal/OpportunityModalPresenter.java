/*
 * Runs the modal where a user picks delivery or pickup for a business, enters or chooses an
 * address, and checks whether the business can take the order. View callbacks update the shared
 * OpportunityModalViewModel and lead into checkAvailability. When the model has no cart id,
 * checkAvailability requests a platform cart and routes by its availability status. When it has
 * one, it loads the ordering menu with an updated fulfillment to find unavailable cart items.
 * Flags on the model mark work in progress, so onStop can start that work again, and every failure
 * goes through handleError.
 */
package com.dalrolio.android.ui.activities.platform.ordering.food.opportunitymodal;

import android.text.TextUtils;

import com.dalrolio.android.analytics.iris.EventIri;
import com.dalrolio.android.analytics.iris.ViewIri;
import com.dalrolio.android.appdata.ExperimentTracker;
import com.dalrolio.android.appdata.experiment.TwoBucketExperiment;
import com.dalrolio.android.appdata.webrequests.ShareWebRequest;
import com.dalrolio.android.appdata.webrequests.WrappedApiException;
import com.dalrolio.android.collections.MapBuilder;
import com.dalrolio.android.datalayer.DataRepository;
import com.dalrolio.android.data.ResponseSubscriber;
import com.dalrolio.android.appdata.webrequests.ApiException;
import com.dalrolio.android.experiments.ExperimentConfig;
import com.dalrolio.android.model.app.CartDetails;
import com.dalrolio.android.model.app.CartItem;
import com.dalrolio.android.model.app.FulfillmentInfo;
import com.dalrolio.android.model.app.MenuCategory;
import com.dalrolio.android.model.app.MenuItemOption;
import com.dalrolio.android.model.app.OpportunityModalViewModel;
import com.dalrolio.android.model.app.OrderingMenuData;
import com.dalrolio.android.model.app.OrderingMenuSection;
import com.dalrolio.android.model.app.PlatformCartResponse;
import com.dalrolio.android.model.network.AddressAutoCompleteResponse;
import com.dalrolio.android.model.network.AddressSuggestion;
import com.dalrolio.android.model.network.PlatformDisambiguatedAddress;
import com.dalrolio.android.model.network.v2.ReservationRequest;
import com.dalrolio.android.network.core.MetricsManager;
import com.dalrolio.android.presenter.BasePresenter;
import com.dalrolio.android.R;
import com.dalrolio.android.schedulers.SchedulerProvider;
import com.dalrolio.android.subscriptions.SubscriptionManager;
import com.dalrolio.android.ui.activities.search.SearchManager;
import com.dalrolio.android.ui.util.PlatformUtil;
import com.dalrolio.android.util.ResourceStrings;
import com.dalrolio.android.utils.DateUtils;
import com.dalrolio.android.utils.ErrorUtils;
import com.dalrolio.android.events.ActivityResultEvent;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.f;
import rx.j;

/**
 * Sits between the modal view and its view model and holds the per-screen state: the current
 * address default, the unavailable-item lists and the two cancellable subscriptions.
 */
public final class OpportunityModalPresenter extends BasePresenter<OpportunityModalContract.OpportunityModalView, OpportunityModalViewModel>
  implements OpportunityModalContract.OpportunityModalPresenterContract
{
  /**
   * Holds the menu from the latest cart-backed availability check, replaced on each successful
   * check.
   */
  OrderingMenuData menuData;
  /**
   * Paired with itemNames by index: entry i of each list describes the same unavailable cart item.
   */
  List<String> itemIds;
  List<String> itemNames;
  /**
   * Holds the first saved address or first autocomplete suggestion. It is reset to null whenever
   * suggestions reload, and while it is null onDeliverySubmitted sends nothing.
   */
  AddressIdHolder addressIdHolder;
  DataRepository platformService;
  /**
   * Allows one availability request at a time: checkAvailability only starts a request when this
   * is null or already unsubscribed.
   */
  private Subscription availabilitySubscription;
  /**
   * Unsubscribed before each new suggestion load, so a slow earlier response cannot overwrite
   * newer suggestions or the default address.
   */
  private Subscription addressSubscription;
  private SubscriptionManager requestScheduler;
  private SchedulerProvider dataSource;
  MetricsManager metricsManager;
  TwoBucketExperiment experiment;
  private SearchManager searchManager;
  ResourceStrings stringResolver;
  
  /**
   * Keeps the collaborators and hands bus an Action1 that casts each value it receives to
   * ActivityResultEvent and forwards it to handleBusEvent.
   */
  public OpportunityModalPresenter(SchedulerProvider dataSource, SubscriptionManager requestScheduler, OpportunityModalContract.OpportunityModalView view, OpportunityModalViewModel model, DataRepository platformService, MetricsManager metricsManager, ResourceStrings stringResolver, SearchManager searchManager, TwoBucketExperiment experiment, Observable<ActivityResultEvent> bus)
  {
    super(dataSource, view, model);
    this.dataSource = dataSource;
    this.requestScheduler = requestScheduler;
    this.platformService = platformService;
    this.metricsManager = metricsManager;
    this.stringResolver = stringResolver;
    this.searchManager = searchManager;
    this.experiment = experiment;
    bus.c(new Action1()
    {
      @Override
      public final void call(Object eventBus)
      {
        handleBusEvent((ActivityResultEvent)eventBus);
      }
    });
  }
  
  /**
   * Tab 0 is delivery and tab 1 is pickup. Submit starts enabled, and the stored query is reloaded
   * with focus, so an empty query shows saved addresses.
   */
  @Override
  public final void onStart()
  {
    super.onStart();
    if (!model.hasPickupOption()) {
      view.hidePickupTab();
    }
    if (model.getSelectedTab() == 0) {
      view.showDeliveryTab();
    } else {
      view.showPickupTab(model.getPickupInfo());
    }
    view.setSubmitEnabled(true);
    loadAddressSuggestions(model.getAddressQuery(), true);
    // checkAvailability clears these lists in place, so they must exist before any cart-backed
    // check returns.
    itemIds = new ArrayList<>();
    itemNames = new ArrayList<>();
  }
  
  /**
   * Restarts work that the model marks as in progress. A stored address id wins over a place id
   * when the availability request is rebuilt. If the cart refresh fails, the checking flag is also
   * cleared.
   */
  @Override
  public final void onStop()
  {
    super.onStop();
    // Resume an availability check that was still running
    if (model.isCheckingAvailability())
    {
      // A delivery method of "delivery" maps to at_customer; any other value, including null, maps
      // to at_business.
      ReservationRequest.ReservationRequestBuilder builder = PlatformUtil.createPlatformRequestBuilder(model.getBusinessId(), "", "food", "delivery".equals(model.getDeliveryMethod()) ? "at_customer" : "at_business", Boolean.valueOf(experiment.isInCohort(TwoBucketExperiment.Cohort.enabled)), model.getPlatformParams());
      if (!TextUtils.isEmpty(model.getAddressId())) {
        builder.setAddressId(model.getAddressId());
      } else if (!TextUtils.isEmpty(model.getPlaceId())) {
        builder.setPlaceId(model.getPlaceId());
      }
      builder.setPlatformParams(model.getPlatformParams());
      checkAvailability(builder, model.getDeliveryMethod());
    }
    if (hasCartId()) {
      view.showLoadingDialog();
      requestScheduler.subscribe(platformService.getCart(model.getCartId()), new ResponseSubscriber()
      {
        @Override
        public final void onSuccess(Object swag)
        {
          CartDetails queryCartDetails = (CartDetails)swag;
          model.setCart(queryCartDetails);
          view.hideLoadingDialog();
        }
        
        @Override
        public final void onError(Throwable swag)
        {
          view.hideLoadingDialog();
          model.setCheckingAvailability(false);
          handleError(swag);
        }
      });
    }
    // Removal is checked first, and loadSelectedItems submits fulfillment itself once it finishes,
    // so at most one of these branches runs.
    if (model.isRemovingItems()) {
      loadSelectedItems();
    } else if (model.isSubmittingFulfillment()) {
      submitFulfillment();
    }
  }
  
  /**
   * Only switches when pickup was showing, but the tab event is logged on every tap, even a
   * repeat.
   */
  @Override
  public final void onDeliveryTabSelected()
  {
    if (model.getSelectedTab() == 1)
    {
      model.setSelectedTab(0);
      view.showDeliveryTab();
      view.setSubmitEnabled(true);
      loadAddressSuggestions(model.getAddressQuery(), true);
    }
    Map<String, Object> map = new MapBuilder<>();
    map.put("business_id", model.getBusinessId());
    map.put("tab_selected", "delivery");
    if (!TextUtils.isEmpty(model.getSource())) {
      map.put("source", model.getSource());
    }
    metricsManager.log(EventIri.PlatformOpportunityTabSelected, null, map);
  }
  
  /**
   * Cancels any pending suggestion request so that its result cannot change the submit state or
   * addressIdHolder while pickup is shown.
   */
  @Override
  public final void onPickupTabSelected()
  {
    if (model.getSelectedTab() == 0)
    {
      model.setSelectedTab(1);
      view.showPickupTab(model.getPickupInfo());
      view.setSubmitEnabled(true);
      if ((addressSubscription != null) && (!addressSubscription.isUnsubscribed())) {
        addressSubscription.unsubscribe();
      }
    }
    Map<String, Object> map = new MapBuilder<>();
    map.put("business_id", model.getBusinessId());
    map.put("tab_selected", "pickup");
    if (!TextUtils.isEmpty(model.getSource())) {
      map.put("source", model.getSource());
    }
    metricsManager.log(EventIri.PlatformOpportunityTabSelected, null, map);
  }
  
  @Override
  public final void onBackgroundClicked()
  {
    view.onBackPressed();
  }
  
  /**
   * Uses the remembered first suggestion. With no suggestion yet, only the search location is
   * synced. The holder's type decides whether a place id or an address id goes on the request.
   */
  @Override
  public final void onDeliverySubmitted()
  {
    syncSearchLocation();
    if (addressIdHolder == null) {
      return;
    }
    ReservationRequest.ReservationRequestBuilder builder = new ReservationRequest.ReservationRequestBuilder().setBusinessId(model.getBusinessId()).setVertical("food").setVerticalOption("at_customer").setNativeOrderingEnabled(experiment.isInCohort(TwoBucketExperiment.Cohort.enabled)).setPlatformParams(model.getPlatformParams());
    if (addressIdHolder.type == AddressIdHolder.AddressType.place_id) {
      builder.setPlaceId(addressIdHolder.id);
    } else if (addressIdHolder.type == AddressIdHolder.AddressType.address_id) {
      builder.setAddressId(addressIdHolder.id);
    }
    checkAvailability(builder, "delivery");
  }
  
  /**
   * No address is attached for pickup; the vertical option alone marks the request as at_business.
   */
  @Override
  public final void onPickupSubmitted()
  {
    syncSearchLocation();
    view.showLoadingDialog();
    checkAvailability(PlatformUtil.createPlatformRequestBuilder(model.getBusinessId(), null, "food", "at_business", Boolean.valueOf(experiment.isInCohort(TwoBucketExperiment.Cohort.enabled)), model.getPlatformParams()), "pickup");
  }
  
  /**
   * An explicit choice bypasses addressIdHolder: an autocomplete suggestion supplies a place id.
   */
  @Override
  public final void onAddressSuggestionSelected(AddressSuggestion addressSuggestion)
  {
    checkAvailability(new ReservationRequest.ReservationRequestBuilder().setBusinessId(model.getBusinessId()).setVertical("food").setVerticalOption("at_customer").setNativeOrderingEnabled(experiment.isInCohort(TwoBucketExperiment.Cohort.enabled)).setPlaceId(addressSuggestion.getPlaceId()).setPlatformParams(model.getPlatformParams()), "delivery");
  }
  
  /**
   * A saved address supplies its address id rather than a place id.
   */
  @Override
  public final void onAddressSelected(PlatformDisambiguatedAddress address)
  {
    checkAvailability(new ReservationRequest.ReservationRequestBuilder().setBusinessId(model.getBusinessId()).setVertical("food").setVerticalOption("at_customer").setNativeOrderingEnabled(experiment.isInCohort(TwoBucketExperiment.Cohort.enabled)).setAddressId(address.getId()).setPlatformParams(model.getPlatformParams()), "delivery");
  }
  
  /**
   * Each text change stores the query and reloads suggestions without focusing;
   * loadAddressSuggestions cancels the previous request.
   */
  @Override
  public final void onAddressTextChanged(String address)
  {
    model.setAddressQuery(address);
    loadAddressSuggestions(address, false);
  }
  
  @Override
  public final void onNewAddressInputSelected()
  {
    Map<String, Object> map = new MapBuilder<>();
    map.put("business_id", model.getBusinessId());
    if (!TextUtils.isEmpty(model.getSource())) {
      map.put("source", model.getSource());
    }
    metricsManager.log(EventIri.PlatformOpportunityNewAddressInputSelected, null, map);
  }
  
  /**
   * An empty query makes loadAddressSuggestions fall back to saved addresses.
   */
  @Override
  public final void onAddressCleared()
  {
    view.setAddressText("");
    loadAddressSuggestions("", false);
  }
  
  /**
   * Removes every unavailable item id stored on the model with one request per id, then submits
   * fulfillment. A null or empty list does nothing. The removing flag lets onStop restart the
   * removal.
   */
  @Override
  public final void loadSelectedItems()
  {
    itemIds = model.getItemIds();
    if ((itemIds != null) && (!itemIds.isEmpty()))
    {
      view.showLoadingDialog();
      model.setRemovingItems(true);
      // Builds one removeCartItem call per stored id; each yields the updated CartDetails. The
      // error action hides the dialog, shows the error and clears the removing flag.
      Observable<CartDetails> queryCartDetails = Observable.from(itemIds).c(new Func1()
      {
        @Override
        public final Object call(Object swag)
        {
          String itemId = (String)swag;
          return platformService.removeCartItem(model.getCartId(), itemId);
        }
      }).b(dataSource.ioScheduler).a(dataSource.mainScheduler).a(new Action1()
      {
        @Override
        public final void call(Object swag)
        {
          Throwable exception = (Throwable)swag;
          view.hideLoadingDialog();
          handleError(exception);
          model.setRemovingItems(false);
        }
      });
      // Each cart received is stored on the model. The no-argument completion method copies the
      // item names from the model, clears the flag and submits fulfillment. A Throwable only hides
      // the dialog.
      requestScheduler.subscribe(queryCartDetails, new j()
      {
        @Override
        public final void a(Object swag)
        {
          CartDetails cart = (CartDetails)swag;
          model.setCart(cart);
        }
        
        @Override
        public final void a(Throwable swag)
        {
          view.hideLoadingDialog();
        }
        
        @Override
        public final void aV_()
        {
          itemNames = model.getItemNames();
          model.setRemovingItems(false);
          submitFulfillment();
        }
      });
    }
  }
  
  /**
   * Acts only when the search-sync experiment is on and the search request id, cart, fulfillment
   * info and vertical option are all present; it pushes the option's apiString to the search.
   */
  private void syncSearchLocation()
  {
    if ((ExperimentConfig.platformSearchSync.isEnabled()) && (model.getSearchRequestId() != null) && (model.getCart() != null) && (model.getCart().getFulfillmentInfo() != null) && (model.getCart().getFulfillmentInfo().getVerticalOption() != null)) {
      searchManager.updateFulfillmentOption(model.getSearchRequestId(), model.getCart().getFulfillmentInfo().getVerticalOption().apiString);
    }
  }
  
  /**
   * Sends the rebuilt fulfillment for the cart. On success it stores the cart, notifies listeners
   * and reports the removed items, for example two names give a header pluralised for 2 and a body
   * "Soup\nSalad". The submitting flag is cleared on both success and error.
   */
  private void submitFulfillment()
  {
    final FulfillmentInfo fulfillmentInfo = buildFulfillmentInfo();
    
    // Applies the requested time that checkAvailability saved from the cart, so the order keeps
    // its scheduled time.
    fulfillmentInfo.setRequestedTime(model.getRequestedTime());
    model.setSubmittingFulfillment(true);
    requestScheduler.subscribe(platformService.updateFulfillmentInfo(model.getCartId(), fulfillmentInfo), new ResponseSubscriber()
    {
      @Override
      public final void onSuccess(Object resp)
      {
        CartDetails cartDetails = (CartDetails)resp;
        view.hideLoadingDialog();
        model.setCheckingAvailability(false);
        model.setCart(cartDetails);
        platformService.notifyCartUpdated();
        String header = PlatformUtil.getPluralizedLabel(Integer.valueOf(itemNames.size()), stringResolver);
        String body = PlatformUtil.joinLinesWithNewlines(itemNames);

        view.showRemovedItemsMessage(header, body);
        model.setSubmittingFulfillment(false);
      }
      
      @Override
      public final void onError(Throwable swag)
      {
        view.hideLoadingDialog();
        handleError(swag);
        model.setSubmittingFulfillment(false);
      }
    });
  }
  
  /**
   * tabs_shown reports "delivery_and_pickup" only when the model has a pickup option; source is
   * added only when non-empty.
   */
  @Override
  public final Map<String, Object> getAnalyticsParams()
  {
    Map<String, Object> params = new MapBuilder<>();
    params.put("business_id", model.getBusinessId());
    if (model.hasPickupOption()) {
      params.put("tabs_shown", "delivery_and_pickup");
    } else {
      params.put("tabs_shown", "delivery");
    }
    if (!TextUtils.isEmpty(model.getSource())) {
      params.put("source", model.getSource());
    }
    return params;
  }
  
  /**
   * An empty query loads saved addresses; any other query requests autocomplete. The default
   * address is cleared first, so a submit made while loading does nothing. Submit is enabled only
   * when a non-empty list arrives, and an empty autocomplete list disables it. An empty saved list
   * just hides the suggestions.
   */
  private void loadAddressSuggestions(final String query, final boolean focusAddressInput)
  {
    if (addressSubscription != null) {
      addressSubscription.unsubscribe();
    }
    addressIdHolder = null;
    if (TextUtils.isEmpty(query))
    {
      addressSubscription = requestScheduler.subscribe(platformService.getSavedAddresses(), new ResponseSubscriber()
      {
        @Override
        public final void onSuccess(Object swag)
        {
          List<PlatformDisambiguatedAddress> disambiguatedAddresses = (ArrayList)swag;
          if (!disambiguatedAddresses.isEmpty())
          {
            // The first saved address becomes the default for onDeliverySubmitted.
            addressIdHolder = new AddressIdHolder(AddressIdHolder.AddressType.address_id, ((PlatformDisambiguatedAddress)disambiguatedAddresses.get(0)).getId());
            updateSuggestionsVisibility(disambiguatedAddresses);
            view.showSavedAddresses(disambiguatedAddresses, focusAddressInput);
          }
          else
          {
            view.hideAddressSuggestions();
          }
        }
        
        @Override
        public final void onError(Throwable swag)
        {
          view.hideAddressSuggestions();
        }
      });
    }
    else
    {
      addressSubscription = requestScheduler.subscribe(platformService.getAddressAutocomplete(query), new ResponseSubscriber()
      {
        @Override
        public final void onSuccess(Object swag)
        {
          AddressAutoCompleteResponse autocompleteResponse = (AddressAutoCompleteResponse)swag;
          view.showAddressSuggestions(autocompleteResponse);
          updateSuggestionsVisibility(autocompleteResponse.getSuggestions());
          // The results-seen event and the default place id are only set when at least one
          // suggestion came back.
          if (!autocompleteResponse.getSuggestions().isEmpty())
          {
            Map<String, Object> map = new MapBuilder<>();
            map.put("business_id", model.getBusinessId());
            map.put("number_of_suggestions", autocompleteResponse.getSuggestions().size());
            if (!TextUtils.isEmpty(model.getSource())) {
              map.put("source", model.getSource());
            }
            metricsManager.log(EventIri.PlatformOpportunityAutocompleteResultsSeen, null, map);
            addressIdHolder = new AddressIdHolder(AddressIdHolder.AddressType.place_id, ((AddressSuggestion)autocompleteResponse.getSuggestions().get(0)).getPlaceId());
          }
        }

        @Override
        public final void onError(Throwable swag)
        {
          view.hideAddressSuggestions();
        }
      });
    }
  }
  
  /**
   * Stores the builder's address id, place id, method and the checking flag on the model before
   * sending anything, so onStop can rebuild the request. While an earlier request is still in
   * flight, a call updates the model and logs but sends no request.
   */
  private void checkAvailability(ReservationRequest.ReservationRequestBuilder builder, String deliveryMethod)
  {
    view.showLoadingDialog();
    model.setAddressId(builder.getAddressId());
    model.setPlaceId(builder.getPlaceId());
    model.setDeliveryMethod(deliveryMethod);
    model.setCheckingAvailability(true);
    
    Map<String, Object> map = new MapBuilder<>();
    map.put("business_id", model.getBusinessId());
    map.put("method", deliveryMethod);
    if (!TextUtils.isEmpty(model.getSource())) {
      map.put("source", model.getSource());
    }
    metricsManager.log(EventIri.PlatformOpportunityCheckAvailability, null, map);
    if ((availabilitySubscription == null) || (availabilitySubscription.isUnsubscribed()))
    {
      // The built request is used only by the path without a cart id; the cart path sends the
      // model's fulfillment instead.
      ReservationRequest request = builder.request;
     
      if (hasCartId()) {
        // Load the menu together with the updated cart so unavailable cart items can be matched to menu item names
        availabilitySubscription = requestScheduler.subscribe(Observable.b(platformService.getOrderingMenu(model.getCartId()).a(new Action1()
        {
          @Override
          public final void call(Object swag) {}
        }), platformService.updateFulfillmentInfo(model.getCartId(), buildFulfillmentInfo()).a(new Action1()
        {
          @Override
          public final void call(Object swag) {}
        }), new f()
        {
          // Pairs the menu with the updated cart so both arrive together in onSuccess.
          @Override
          public final Object a(Object swag1, Object swag2)
          {
            OrderingMenuData menuData = (OrderingMenuData)swag1;
            CartDetails cart = (CartDetails)swag2;
            return new MenuCartPair(menuData, cart);
          }
        }), new ResponseSubscriber()
        {
          // Indexes menu items by id across every section and category, then collects the name and
          // cart id of each unavailable cart item. For example, an unavailable item whose menu
          // item is named "Soup" adds "Soup" and that cart item's id.
          @Override
          public final void onSuccess(Object swag)
          {
            MenuCartPair menuCartPair = (MenuCartPair)swag;
            menuData = menuCartPair.menuData;
            CartDetails cart = menuCartPair.cart;
            FulfillmentInfo fulfillmentInfo = cart.getFulfillmentInfo();
            
            // The lists are cleared in place and set on the model, so the model and the presenter
            // share the same list objects.
            itemIds.clear();
            itemNames.clear();
            model.setItemIds(itemIds);
            model.setItemNames(itemNames);
            Map<String, MenuItemOption> menuItemMap = new HashMap<>();
            for (OrderingMenuSection section : menuData.getSections()) {
              for (MenuCategory category : section.getCategories()) {
                for (MenuItemOption itemOption : category.getItems()) {
                  menuItemMap.put(itemOption.getId(), itemOption);
                }
              }
            }
            for (CartItem item : cart.getItems()) {
              if (!item.isAvailable())
              {
                itemNames.add(((MenuItemOption)menuItemMap.get(item.getMenuItemId())).getName());
                itemIds.add(item.getId());
              }
            }
            // With unavailable items, it saves the requested time and asks the user about them; a
            // time that cannot be parsed stops with an error. With none, it stores the cart,
            // notifies listeners and closes the modal.
            if (!itemIds.isEmpty())
            {
              String requestedTime = fulfillmentInfo.getRequestedTime();
              model.setRequestedTime(requestedTime);
              model.setItemIds(itemIds);
              model.setItemNames(itemNames);
              Date orderDate;
              try
              {
                orderDate = DateUtils.parseDate(requestedTime);
              }
              catch (ParseException pe)
              {
                view.hideLoadingDialog();
                model.setCheckingAvailability(false);
                handleError(pe);
                return;
              }
              if (orderDate != null)
              {
                // The message carries the day, the time and the item count; the second label is
                // pluralised by the same count.
                String statusMessage = PlatformUtil.getOrderStatusMessage(PlatformUtil.dayDateFormat.format(orderDate), PlatformUtil.timeFormat.format(orderDate), stringResolver, Integer.valueOf(itemNames.size()));
                  
                String itemsList = PlatformUtil.joinLinesWithNewlines(itemNames);
                String itemSharedExtra = PlatformUtil.getPluralizedAltLabel(Integer.valueOf(itemNames.size()), stringResolver);
                view.showUnavailableItemsDialog(statusMessage, itemsList, itemSharedExtra);
              }
            }
            else
            {
              view.hideLoadingDialog();
              model.setCheckingAvailability(false);
              model.setCart(cart);
              platformService.notifyCartUpdated();
              view.finish();
            }
          }
          
          @Override
          public final void onError(Throwable swag)
          {
            view.hideLoadingDialog();
            model.setCheckingAvailability(false);
            handleError(swag);
          }
        });
      } else {
        // Without a cart id, it asks the platform for a cart and routes the user by the returned
        // availability status.
        availabilitySubscription = requestScheduler.subscribe(platformService.getPlatformCart(request), new ResponseSubscriber()
        {
          @Override
          public final void onSuccess(Object swag)
          {
            PlatformCartResponse platformCartResponse = (PlatformCartResponse)swag;
          
            view.hideLoadingDialog();
            model.setCart(platformCartResponse.getCart());
            model.setCheckingAvailability(false);
            // Exposure is tracked on every successful response, before any branching.
            ExperimentTracker.trackExposure(experiment);
            // Each unavailable status, and any available status that cannot be opened, logs and
            // shows the server's message and disables submit.
            if (!platformCartResponse.getAvailabilityStatus().equals(PlatformCartResponse.AvailabilityStatus.UNAVAILABLE_FOR_ADDRESS))
            {
              if (!platformCartResponse.getAvailabilityStatus().equals(PlatformCartResponse.AvailabilityStatus.UNAVAILABLE))
              {
                // Native ordering needs both AVAILABLE_FOR_NATIVE and the enabled cohort; outside
                // the cohort that status ends in the error branch. Webview ordering needs a URL
                // and leaves the modal open.
                if ((platformCartResponse.getAvailabilityStatus().equals(PlatformCartResponse.AvailabilityStatus.AVAILABLE_FOR_NATIVE)) && (experiment.isInCohort(TwoBucketExperiment.Cohort.enabled)))
                {
                  platformCartResponse.getOrderingInfo();
                  view.openNativeOrdering(model.getBusinessId(), model.getSearchRequestId(), platformCartResponse.getCart(), model.getTrackingContext(), platformCartResponse.getPlatformData());
                  view.finish();
                }
                else if ((platformCartResponse.getAvailabilityStatus().equals(PlatformCartResponse.AvailabilityStatus.AVAILABLE_FOR_WEBVIEW)) && (platformCartResponse.getWebViewUrl() != null))
                {
                  view.openWebViewOrdering(platformCartResponse.getWebViewUrl(), model.getBusinessId(), model.getSearchRequestId(), model.getTrackingContext());
                }
                else
                {
                  logError(platformCartResponse.getErrorMessage());
                  view.showError(platformCartResponse.getErrorMessage());
                  view.setSubmitEnabled(false);
                }
              }
              else {
                logError(platformCartResponse.getErrorMessage());
                view.showError(platformCartResponse.getErrorMessage());
                view.setSubmitEnabled(false);
              }
            }
            else
            {
              logError(platformCartResponse.getErrorMessage());
              view.showError(platformCartResponse.getErrorMessage());
              view.setSubmitEnabled(false);
            }
          }
          
          @Override
          public final void onError(Throwable swag)
          {
            view.hideLoadingDialog();
            model.setCheckingAvailability(false);
            handleError(swag);
          }
        });
      }
    }
  }
  
  /**
   * A non-empty cart id selects the menu-and-fulfillment path in checkAvailability.
   */
  public final boolean hasCartId()
  {
    return !TextUtils.isEmpty(model.getCartId());
  }
  
  /**
   * Null values become "" so all three keys are always logged; vertical_search_type is added only
   * when there is no cart id and the type is non-empty.
   */
  final void logError(String message)
  {
    String businessId = model.getBusinessId();
    String source = model.getSource();
    businessId = businessId == null ? "" : businessId;
    message = message == null ? "" : message;
    source = source == null ? "" : source;
    Map<String, Object> map = new MapBuilder<>();
    map.put("business_id", businessId);
    map.put("error", message);
    map.put("source", source);
    if ((!hasCartId() & !TextUtils.isEmpty(model.getVerticalSearchType()))) {
      map.put("vertical_search_type", model.getVerticalSearchType());
    }
    metricsManager.log(ViewIri.PlatformOpportunityError, null, map);
  }
  
  /**
   * Starts from the model cart's fulfillment, so the model must hold a cart with fulfillment info.
   * A method of "pickup" gives AT_BUSINESS; any other value, including null, gives AT_CUSTOMER.
   */
  private FulfillmentInfo buildFulfillmentInfo()
  {
    FulfillmentInfo fulfillmentInfo = model.getCart().getFulfillmentInfo().copy();
    fulfillmentInfo.setApartmentNumber(model.getAddressId());
    fulfillmentInfo.setSpecialInstructions(model.getPlaceId());
    fulfillmentInfo.clearAddress();
    if (TextUtils.equals(model.getDeliveryMethod(), "pickup")) {
      fulfillmentInfo.setVerticalOption(FulfillmentInfo.VerticalOption.AT_BUSINESS);
    } else {
      fulfillmentInfo.setVerticalOption(FulfillmentInfo.VerticalOption.AT_CUSTOMER);
    }
    return fulfillmentInfo;
  }
  
  /**
   * Only events with request code 1061 reach the view, with their result code and data.
   */
  private void handleBusEvent(ActivityResultEvent busEvent)
  {
    if (busEvent.requestCode == 1061) {
      view.showPlatformDialog(busEvent.resultCode, busEvent.data);
    }
  }
  
  /**
   * Picks the message by exception type, falling back to the unknown-error string. Network errors
   * are shown but not logged. Every path disables submit.
   */
  private void handleError(Throwable e)
  {
    String message;
    if ((e instanceof ApiException))
    {
      message = view.getErrorMessage((ApiException)e);
    }
    else if ((e instanceof ShareWebRequest))
    {
      message = stringResolver.getString(((ShareWebRequest)e).messageKey);
    }
    else if ((e instanceof WrappedApiException))
    {
      WrappedApiException wrappedException = (WrappedApiException)e;
      // Only the ERROR_WITH_MESSAGE key is resolved; any other wrapped key shows the unknown-error
      // text.
      if (wrappedException.apiException.messageKey == ShareWebRequest.ERROR_WITH_MESSAGE) {
        message = stringResolver.getString(wrappedException.apiException.messageKey);
      } else {
        message = stringResolver.getString(R.string.unknown_error);
      }
    }
    else
    {
      message = stringResolver.getString(R.string.unknown_error);
    }
    if (!ErrorUtils.isNetworkError(e)) {
      logError(message);
    }
    view.showError(message);
    view.setSubmitEnabled(false);
  }
  
  /**
   * Submit is enabled exactly when the list has at least one entry.
   */
  private void updateSuggestionsVisibility(List<?> list)
  {
    view.setSubmitEnabled(!list.isEmpty());
  }
  
  /**
   * Keeps the id together with its kind so onDeliverySubmitted knows whether to set a place id or
   * an address id.
   */
  static final class AddressIdHolder
  {
    final OpportunityModalPresenter.AddressIdHolder.AddressType type;
    final String id;
    
    private AddressIdHolder(OpportunityModalPresenter.AddressIdHolder.AddressType addressType, String addressId)
    {
      type = addressType;
      id = addressId;
    }
    
    static enum AddressType
    {
      place_id,  address_id;
      
      private AddressType() {}
    }
  }
  
  /**
   * Carries the menu and the updated cart from the combined request into one onSuccess call.
   */
  final class MenuCartPair
  {
    final OrderingMenuData menuData;
    final CartDetails cart;
    
    MenuCartPair(OrderingMenuData menuData, CartDetails cart)
    {
      this.menuData = menuData;
      this.cart = cart;
    }
  }
}
