package com.dalrolio.android.homepage

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.dalrolio.android.appdata.ApplicationSettings
import com.dalrolio.android.appdata.PermissionGroup
import com.dalrolio.android.bento.core.ComponentGroup
import com.dalrolio.android.home.ui.HomeScreenFragment
import com.dalrolio.android.homestate.HomeViewState
import com.dalrolio.android.subscriptions.SubscriptionManager
import com.dalrolio.android.util.ResourceProvider
import com.dalrolio.android.utils.ActivityLauncher
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

/** Reloads the home for a pull on its list. */
class HomeRefreshListener(private val fragment: HomeScreenFragment, private val triggerLoggers: Boolean) :
    SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        fragment.presenter.reload(HomeViewState.REFRESH, triggerLoggers)
    }
}

/** While the home loads, a pull starts nothing more: the spinner just goes. */
class LoadingRefreshListener(private val fragment: HomeScreenFragment) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        fragment.swipeRefreshLayout.isRefreshing = false
    }
}

/** Loads the home again near the device's location once it may be read. */
interface LocationRefresher {
    fun refreshLocation()
}

/** The location rationale's "OK": asks for the permission. */
class LocationRationalePositiveListener(private val view: HomeView, private val requestCode: Int) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        view.requestPermission(PermissionGroup.LOCATION)
    }
}

/** The location rationale's "Cancel": the user is sent to search instead. */
class LocationRationaleNegativeListener(private val view: HomeView) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        view.openSearchSuggest()
    }
}

/** What the header's views call back: the search bar opens the search suggestions. */
class HeaderCallbacks(
    val homeView: HomeView,
    val resourceProvider: ResourceProvider,
    val subscriptionManager: SubscriptionManager
) {
    fun onSearchBarClicked() {
        homeView.openSearchSuggest()
    }
}

/** The deferred deep link the home was opened with: its business and the first segment of its path. */
data class DeferredDeeplinkData(val businessId: String?, val firstPathSegment: String?)

/** The parameters of the home's subscription manager in Koin: the lifecycle it follows. */
class SubscriptionManagerParameters(private val owner: LifecycleOwner) : () -> ParametersHolder {
    override fun invoke(): ParametersHolder = parametersOf(owner)
}

/** Whether the affinities preview modal was shown, kept in the app's settings. */
class AffinitiesRepository(private val settings: ApplicationSettings) {
    fun setPreviewModalShown(shown: Boolean) {
        settings.editor.putBoolean("affinities_preview_modal_shown", shown).apply()
    }
}

/** The affinities' entry point among the home's notifications: hidden once the user chose. */
class AffinityGroup : ComponentGroup() {
    var entryPointComponent: com.dalrolio.android.carouselcomponent.CarouselComponent? = null
}

/** The notifications at the top of the home's list, the affinities' group among them. */
class NotificationGroup : ComponentGroup() {
    val affinityGroup = AffinityGroup()
}

/** Starts the home's screens from its fragment. */
class FragmentActivityLauncher(private val fragment: Fragment) : ActivityLauncher {
    override fun getActivity(): Activity = fragment.requireActivity()

    override fun startActivity(intent: Intent) {
        fragment.startActivity(intent)
    }

    @Suppress("DEPRECATION")
    override fun startActivityForResult(intent: Intent, requestCode: Int) {
        fragment.startActivityForResult(intent, requestCode)
    }
}
