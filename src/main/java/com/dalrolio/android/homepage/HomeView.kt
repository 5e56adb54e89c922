package com.dalrolio.android.homepage

import android.content.Context
import android.content.Intent
import androidx.fragment.app.DialogFragment
import com.dalrolio.android.appdata.PermissionGroup
import com.dalrolio.android.bento.core.Component
import com.dalrolio.android.bottommodal.BottomModalFragment
import com.dalrolio.android.educationalmodal.EducationalModal
import com.dalrolio.android.homeheader.HeaderView
import com.dalrolio.android.homestate.HomeViewState
import com.dalrolio.android.measurement.MeasurementType
import com.dalrolio.android.model.network.Collection
import com.dalrolio.android.offers.OfferViewModel
import com.dalrolio.android.subscriptions.SubscriptionManager

/** What the home's presenter asks of its screen. */
interface HomeView {
    fun getHeaderView(): HeaderView
    fun addComponent(component: Component)
    fun showLoading()
    fun onViewStateChanged(viewState: HomeViewState, triggerLoggers: Boolean)
    fun logPageView()
    fun requestPermission(permissionGroup: PermissionGroup)
    fun requestLocation()
    fun showDialogFragment(dialog: DialogFragment)
    fun trackRecyclerView(measurementType: MeasurementType)
    fun showPersonalizedHeader(isPersonalizedHeadersEnabled: Boolean)
    fun showMoreTabBadge(showTooltip: Boolean)
    fun showFloatingActionButton(shouldShowToolTips: Boolean)
    fun dismissAffinitiesPreviewModal(context: Context)
    fun openUserProfile(userId: String?)
    fun showDeferredDeeplinkToast(businessName: String?)
    fun showOfferSheet(offer: OfferViewModel)
    fun openSearchSuggest()
    fun openSearchResults(data: Intent)
    fun openWaitlistSurvey()
    fun showAddedToCollection(collection: Collection)
    fun showRemovedFromCollection(collection: Collection)
    fun showPostUnavailableToast()
    fun setToolbarDragEnabled(scrollingToolbarSnappingEnabled: Boolean)
    fun showReviewReminderSet()
    fun showSavingPreferencesDialog(dialogMessage: String)
    fun dismissSavingPreferencesDialog()
    fun showEducationalModal(educationalModal: EducationalModal, listener: BottomModalFragment.Listener)
    fun showHireFollowup(businessIdList: List<String>, subscriptionManager: SubscriptionManager)
}
