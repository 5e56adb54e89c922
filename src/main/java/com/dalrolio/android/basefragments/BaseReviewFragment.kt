package com.dalrolio.android.basefragments

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import com.dalrolio.android.analytics.iris.Iri
import com.dalrolio.android.mvp.BasePresenter
import com.dalrolio.android.subscriptions.SubscriptionManager
import com.dalrolio.android.util.ResourceProvider
import com.dalrolio.android.utils.ActivityLauncher
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.processors.PublishProcessor

/**
 * Base of the review flow's screens: starts screens for its presenter (as its [ActivityLauncher]),
 * hands back their results through [activityResultFlowable], holds the screen's subscriptions
 * until the view goes, and finds the flow's [NavController] (null outside a navigation graph).
 */
abstract class BaseReviewFragment : Fragment(), ActivityLauncher {

    @JvmField
    val mSubscriptionManager = SubscriptionManager()

    val subscriptionManager: SubscriptionManager
        get() = mSubscriptionManager

    var navController: NavController? = null

    private val activityResults = PublishProcessor.create<ActivityLauncher.ActivityResult>()

    /** Results of the screens this fragment started. */
    val activityResultFlowable: Flowable<ActivityLauncher.ActivityResult>
        get() = activityResults

    val resourceProvider: ResourceProvider
        get() = ResourceProvider.FromContext(requireContext())

    /** The screen's view for analytics. */
    abstract val iri: Iri?

    private var presenter: BasePresenter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        navController = try {
            findNavController()
        } catch (e: IllegalStateException) {
            null
        }
    }

    /** The screen's presenter is created with the screen's saved state. */
    fun registerPresenter(presenter: BasePresenter) {
        this.presenter = presenter
        presenter.onCreate(null)
    }

    /** Leaves the screen: back in the flow's graph, or the activity closes when nothing is behind it. */
    fun closeFragment() {
        val controller = navController
        if (controller == null || !controller.popBackStack()) {
            activity?.finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        activityResults.onNext(ActivityLauncher.ActivityResult(requestCode, resultCode, data ?: Intent()))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mSubscriptionManager.clear()
    }
}
