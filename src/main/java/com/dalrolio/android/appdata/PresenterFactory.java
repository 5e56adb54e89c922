package com.dalrolio.android.appdata;

import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.Lifecycle;

import com.dalrolio.android.getinline.GetInLinePresenter;
import com.dalrolio.android.getinline.GetInLinePresenterImpl;
import com.dalrolio.android.getinline.GetInLineView;
import com.dalrolio.android.model.app.CheckInConfig;
import com.dalrolio.android.model.app.NearbyParams;
import com.dalrolio.android.model.network.AddToCollectionViewModel;
import com.dalrolio.android.model.network.CollectionKey;
import com.dalrolio.android.ui.activities.bookmarks.AddToCollectionContract;
import com.dalrolio.android.ui.activities.bookmarks.AddToCollectionPresenter;
import com.dalrolio.android.ui.activities.bookmarks.deeplink.CollectionDeeplinkContract;
import com.dalrolio.android.ui.activities.bookmarks.deeplink.CollectionDeeplinkPresenter;
import com.dalrolio.android.ui.activities.checkin.CheckInContract;
import com.dalrolio.android.ui.activities.checkin.CheckInPresenter;
import com.dalrolio.android.ui.activities.nearby.NearbyContract;
import com.dalrolio.android.ui.activities.nearby.NearbyPresenter;
import com.dalrolio.android.util.ResourceProvider;
import com.dalrolio.android.viewmodels.WaitlistGetInLineViewModel;

/**
 * Creates the presenters of the app's screens with the services they use.
 */
public class PresenterFactory {
    private final AppData appData;

    public PresenterFactory(AppData appData) {
        this.appData = appData;
    }

    public NearbyContract.NearbyPresenter createNearbyPresenter(NearbyContract.NearbyView view, NearbyParams params,
            Lifecycle lifecycle, ResourceProvider resourceProvider, Context context) {
        return new NearbyPresenter(view, params, lifecycle, context, appData.getHttpClient(),
                appData.getMetricsManager());
    }

    public GetInLinePresenter createGetInLinePresenter(GetInLineView view, WaitlistGetInLineViewModel viewModel,
            ResourceProvider resourceProvider, Lifecycle lifecycle) {
        return new GetInLinePresenterImpl(view, viewModel, resourceProvider, lifecycle);
    }

    public AddToCollectionContract.Presenter createAddToCollectionPresenter(
            AddToCollectionContract.AddToCollectionView view, AddToCollectionViewModel viewModel) {
        return new AddToCollectionPresenter(view, viewModel, appData.getHttpClient());
    }

    public CheckInContract.CheckInPresenter createCheckInPresenter(CheckInContract.CheckInView view, CheckInConfig config,
            Intent intent) {
        return new CheckInPresenter(view, config, appData);
    }

    public com.dalrolio.android.ui.activities.friendcheckins.tagfriends.TagFriendsContract.TagFriendsPresenter createTagFriendsPresenter(
            com.dalrolio.android.ui.activities.friendcheckins.tagfriends.TagFriendsContract.TagFriendsView view,
            com.dalrolio.android.model.network.TagFriendsViewModel viewModel, Intent intent) {
        return new com.dalrolio.android.ui.activities.friendcheckins.tagfriends.TagFriendsPresenter(view, viewModel,
                com.dalrolio.android.ui.activities.checkin.CheckInIntents.getTaggedFriendIds(intent));
    }

    public CollectionDeeplinkContract.CollectionDeeplinkPresenter createCollectionDeeplinkPresenter(
            CollectionDeeplinkContract.CollectionDeeplinkView view, CollectionKey collectionKey) {
        return new CollectionDeeplinkPresenter(view, collectionKey, appData.getHttpClient());
    }

    public com.dalrolio.android.ui.activities.businesspage.newbizpage.BusinessPagePresenter createBusinessPagePresenter(
            com.dalrolio.android.ui.activities.businesspage.newbizpage.BusinessPageContract.BusinessPageView view,
            com.dalrolio.android.model.app.BusinessViewModel viewModel, Lifecycle lifecycle,
            com.dalrolio.android.componenthost.ComponentHost componentHost,
            com.dalrolio.android.util.ConfigurationProvider configurationProvider,
            io.reactivex.rxjava3.core.Observable<com.dalrolio.android.utils.ActivityLauncher.ActivityResult> activityResults,
            com.dalrolio.android.util.timer.Timer timer,
            com.dalrolio.android.ui.panels.businesspage.BusinessPagePanels panels, android.app.Activity activity,
            ResourceProvider resourceProvider, com.dalrolio.android.lifecycle.LifecycleManager lifecycleManager) {
        return new com.dalrolio.android.ui.activities.businesspage.newbizpage.BusinessPagePresenter(view, viewModel,
                lifecycle, componentHost, configurationProvider, activityResults, timer, panels, activity,
                resourceProvider, lifecycleManager);
    }

    // rewards: the rewards interstitial
    public com.dalrolio.android.rewardsinterstitial.RewardsInterstitialPresenter createRewardsInterstitialPresenter(
            com.dalrolio.android.rewardsinterstitial.RewardsInterstitialView view,
            com.dalrolio.android.rewardsviewmodels.RewardsInterstitialViewModel viewModel,
            io.reactivex.rxjava3.core.Flowable<com.dalrolio.android.utils.ActivityLauncher.ActivityResult> activityResults) {
        return new com.dalrolio.android.ui.activities.rewards.interstitial.RewardsInterstitialPresenterImpl(view,
                viewModel, activityResults, appData.getMetricsManager());
    }

    // rewards: the rewards web view
    public com.dalrolio.android.rewardswebview.RewardsWebViewPresenter createRewardsWebViewPresenter(
            com.dalrolio.android.rewardswebview.RewardsWebViewView view,
            com.dalrolio.android.webviewmodels.RewardsWebViewViewModel viewModel,
            com.dalrolio.android.utils.ActivityLauncher activityLauncher, Lifecycle lifecycle,
            ResourceProvider resourceProvider, com.dalrolio.android.support.YelpActivity activity) {
        return new com.dalrolio.android.rewardswebview.RewardsWebViewPresenterImpl(view, viewModel, activityLauncher,
                lifecycle, resourceProvider, activity, appData);
    }

    // the user's collections screen
    public com.dalrolio.android.ui.activities.collections.CollectionsContract.CollectionsPresenter createPresenter(
            com.dalrolio.android.ui.activities.collections.CollectionsContract.CollectionsView view,
            com.dalrolio.android.model.collections.app.CollectionsParams params, Lifecycle lifecycle, Context context,
            ResourceProvider resourceProvider) {
        return new com.dalrolio.android.ui.activities.collections.CollectionsViewPresenter(view, params, context,
                appData.getHttpClient());
    }

    // a collection's details screen, its list and its map
    public com.dalrolio.android.ui.activities.collections.details.CollectionDetailsContract.CollectionDetailsPresenter
            createCollectionDetailsPresenter(
            com.dalrolio.android.ui.activities.collections.details.CollectionDetailsContract.CollectionDetailsView view,
            com.dalrolio.android.model.network.CollectionDetailsViewModel model) {
        return new com.dalrolio.android.ui.activities.collections.details.CollectionDetailsScreenPresenter(view, model,
                appData, appData.getHttpClient(), appData.getLoginManager());
    }

    public com.dalrolio.android.ui.activities.collections.details.list.CollectionDetailsListContract.Presenter
            createCollectionDetailsListPresenter(com.dalrolio.android.subscriptions.SubscriptionManager subscriptionManager,
            com.dalrolio.android.ui.activities.collections.details.list.CollectionDetailsListContract.View view,
            com.dalrolio.android.model.network.CollectionDetailsViewModel model) {
        return new com.dalrolio.android.ui.activities.collections.details.list.CollectionDetailsListPresenter(view, model,
                appData.getHttpClient(), appData.getLoginManager());
    }

    public com.dalrolio.android.ui.activities.collections.details.map.CollectionDetailsMapContract.CollectionDetailsMapPresenter
            createCollectionDetailsMapPresenter(
            com.dalrolio.android.ui.activities.collections.details.CollectionDetailsContract.CollectionDetailsPresenter detailsPresenter,
            com.dalrolio.android.ui.activities.collections.details.map.CollectionDetailsMapContract.CollectionDetailsMapView view,
            com.dalrolio.android.model.network.CollectionDetailsViewModel model) {
        return new com.dalrolio.android.ui.activities.collections.details.map.CollectionMapPresenter(detailsPresenter,
                view, model, appData.getHttpClient());
    }

    // questions and answers of a business
    public com.dalrolio.android.ui.activities.businesspage.questions.view.list.QuestionsContract.QuestionsPresenter
            createQuestionsPresenter(
            com.dalrolio.android.ui.activities.businesspage.questions.view.list.QuestionsContract.QuestionsView view,
            com.dalrolio.android.model.app.QuestionsPageState pageState) {
        return new com.dalrolio.android.ui.activities.businesspage.questions.view.list.QuestionsPresenter(view,
                pageState);
    }

    public com.dalrolio.android.ui.activities.businesspage.questions.ask.AskQuestionContract.Presenter
            createAskQuestionPresenter(
            com.dalrolio.android.ui.activities.businesspage.questions.ask.AskQuestionContract.View view,
            com.dalrolio.android.model.app.QuestionEditState state) {
        return new com.dalrolio.android.ui.activities.businesspage.questions.ask.AskQuestionPresenter(view, state);
    }

    // question links and answering a question
    public com.dalrolio.android.ui.activities.businesspage.questions.view.deeplink.QuestionOrAnswerDeeplinkContract.DeeplinkPresenter
            createDeeplinkPresenter(
            com.dalrolio.android.ui.activities.businesspage.questions.view.deeplink.QuestionOrAnswerDeeplinkContract.DeeplinkView view,
            com.dalrolio.android.model.app.QuestionOrAnswerDeeplink deeplink) {
        return new com.dalrolio.android.ui.activities.businesspage.questions.view.deeplink.QuestionOrAnswerDeeplinkPresenter(
                view, deeplink);
    }

    public com.dalrolio.android.ui.activities.businesspage.questions.answer.AnswerQuestionContract.Presenter
            createAnswerQuestionPresenter(
            com.dalrolio.android.ui.activities.businesspage.questions.answer.AnswerQuestionContract.AnswerQuestionView view,
            com.dalrolio.android.model.app.AnswerQuestionViewModel viewModel) {
        return new com.dalrolio.android.ui.activities.businesspage.questions.answer.AnswerQuestionPresenter(view, viewModel);
    }

    // a question's details
    public com.dalrolio.android.ui.activities.businesspage.questions.view.details.AnswersContract.ActionListener
            createAnswersPresenter(
            com.dalrolio.android.ui.activities.businesspage.questions.view.details.AnswersContract.AnswersView view,
            com.dalrolio.android.model.app.QuestionDetailsParams params) {
        return new com.dalrolio.android.ui.activities.businesspage.questions.view.details.AnswersPresenter(view, params);
    }

    // an answer's details
    public com.dalrolio.android.ui.activities.businesspage.questions.view.answer.AnswerContract.Presenter
            createAnswerPresenter(
            com.dalrolio.android.ui.activities.businesspage.questions.view.answer.AnswerContract.View view,
            com.dalrolio.android.model.app.AnswerDetails answerDetails) {
        return new com.dalrolio.android.ui.activities.businesspage.questions.view.answer.AnswerPresenter(view, answerDetails);
    }

    // ordering: a placed order's details
    public com.dalrolio.android.ui.activities.platform.postorder.orderdetails.OrderDetailsContract.Presenter
            createOrderDetailsPresenter(
            com.dalrolio.android.ui.activities.platform.postorder.orderdetails.OrderDetailsContract.View view,
            com.dalrolio.android.model.ordering.app.OrderDetailsDataStore dataStore, Lifecycle lifecycle,
            ResourceProvider resourceProvider,
            com.dalrolio.android.ui.activities.platform.postorder.orderdetails.OrderDetailsRouter router) {
        return new com.dalrolio.android.ui.activities.platform.postorder.orderdetails.OrderDetailsPresenterImpl(view,
                dataStore, lifecycle, resourceProvider, router, appData.getHttpClient());
    }

    public com.dalrolio.android.placeinline.PlaceInLinePresenter createPlaceInLinePresenter(
            com.dalrolio.android.placeinline.PlaceInLineViewContract view,
            com.dalrolio.android.model.reservations.network.PlaceInLineViewModel viewModel, Lifecycle lifecycle,
            Context context, ResourceProvider resourceProvider) {
        return new com.dalrolio.android.placeinline.PlaceInLinePresenter(view, viewModel, lifecycle,
                appData.getDataRepository(), new com.dalrolio.android.waitlist.placeinline.PlaceInLineBunsenCoordinator(
                        org.koin.java.KoinJavaComponent.get(com.dalrolio.bunsen.Bunsen.class), viewModel.getReservationId()));
    }

    // the country dialing code list
    public com.dalrolio.android.ui.activities.countrydialingcode.CountryListPresenter createPresenter(
            com.dalrolio.android.ui.activities.countrydialingcode.CountryListView view,
            com.dalrolio.android.serializable.CountryDialingCodeListViewModel model) {
        return new com.dalrolio.android.ui.activities.countrydialingcode.CountryListPresenter(view, model);
    }

    // a check-in's comment thread
    public com.dalrolio.android.ui.activities.friendcheckins.comments.CheckInCommentContract.CheckInCommentPresenter
            createCheckInCommentPresenter(
            com.dalrolio.android.ui.activities.friendcheckins.comments.CheckInCommentContract.CheckInCommentView view,
            com.dalrolio.android.serializable.CommentOnCheckInViewModel viewModel) {
        return new com.dalrolio.android.ui.activities.friendcheckins.comments.CheckInCommentPresenter(view, viewModel,
                appData.getHttpClient(), appData.getLoginManager());
    }

    public com.dalrolio.android.ui.activities.platform.postorder.OrderTrackingContract.Presenter createOrderTrackingPresenter(
            com.dalrolio.android.ui.activities.platform.postorder.OrderTrackingContract.View view,
            com.dalrolio.android.model.ordering.app.OrderTrackingDataStore dataStore, Lifecycle lifecycle,
            ResourceProvider resourceProvider,
            com.dalrolio.android.ui.activities.platform.postorder.OrderTrackingRouterImpl router) {
        return new com.dalrolio.android.ui.activities.platform.postorder.OrderTrackingPresenterImpl(view, dataStore,
                lifecycle, resourceProvider, router, appData.getHttpClient());
    }

    // the screen shown once a review is posted
    public com.dalrolio.android.reviewcomplete.ReviewCompletePresenter createReviewCompletePresenter(Lifecycle lifecycle,
            com.dalrolio.android.reviewcomplete.ReviewCompleteView view,
            com.dalrolio.android.utils.ActivityLauncher activityLauncher,
            com.dalrolio.android.viewmodels.ReviewCompleteViewModel viewModel,
            androidx.navigation.NavController navController) {
        return new com.dalrolio.android.reviewcomplete.ReviewCompletePresenterImpl(lifecycle, view, activityLauncher,
                viewModel, navController);
    }

    // the user's order history
    public com.dalrolio.android.orderhistory.OrderHistoryPresenter create(
            com.dalrolio.android.orderhistory.OrderHistoryView view,
            com.dalrolio.android.datastore.FoodOrderHistoryDataStore dataStore, Lifecycle lifecycle,
            com.dalrolio.android.orderhistory.OrderHistoryPresenterListener listener, ResourceProvider resourceProvider) {
        return new com.dalrolio.android.orderhistory.OrderHistoryPresenter(view, dataStore, lifecycle, listener,
                resourceProvider, appData.getHttpClient());
    }

    // a business's click-to-call sheet
    public com.dalrolio.android.ui.activities.platform.click_to_call.ClickToCallContract.Presenter
            createClickToCallPresenter(
            com.dalrolio.android.ui.activities.platform.click_to_call.ClickToCallContract.View view,
            com.dalrolio.android.model.app.ClickToCallViewModel viewModel,
            com.dalrolio.android.ui.activities.platform.click_to_call.ClickToCallRouter router) {
        return new com.dalrolio.android.ui.activities.platform.click_to_call.ClickToCallPresenter(view, viewModel, router);
    }

    /** Holds a screen's subscriptions until its lifecycle is destroyed. */
    public com.dalrolio.android.subscriptions.SubscriptionManager getSubscriptionManager(Lifecycle lifecycle) {
        final com.dalrolio.android.subscriptions.SubscriptionManager manager =
                new com.dalrolio.android.subscriptions.SubscriptionManager();
        lifecycle.addObserver((androidx.lifecycle.LifecycleEventObserver) (owner, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) {
                manager.clear();
            }
        });
        return manager;
    }

    // a business's service offerings
    public com.dalrolio.android.ui.activities.businesspage.serviceofferings.ServiceOfferingsContract.Presenter
            newServiceOfferingsPresenter(
            com.dalrolio.android.ui.activities.businesspage.serviceofferings.ServiceOfferingsContract.View view,
            com.dalrolio.android.model.app.BusinessPageRequestState state) {
        return new com.dalrolio.android.ui.activities.businesspage.serviceofferings.ServiceOfferingsPresenter(view,
                state, appData.getDataRepository());
    }

    // the movies a theater shows
    public com.dalrolio.android.ui.activities.businesspage.movies.mvp.MoviesPresenter createMoviesPresenter(
            com.dalrolio.android.ui.activities.businesspage.movies.mvp.MoviesView view,
            com.dalrolio.android.serializable.MoviesViewModel viewModel,
            com.dalrolio.android.datalayer.DataRepository dataRepository) {
        return new com.dalrolio.android.ui.activities.businesspage.movies.mvp.MoviesPresenter(view, viewModel,
                dataRepository);
    }

    // deleting a review and a review's voters
    public com.dalrolio.android.reviewdelete.ReviewDeletePresenter createReviewDeletePresenter(
            com.dalrolio.android.reviewdelete.ReviewDeleteView view,
            com.dalrolio.android.model.app.ReviewDeleteViewModel viewModel) {
        return new com.dalrolio.android.reviewdelete.ReviewDeletePresenterImpl(view, viewModel,
                appData.getDataRepository(), appData.getMetricsManager(), appData.dependencyProvider);
    }

    public com.dalrolio.android.reviewfeedback.ReviewFeedbackPresenter createReviewFeedbackPresenter(
            com.dalrolio.android.reviewfeedback.ReviewFeedbackView view,
            com.dalrolio.android.model.app.ReviewFeedbackViewModel viewModel) {
        return new com.dalrolio.android.reviewfeedback.ReviewFeedbackPresenterImpl(view, viewModel,
                appData.getDataRepository(), appData.getMetricsManager(), appData.dependencyProvider);
    }

    public com.dalrolio.android.neighbors.NeighborsPresenter createNeighborsPresenter(
            com.dalrolio.android.neighbors.NeighborsView view, com.dalrolio.android.neighborsmodel.PublicNeighbors neighbors) {
        return new com.dalrolio.android.neighbors.NeighborsPresenter(view, neighbors, appData.hoodzRepository);
    }

    // a moment, opened by its link
    public com.dalrolio.android.moment.MomentPresenter createMomentPresenter(com.dalrolio.android.moment.MomentView view,
            com.dalrolio.android.momentmodel.MomentRequest request, androidx.lifecycle.LifecycleOwner owner) {
        return new com.dalrolio.android.moment.MomentPresenterImpl(view, request, appData.getDataRepository(),
                getSubscriptionManager(owner.getLifecycle()));
    }

    // rewards: the pitch after a check-in
    public com.dalrolio.android.rewardspostcheckinpitch.RewardsPostCheckinPitchPresenter createRewardsPostCheckinPitchPresenter(
            com.dalrolio.android.rewardspostcheckinpitch.RewardsPostCheckinPitchView view,
            com.dalrolio.android.rewardsviewmodels.RewardsPostCheckinPitchViewModel viewModel,
            com.dalrolio.android.support.YelpActivity activity,
            com.dalrolio.android.subscriptions.SubscriptionManager subscriptionManager) {
        return new com.dalrolio.android.rewardspostcheckinpitch.RewardsPostCheckinPitchPresenterImpl(view, viewModel,
                activity, activity.getActivityResultFlowable(), subscriptionManager, appData.getMetricsManager());
    }

    // rewards: the cash-back details of a business's offer
    public com.dalrolio.android.rewardsctadetails.RewardsCtaDetailsPresenterContract createCtaDetailsPresenter(
            com.dalrolio.android.rewardsctadetails.RewardsCtaDetailsView view,
            com.dalrolio.android.model.app.RewardsCtaDetailsViewModel viewModel,
            com.dalrolio.android.support.YelpActivity activity, Lifecycle lifecycle, java.util.Locale locale) {
        return new com.dalrolio.android.rewardsctadetails.RewardsCtaDetailsPresenter(view, viewModel, activity,
                activity.getActivityResultFlowable());
    }

    // the user's unconfirmed visits
    public com.dalrolio.android.ui.activities.feed.unconfirmedvisit.UnconfirmedVisitContract.Presenter
            createUnconfirmedVisitPresenter(
            com.dalrolio.android.ui.activities.feed.unconfirmedvisit.UnconfirmedVisitContract.View view,
            com.dalrolio.android.visits.UnconfirmedVisitsViewModel viewModel) {
        return new com.dalrolio.android.ui.activities.feed.unconfirmedvisit.UnconfirmedVisitPresenter(view, viewModel);
    }

    // the neighborhood onboarding sheets
    public com.dalrolio.android.hoodzonboarding.HoodzOnboardingPresenter createOnboardingPresenter(
            com.dalrolio.android.hoodzcontract.OnboardingView view, com.dalrolio.android.hoodzmodel.HoodzStatus status,
            android.content.Context context, androidx.lifecycle.Lifecycle lifecycle) {
        return new com.dalrolio.android.hoodzonboarding.HoodzOnboardingPresenter(view, status, context, lifecycle,
                appData.getDataRepository(), appData.getMetricsManager());
    }

    // the business's more info page
    public com.dalrolio.android.ui.activities.businesspage.MoreInfoPageContract.Presenter newMoreInfoPagePresenter(
            com.dalrolio.android.ui.activities.businesspage.MoreInfoPageContract.View view,
            com.dalrolio.android.model.app.MoreInfoPageViewModel viewModel, androidx.lifecycle.Lifecycle lifecycle,
            android.content.Context context) {
        return new com.dalrolio.android.ui.activities.businesspage.MoreInfoPagePresenter(view, viewModel, lifecycle,
                context, appData.getDataRepository());
    }

    // a moment shared: its photo, link and the apps it goes to
    public com.dalrolio.android.ui.activities.moments.share.moment.MomentSharePresenter createMomentSharePresenter(
            com.dalrolio.android.ui.activities.moments.share.moment.MomentShareView view,
            com.dalrolio.android.serializable.MomentShareViewModel viewModel) {
        return new com.dalrolio.android.ui.activities.moments.share.moment.MomentSharePresenter(view, viewModel,
                appData.getDataRepository(), getSubscriptionManager(((androidx.lifecycle.LifecycleOwner) view).getLifecycle()));
    }

    // the moment a check-in made, shared
    public com.dalrolio.android.ui.activities.moments.share.checkin.CheckinMomentSharePresenter
            createCheckinMomentSharePresenter(
            com.dalrolio.android.ui.activities.moments.share.checkin.CheckinMomentShareView view,
            com.dalrolio.android.model.network.CheckinMomentShareViewModel viewModel) {
        return new com.dalrolio.android.ui.activities.moments.share.checkin.CheckinMomentSharePresenter(view, viewModel,
                appData.getDataRepository(), getSubscriptionManager(((androidx.lifecycle.LifecycleOwner) view).getLifecycle()));
    }

    // the ordering address picker
    public com.dalrolio.android.ui.activities.platform.common.AddressPickerContract.AddressPickerPresenter
            createAddressPickerPresenter(
            com.dalrolio.android.ui.activities.platform.common.AddressPickerContract.AddressPickerView view,
            com.dalrolio.android.model.app.AddressPickerState state, ResourceProvider resourceProvider,
            androidx.fragment.app.FragmentManager fragmentManager) {
        return new com.dalrolio.android.ui.activities.platform.common.AddressPickerPresenterImpl(view, state,
                appData.getDataRepository(), appData.dependencyProvider);
    }

    // rewards: the pitch after an order
    public com.dalrolio.android.rewardsposttransactionpitch.RewardsPostTransactionPitchPresenter createRewardsPostTransactionPitchPresenter(
            com.dalrolio.android.rewardsposttransactionpitch.RewardsPostTransactionPitchView view,
            com.dalrolio.android.rewardsviewmodels.RewardsPostTransactionPitchOnePageViewModel viewModel,
            androidx.lifecycle.Lifecycle lifecycle, com.dalrolio.android.util.ResourceProvider resourceProvider,
            io.reactivex.rxjava3.core.Flowable<com.dalrolio.android.utils.ActivityLauncher.ActivityResult> activityResults) {
        return new com.dalrolio.android.ui.activities.rewards.posttransactionpitch.RewardsPostTransactionPitchPresenterImpl(
                view, viewModel, lifecycle, resourceProvider);
    }

    // the food tab: delivery and takeout near the user's address
    public com.dalrolio.android.ui.activities.platform.foodtab.FoodTabContract.Presenter createFoodTabPresenter(
            com.dalrolio.android.ui.activities.platform.foodtab.FoodTabContract.View2 view,
            com.dalrolio.android.model.app.FoodTabState state, ResourceProvider resourceProvider,
            androidx.lifecycle.LifecycleOwner owner) {
        return new com.dalrolio.android.ui.activities.platform.foodtab.FoodTabPresenter(view, state, resourceProvider,
                appData.getDataRepository(), getSubscriptionManager(owner.getLifecycle()));
    }

    // ordering: the opportunity modal's address and message tabs
    public com.dalrolio.android.ui.activities.platform.ordering.food.opportunitymodal.OpportunityModalContract.OpportunityModalPresenterContract createPresenter(
            com.dalrolio.android.ui.activities.platform.ordering.food.opportunitymodal.OpportunityModalContract.OpportunityModalView view,
            com.dalrolio.android.model.app.OpportunityArgs args, androidx.lifecycle.Lifecycle lifecycle,
            ResourceProvider resourceProvider) {
        return new com.dalrolio.android.ui.activities.platform.ordering.food.opportunitymodal.OpportunityModalPresenterImpl(
                view, args, resourceProvider, appData.getDataRepository(), appData.dependencyProvider);
    }

    // the search of the user's bookmarks a collection's add opens
    public com.dalrolio.android.ui.activities.collections.search.BookmarksSearchContract.BookmarksSearchPresenter
            createBookmarksSearchPresenter(
            com.dalrolio.android.ui.activities.collections.search.BookmarksSearchContract.BookmarksSearchView view,
            com.dalrolio.android.bookmarks.BookmarksSortRequest request, Lifecycle lifecycle,
            com.dalrolio.android.model.network.Collection collection) {
        return new com.dalrolio.android.ui.activities.collections.search.BookmarksSearchPresenterImpl(view, request,
                appData.settings(), collection, appData.getHttpClient());
    }

    // the map of the businesses near an unconfirmed visit
    public com.dalrolio.android.ui.activities.feed.unconfirmedvisit.UnconfirmedVisitNearbyContract.Presenter
            createNearbyVisitPresenter(
            com.dalrolio.android.ui.activities.feed.unconfirmedvisit.UnconfirmedVisitNearbyContract.View view,
            com.dalrolio.android.visits.NearbyVisitViewModel viewModel) {
        return new com.dalrolio.android.ui.activities.feed.unconfirmedvisit.UnconfirmedVisitNearbyPresenter(view, viewModel);
    }

    // a moment composed at a business: background, selfie and the business's sticker, then posted
    public com.dalrolio.android.ui.activities.moments.compose.MomentComposePresenter createMomentComposePresenter(
            com.dalrolio.android.ui.activities.moments.compose.MomentComposeView view,
            com.dalrolio.android.model.network.MomentComposeViewModel viewModel) {
        return new com.dalrolio.android.ui.activities.moments.compose.MomentComposePresenter(view, viewModel,
                appData.getDataRepository(), getSubscriptionManager(((androidx.lifecycle.LifecycleOwner) view).getLifecycle()));
    }

    // the signed-in user, as the sheets that need its id read it
    public com.dalrolio.android.user.UserPresenter userPresenter() {
        return new com.dalrolio.android.user.UserPresenter(appData.getLoginManager());
    }

    // the profile tab a signed-out user sees
    public com.dalrolio.android.ui.activities.profile.loggedout.UserProfileLoggedOutContract.UserProfileLoggedOutPresenter
            newUserProfileLoggedOutPresenter(Context context,
            com.dalrolio.android.ui.activities.profile.loggedout.UserProfileLoggedOutContract.UserProfileLoggedOutView view) {
        return new com.dalrolio.android.ui.activities.profile.loggedout.UserProfileLoggedOutPresenter(context, view);
    }

    public com.dalrolio.android.ui.activities.user.claimaccount.ClaimAccountContract.Presenter getClaimAccountPresenter(
            com.dalrolio.android.ui.activities.user.claimaccount.ClaimAccountContract.ClaimView view,
            com.dalrolio.android.model.network.ClaimAccountViewModel viewModel) {
        return new com.dalrolio.android.ui.activities.user.claimaccount.ClaimGuestAccountPresenter(view, viewModel);
    }

    // a user's badge grid
    public com.dalrolio.android.badgelist.BadgesPresenter createBadgesPresenter(
            com.dalrolio.android.badgelist.BadgesView view, com.dalrolio.android.serializable.BadgesViewModel viewModel) {
        return new com.dalrolio.android.badgelist.BadgesPresenterImpl(view, viewModel, appData.getLoginManager(),
                appData.getHttpClient());
    }

    public com.dalrolio.android.ui.activities.bookmarks.BookmarksContract.BookmarksPresenter createBookmarksPresenter(
            com.dalrolio.android.ui.activities.bookmarks.BookmarksContract.BookmarksView view,
            com.dalrolio.android.model.bookmarks.app.BookmarksParams params) {
        return new com.dalrolio.android.ui.activities.bookmarks.BookmarksScreenPresenter(view, params, appData.settings());
    }

    public com.dalrolio.android.ui.activities.bookmarks.BookmarksListContract.Presenter createBookmarksListPresenter(
            com.dalrolio.android.ui.activities.bookmarks.BookmarksContract.BookmarksPresenter parent,
            com.dalrolio.android.ui.activities.bookmarks.BookmarksListContract.View view,
            com.dalrolio.android.model.bookmarks.app.BookmarksParams params) {
        return new com.dalrolio.android.ui.activities.bookmarks.BookmarksListPresenter(parent, view, params,
                appData.settings(), appData.getHttpClient());
    }

    public com.dalrolio.android.ui.activities.bookmarks.BookmarksMapContract.MapPresenter createBookmarksMapPresenter(
            com.dalrolio.android.ui.activities.bookmarks.BookmarksContract.BookmarksPresenter parent,
            com.dalrolio.android.ui.activities.bookmarks.BookmarksMapContract.MapView view,
            com.dalrolio.android.model.bookmarks.app.BookmarksParams params) {
        return new com.dalrolio.android.ui.activities.bookmarks.BookmarksMapPresenter(parent, view, params);
    }

    public AddToCollectionContract.AddToCollectionPresenter createAddToCollectionPresenter(
            AddToCollectionContract.BookmarkPickerView view, AddToCollectionViewModel viewModel) {
        return new com.dalrolio.android.ui.activities.bookmarks.BookmarkPickerPresenter(view, viewModel,
                appData.settings());
    }

    // the signed-in user's followers
    public com.dalrolio.android.followers.FollowersPresenter followersPresenter(
            com.dalrolio.android.followers.FollowersView view, com.dalrolio.android.model.app.FollowersViewModel viewModel) {
        return new com.dalrolio.android.followers.FollowersPresenterImpl(view, viewModel, appData.getDataRepository(),
                appData.dependencyProvider);
    }

    public com.dalrolio.android.ui.activities.addphoto.caption.CaptionContract.CaptionPresenter createCaptionPresenter(
            com.dalrolio.android.ui.activities.addphoto.caption.CaptionContract.CaptionView view,
            com.dalrolio.android.ui.activities.addphoto.caption.CaptionPhotoMetadata metadata,
            com.dalrolio.android.ui.activities.addphoto.MediaCaptionContract.MediaView mediaView) {
        return new com.dalrolio.android.ui.activities.addphoto.caption.CaptionPresenter(view, metadata, mediaView);
    }

    public com.dalrolio.android.ui.activities.moments.MomentsCarouselContract.CarouselPresenter createCarouselPresenter(
            com.dalrolio.android.ui.activities.moments.MomentsCarouselContract.CarouselView view,
            com.dalrolio.android.serializable.MomentsCarouselViewModel viewModel) {
        return new com.dalrolio.android.ui.activities.moments.MomentsCarouselPresenter(view, viewModel);
    }

    // the refer-a-friend screen
    public com.dalrolio.android.referrals.ReferralsPresenter createReferralsPresenter(
            com.dalrolio.android.referrals.ReferralsView view,
            com.dalrolio.android.model.network.CouponReferralsViewModel viewModel) {
        return new com.dalrolio.android.referrals.ReferralsPresenterImpl(view, viewModel, appData.getHttpClient(),
                new ResourceProvider.FromContext(appData));
    }

    // the Instagram story sheet of a business
    public com.dalrolio.android.instagramshare.InstagramSharePresenter createInstagramSharePresenter(
            com.dalrolio.android.instagramshare.InstagramShareView view,
            com.dalrolio.android.sharing.InstagramShareParams params, Context context) {
        return new com.dalrolio.android.instagramshare.InstagramSharePresenterImpl(view, params);
    }

    // one question of the sentiment survey, whose screen hosts it
    public com.dalrolio.android.sentimentsurvey.SurveyQuestionPresenter createSentimentSurveyPresenter(
            com.dalrolio.android.ui.activities.sentimentsurvey.SentimentSurveyQuestionFragment view,
            com.dalrolio.android.model.sentimentsurvey.app.SentimentSurveyViewModel viewModel) {
        return new com.dalrolio.android.sentimentsurvey.SurveyQuestionPresenter(view,
                (com.dalrolio.android.sentimentsurvey.SentimentSurveyView) view.getActivity(), viewModel,
                appData.getEventBus(), appData.getHttpClient());
    }

    // the claim's primary business phone and its update
    public com.dalrolio.android.ui.activities.bizclaim.phone.PrimaryPhoneContract.PrimaryPhonePresenter createPrimaryPhonePresenter(
            com.dalrolio.android.ui.activities.bizclaim.phone.PrimaryPhoneContract.PrimaryPhoneView view,
            com.dalrolio.android.model.app.PrimaryPhoneParams params) {
        return new com.dalrolio.android.ui.activities.bizclaim.phone.PrimaryPhonePresenter(view, params);
    }

    public com.dalrolio.android.ui.activities.bizclaim.phone.UpdatePhoneContract.UpdatePhonePresenter createUpdatePhonePresenter(
            com.dalrolio.android.ui.activities.bizclaim.phone.UpdatePhoneContract.UpdatePhoneView view,
            com.dalrolio.android.model.app.UpdatePhoneParams params) {
        return new com.dalrolio.android.ui.activities.bizclaim.phone.UpdatePhonePresenter(view, params);
    }
}
