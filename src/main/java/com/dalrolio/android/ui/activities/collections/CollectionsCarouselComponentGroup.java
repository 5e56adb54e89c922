/*
 * Builds a collections section from a header and a carousel list, loads the collections for one of
 * four carousel types, and sends clicks to the presenter or to the registered listeners.
 * loadCollections clears the shared store, emits a loading state, shows four placeholder items,
 * then subscribes a callback chosen by carousel type. On success the callback takes the
 * collections out of the response, updates the list, header, store and error type, and completes
 * the state subject. collectionsStore is shared by the header, the click handlers and the
 * callbacks as the holder of the city name, the current list and the error type. On a
 * missing-location-permission error for FEATURED, the carousel is swapped for a location-request
 * component until the next load.
 */
package com.dalrolio.android.ui.activities.collections;

import android.text.TextUtils;

import com.dalrolio.android.analytics.iris.EventIri;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.appdata.LocationService;
import com.dalrolio.android.appdata.YNDA;
import com.dalrolio.android.appdata.webrequests.YelpException;
import com.dalrolio.android.bento.core.ComponentGroup;
import com.dalrolio.android.components.HeaderComponent;
import com.dalrolio.android.datalayer.DataRepository;
import com.dalrolio.android.data.DataSubscriber;
import com.dalrolio.android.experiments.ExperimentChecks;
import com.dalrolio.android.model.app.NearbyViewHolder;
import com.dalrolio.android.model.arch.enums.ErrorType;
import com.dalrolio.android.model.network.Collection;
import com.dalrolio.android.model.network.Location;
import com.dalrolio.android.network.FeaturedCollectionsRequest;
import com.dalrolio.android.network.UserCollectionsRequest;
import com.dalrolio.android.network.core.MetricsManager;
import com.dalrolio.android.services.ReviewSuggestionService;
import com.dalrolio.android.subjects.StateSubject;
import com.dalrolio.android.R;
import com.dalrolio.android.ui.activities.nearby.NearbyComponent;
import com.dalrolio.android.ui.activities.nearby.NearbyHeaderViewHolder;
import com.dalrolio.android.ui.activities.nearby.NearbyListener;
import com.dalrolio.android.ui.activities.nearby.ViewAllHeaderComponent;
import com.dalrolio.android.ui.bento.PlainHeader;
import com.dalrolio.android.util.ListUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Creates a component group that shows the following components to the user:
 * <ul>
 * <li>A header component</li>
 * <li>A carousal component</li>
 * </ul>
 */
public class CollectionsCarouselComponentGroup
        extends ComponentGroup
        implements CollectionsCarouselContract.View, CollectionsCarouselViewHolder.Listener, NearbyComponent,
        NearbyListener, NearbyHeaderViewHolder.NearbyHeaderListener {
    
    /**
     * Reused as the same instance when it is swapped with emptyComponent or the location request
     * component and back, so a swap never loses the list already set on it.
     */
    protected NearbyViewHolderModern carouselAdapter;
    protected HeaderComponent         headerComponent;

    /**
     * Created lazily on the first missing-location-permission error and kept after that; null
     * until then.
     */
    private HeaderComponent locationRequestComponent;

    private RequestLocationListener requestLocationListener;
    private CreateCollectionListener createCollectionListener;
    /**
     * Each load's callback completes this subject, so reload replaces it; anyone holding the
     * observable from an earlier getStateObservable call keeps the old, completed one.
     */
    private StateSubject<YNDA.State> stateSubject = StateSubject.create();

    private NearbyViewHolder collectionsStore;
    private CollectionsCarouselContract.Presenter presenter;
    private DataRepository collectionsRequestFactory;
    private ReviewSuggestionService requestQueue;
    private MetricsManager metrics;
    private LocationService locationService;
    protected CarouselType  carouselType;
    /**
     * Optional; when null, an empty list stays in the carousel instead of being replaced.
     */
    private HeaderComponent emptyComponent;
    
    public interface CreateCollectionListener {
        void onCreateCollection();
    }

    public interface RequestLocationListener {
        void onRequestLocation();
    }

    public enum CarouselType {
        NEARBY_FEATURED, FEATURED, MY_COLLECTIONS, FOLLOWING_COLLECTIONS
    }

    public CollectionsCarouselComponentGroup(NearbyViewHolder store, CollectionsCarouselContract.Presenter presenter,
                                             DataRepository collectionsRequestFactory,
                                             ReviewSuggestionService requestQueue,
                                             MetricsManager metrics,
                                             LocationService locationService,
                                             CarouselType carouselType,
                                             HeaderComponent emptyComponent) {
        super();

        this.collectionsStore = store;
        this.presenter = presenter;
        this.collectionsRequestFactory = collectionsRequestFactory;
        this.requestQueue = requestQueue;
        this.metrics = metrics;
        this.carouselType = carouselType;
        this.locationService = locationService;
        this.emptyComponent = emptyComponent;

        // Runs after every field is assigned because createHeader reads carouselType and
        // collectionsStore; a subclass override of initComponents or createHeader runs before the
        // subclass's own fields are set.
        initComponents();
    }
    
    // components
    protected void initComponents(){
        carouselAdapter = new NearbyViewHolderModern(this, carouselType);
        headerComponent = createHeader();

        addComponent(headerComponent);
        addComponent(carouselAdapter);
    }

    @Override
    public Object getItem(int position){
        // Returns the group itself for any position.
        return this;
    }

    @Override
    public void onCreateClicked(){
        if(createCollectionListener != null) {
            createCollectionListener.onCreateCollection();
        } else {
            // Clicking create with no listener set throws, so setCreateCollectionListener has to
            // be called before this header action can be used.
            throw new IllegalStateException("Create collection was clicked, but there's no listener for it!");
        }
    }
    
    @Override
    public void onEmptyActionClicked(){

    }

    @Override
    public void onShowAllClicked(){
        // Uses the city stored in collectionsStore, which setCityName and the featured callback
        // keep up to date.
        presenter.viewAllFeaturedCollections(collectionsStore.getCityName());
    }
    
    @Override
    public void onActionClicked(){
        switch(carouselType){
            case NEARBY_FEATURED:
            case FEATURED:
                presenter.openFeaturedCollections();
                break;
            case MY_COLLECTIONS:
                // Passes the store's current count, which during a load is the four placeholders.
                presenter.openMyCollections(collectionsStore.getCollections().size());
                break;
            case FOLLOWING_COLLECTIONS:
                presenter.openFollowingCollections(collectionsStore.getCollections().size());
                break;
            default:
                throw new RuntimeException("Unhandled click action for carousel type: " + carouselType);
        }
    }

    @Override
    public void onCollectionClicked(Collection collection){
        // Featured types log a click with the ids of all shown collections; the other types log an
        // open event with the collection type.
        if(isFeaturedType()){
            trackFeaturedClicked(collection);
        } else {
            trackCollectionOpened(collection);
        }
        presenter.openCollection(collection);
    }

    @Override
    public void onRequestLocationClicked(){
        if(requestLocationListener != null){
            requestLocationListener.onRequestLocation();
        } else {
            throw new IllegalStateException("Request location was clicked, but there's no listener for it!");
        }
    }

    @Override
    public void loadCollections(){
        // Undoes the swap made by showLocationRequestHeader so the new load is shown in the
        // carousel.
        if(containsComponent(locationRequestComponent)){
            removeComponent(locationRequestComponent);
            addComponent(carouselAdapter);
        }

        collectionsStore.clear();
        stateSubject.onNext(YNDA.State.LOADING);
        // placeholder items shown while the request is running
        Collection collection = new Collection();
        collection.setPlaceholder(true);

        showCollections(Arrays.asList(collection, collection, collection, collection));
        
        // There is no default case, so a type not listed here would keep the placeholders and the
        // loading state.
        switch(carouselType){
            case NEARBY_FEATURED:
            case FEATURED:
                // Featured types request offset 0 and limit 20 for the stored city; the two user
                // types make the same request and differ only in the callback that filters the
                // result.
                requestQueue.subscribe(
                        collectionsRequestFactory.getFeaturedCollections(0, 20, collectionsStore.getCityName()),
                        new FeaturedCollectionsCallback());
                break;
            case MY_COLLECTIONS:
                requestQueue.subscribe(collectionsRequestFactory.getUserCollections(true),
                               new OwnedCollectionsCallback());
                break;
            case FOLLOWING_COLLECTIONS:
                requestQueue.subscribe(collectionsRequestFactory.getUserCollections(true),
                               new NotOwnedCollectionsCallback());
                break;
        }
    }

    @Override
    public void reload(){
        // The new subject is created before loading so the loading, ready and error states of this
        // load go to it.
        stateSubject = StateSubject.create();
        collectionsRequestFactory.clearCollectionsCache();
        loadCollections();
    }

    public void setCreateCollectionListener(CreateCollectionListener listener) {
        createCollectionListener = listener;
    }

    /**
     * Writes the list to both the adapter and the store; loadCollections uses it for placeholders
     * as well as the callback for results.
     */
    public void showCollections(List<Collection> collections){
        carouselAdapter.setCollections(collections);
        collectionsStore.setCollections(collections);

        // The header is marked empty or loading when the list is empty or starts with a
        // placeholder: four placeholders give true, three real collections give false.
        if(headerComponent instanceof ViewAllHeaderComponent){
            ((ViewAllHeaderComponent) headerComponent).setEmptyOrLoading(
                    ListUtils.isEmpty(collections) || collections.get(0).isPlaceholder());
        }
        
        try{
            // Without an emptyComponent no swap happens and an empty list is simply shown in the
            // carousel.
            if(ListUtils.isEmpty(collections) && emptyComponent != null){
                removeComponent(carouselAdapter);
                addComponent(emptyComponent);
            } else if (emptyComponent != null) {
                removeComponent(emptyComponent);
                addComponent(carouselAdapter);
            }
        } catch(IllegalArgumentException ise){
        }
    }
    
    public void setCityName(String cityName){
        // Only FEATURED gets a FeaturedCollectionsHeaderComponent from createHeader, so this check
        // guards the cast below; NEARBY_FEATURED is rejected too.
        if(carouselType != CarouselType.FEATURED){
            throw new IllegalStateException("Can not set a city name to a non-featured header");
        }
        ((FeaturedCollectionsHeaderComponent)headerComponent).setCityName(cityName);
        collectionsStore.setCityName(cityName);
    }
    
    public void setRequestLocationListener(RequestLocationListener listener){
        requestLocationListener = listener;
    }

    @Override
    public rx.d<YNDA.State> getStateObservable() {
        return stateSubject;
    }

    @Override
    public NearbyComponentPriority getPriority() {
        // The same priority is returned for every carousel type.
        return NearbyComponentPriority.EXPERIMENT;
    }

    /**
     * Records the clicked id, the last known location as "latitude,longitude" when one exists, and
     * the ids of every collection in the adapter joined by commas, e.g. ids a, b and c give
     * "a,b,c".
     */
    private void trackFeaturedClicked(Collection acceptedCollection){
        Map<String, Object> trackingEventData = new HashMap<String, Object>();
        trackingEventData.put("collection_id", acceptedCollection.getId());
        android.location.Location location = locationService.getLastLocation();
        if(location != null){
            trackingEventData.put("location",
                                  Double.toString(location.getLatitude()) + "," + Double.toString(location.getLongitude()));
        }

        List<String> contexts = new ArrayList<String>();
        for(Collection collection : carouselAdapter.getCollections()){
            contexts.add(collection.getId());
        }

        trackingEventData.put("featured_collections_ids",
                              TextUtils.join(",", contexts));
        metrics.track(EventIri.CollectionFeaturedClicked, trackingEventData);
    }

    private void trackCollectionOpened(Collection acceptedCollection){
        Map<String, Object> trackingEventData = new HashMap<String, Object>();
        trackingEventData.put("collection_id", acceptedCollection.getId());
        trackingEventData.put("collection_type", acceptedCollection.getType());
        metrics.track(EventIri.CollectionsOpenCollection, trackingEventData);
    }

    private boolean isFeaturedType() {
        // NEARBY_FEATURED and FEATURED share loading, the header action, click tracking and the
        // empty-result error.
        return carouselType == CarouselType.NEARBY_FEATURED || carouselType == CarouselType.FEATURED;
    }

    /**
     * Reads the collections and the location straight from the featured response.
     */
    private class FeaturedCollectionsCallback
            extends CollectionsRequestCallback<FeaturedCollectionsRequest.Response> {
        @Override
        protected List<Collection> extractCollections(FeaturedCollectionsRequest.Response response) {
            return response.collections;
        }

        @Override
        protected Location extractLocation(FeaturedCollectionsRequest.Response response) {
            return response.location;
        }

        @Override
        public void onError(Throwable throwable) {
            // The shared handling runs first, so the store gets a generic error and the subject
            // emits ERROR and completes; only FEATURED then swaps in the location request, while
            // NEARBY_FEATURED keeps the generic error.
            super.onError(throwable);
            if (throwable instanceof YelpException) {
                YelpException exception = (YelpException) throwable;
                ErrorType error = ErrorType.getTypeFromException(exception);
                if (ErrorType.NO_LOCATION_PERMISSION == error && carouselType == CarouselType.FEATURED) {
                    showLocationRequestHeader();
                }
            }
        }
    }

    /**
     * Filters the user's collections by owner; the location is always null, so these types never
     * change the city name.
     */
    private abstract class FilteredCollectionsCallback
            extends CollectionsRequestCallback<UserCollectionsRequest.Response> {
        @Override
        protected List<Collection> extractCollections(UserCollectionsRequest.Response response) {
            return filterCollections(response);
        }

        @Override
        protected Location extractLocation(UserCollectionsRequest.Response response) {
            return getLocation(response);
        }

        protected abstract boolean shouldInclude(Collection collection, String userId);
        
        /**
         * Keeps the first ten matches in response order: of 25 collections with 12 owned by the
         * user, the owned-collections callback keeps the first 10 owned.
         */
        protected final List<Collection> filterCollections(UserCollectionsRequest.Response response){
            // The user id is read from the app session when the response arrives.
            String userId = AppData.instance().getSession().getUserId();
            
            List<Collection> collections = new ArrayList<Collection>();
            for(Collection collection : response.collections){
                if(shouldInclude(collection, userId)){
                    collections.add(collection);
                    
                    if(collections.size() == 10){
                        break;
                    }
                }
            }
            return collections;
        }

        protected Location getLocation(UserCollectionsRequest.Response response) {
            return null;
        }
    }

    /**
     * Shared result handling; each path ends by telling the store the load finished and completing
     * the subject.
     */
    private abstract class CollectionsRequestCallback<T>
            extends DataSubscriber<T> {

        @Override
        public void onError(Throwable throwable) {
            collectionsStore.setErrorType(ErrorType.GENERIC_ERROR);
            stateSubject.onNext(YNDA.State.ERROR);
            stateSubject.onCompleted();
            collectionsStore.onLoadFinished();
        }

        @Override
        public void onSuccess(T response) {
            List<Collection> collections = extractCollections(response);

            // if the response contains a location, we are changing the city name
            if ((collections.isEmpty() && isFeaturedType()) || extractLocation(response) != null) {
                // The city name changes only for FEATURED when the response has a location;
                // setCityName then updates the header and writes the store again.
                if (carouselType == CarouselType.FEATURED && extractLocation(response) != null) {
                    collectionsStore.setCityName(extractLocation(response).getCity());
                    setCityName(collectionsStore.getCityName());
                }
            }

            // An empty featured result sets NO_RESULTS and never calls showCollections, so the
            // loading placeholders stay in the list and the store; an empty user list is shown and
            // the state is READY.
            if (collections.isEmpty() && isFeaturedType()) {
                collectionsStore.setErrorType(ErrorType.NO_RESULTS);
                stateSubject.onNext(YNDA.State.ERROR);
            } else {
                showCollections(collections);
                collectionsStore.setErrorType(ErrorType.NO_ERROR);
                stateSubject.onNext(YNDA.State.READY);
            }
            collectionsStore.onLoadFinished();
            stateSubject.onCompleted();
        }

        protected abstract List<Collection> extractCollections(T response);
        
        protected abstract Location extractLocation(T response);
    }

    private class OwnedCollectionsCallback
            extends FilteredCollectionsCallback {
        
        @Override
        protected boolean shouldInclude(Collection collection, String userId){
            // Collections with no owner are left out; the rest must have the session user's id as
            // owner id.
            return collection.getOwner() != null && collection.getOwner().getId().equals(userId);
        }
    }

    private class NotOwnedCollectionsCallback
            extends FilteredCollectionsCallback {
        
        @Override
        protected boolean shouldInclude(Collection collection, String userId){
            // user doesn't own
            return collection.getOwner() != null && !collection.getOwner().getId().equals(userId);
        }
    }

    /**
     * Called once from initComponents; the NEARBY_FEATURED header depends on the experiment flag,
     * and the FEATURED header starts with the stored city name.
     */
    protected HeaderComponent createHeader() {
        HeaderComponent header;
        switch(carouselType) {
            case NEARBY_FEATURED:
                if (ExperimentChecks.featuredCollectionsViewAll.isEnabled()) {
                    header = new ViewAllHeaderComponent(
                            R.string.featured_collections,
                            R.string.view_all,
                            this);
                } else {
                    header = new PlainHeader(R.string.featured_collections);
                }
                break;
            case FEATURED:
                header = new FeaturedCollectionsHeaderComponent(collectionsStore.getCityName(), this);
                break;
            case MY_COLLECTIONS:
                header = new ViewAllHeaderComponent(
                        R.string.my_collections,
                        R.string.view_all,
                        this);
                break;
            case FOLLOWING_COLLECTIONS:
                header = new ViewAllHeaderComponent(
                        R.string.following_collections,
                        R.string.view_all,
                        this);
                break;
            default:
                throw new IllegalArgumentException("Carousel type: " + carouselType + " not handled");
        }
        return header;
    }

    private void showLocationRequestHeader() {
        // Reused across repeated errors; loadCollections swaps the carousel back before the next
        // request.
        if (locationRequestComponent == null) {
            locationRequestComponent = new LocationRequestComponent(this);
        }
        removeComponent(carouselAdapter);
        addComponent(locationRequestComponent);
    }
}
