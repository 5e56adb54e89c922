/*
 * Shows a user's profile details as components in a RecyclerView, driven by an MVI presenter. The
 * presenter emits states, and each method annotated with OnViewState reacts to one state class.
 * These handlers swap the loading panel and the list, add, remove or clear components, set the
 * title, or open other screens, dialogs and the media uploader. Events go back to the presenter
 * through sendEvent, such as the error panel's retry. componentController is created in onCreate,
 * so no component state may arrive before it.
 */
package com.dalrolio.android.profile.ui.moreaboutuser

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dalrolio.android.R
import com.dalrolio.android.addphoto.AddPhotoDialogFragment
import com.dalrolio.android.addphoto.AddPhotoSelectionHandler
import com.dalrolio.android.analytics.iris.Iri
import com.dalrolio.android.appdata.AppData
import com.dalrolio.android.appdata.AppData as AppDataBase
import com.dalrolio.android.bento.components.GeneralErrorPanelComponent
import com.dalrolio.android.bento.core.ComponentController
import com.dalrolio.android.componentstates.AddComponentState
import com.dalrolio.android.componentstates.RemoveComponentState
import com.dalrolio.android.dependencies.resolveDependency
import com.dalrolio.android.ui.dialogs.YelpProgressDialogFragment
import com.dalrolio.android.intents.IntentFactory
import com.dalrolio.android.model.mediaupload.enums.MediaUploadMode
import com.dalrolio.android.model.network.User
import com.dalrolio.android.states.CommonViewState
import com.dalrolio.android.states.StateHandler as OnViewState
import com.dalrolio.android.presenters.CoreComponentMviPresenter
import com.dalrolio.android.routers.MediaUploadRouter
import com.dalrolio.android.support.automvi.view.YelpMviActivity
import com.dalrolio.android.support.loadingpanel.LoadingPanel
import com.dalrolio.android.ui.activities.mediagrid.ActivityUserMediaGrid
import com.dalrolio.android.userdata.UserDataRepository
import com.dalrolio.android.usermedia.UserMediaRequestParams
import org.koin.core.component.KoinComponent

class ActivityMoreAboutUser : YelpMviActivity<MoreAboutUserEvent, MoreAboutUserState>(), KoinComponent {

    private val loadingPanelView = bindView(R.id.loading_panel)
    private val recyclerView = bindView(R.id.recyclerView)
    /**
     * Set in onCreate; a component state handled before that would throw, because the lateinit
     * field would not be initialized.
     */
    lateinit var componentController: ComponentController
    /**
     * Assigned in this class only by handlePhotoUploadResult, from the fragment manager, so it may
     * never be initialized.
     */
    lateinit var loadingDialog: YelpProgressDialogFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_more_about_user)

        // Runs after setContentView so that the bound RecyclerView exists in the inflated layout.
        componentController = ComponentController(getRecyclerView())
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar up arrow acts like the back key, and returning true marks the item as
            // handled.
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun createPresenter(): CoreComponentMviPresenter<MoreAboutUserEvent, MoreAboutUserState> {
        // The presenter shares the view model's event bus and gets its user repository from
        // dependency lookup.
        return MoreAboutUserPresenter(
            viewModel.eventBus,
            resolveDependency(this, UserDataRepository::class),
            resourceProvider,
        )
    }

    override fun getIri(): Iri? = null

    /**
     * Adds the component first, then gives an error panel a retry action that sets a cancelled
     * result and loads the profile again.
     */
    @OnViewState(stateClass = AddComponentState::class)
    private fun handleComponent(state: AddComponentState) {
        componentController.addComponent(state.component)
        (state.component as? GeneralErrorPanelComponent)?.retryListener = {
            setResult(Activity.RESULT_CANCELED)
            sendEvent(MoreAboutUserEvent.ErrorPanelClicked)
        }
    }

    @OnViewState(stateClass = RemoveComponentState::class)
    fun removeComponent(state: RemoveComponentState): Boolean {
        return componentController.removeComponent(state.component)
    }

    @OnViewState(stateClass = MoreAboutUserState.LaunchMediaUpload::class)
    fun handleMoreAboutUser(state: MoreAboutUserState.LaunchMediaUpload) {
        val intent = AppData.instance().intentFetcher.routers.mediaUploadRouter.getMediaUploadIntent(
            this,
            null,
            MediaUploadMode.CHOOSE_SINGLE_CONTINUE_SESSION,
            MediaUploadRouter.Options(true, false),
            false,
        )
        // 1074 is the request code that the upload activity's result comes back with.
        startActivityForResult(intent, 1074)
    }

    @OnViewState(stateClass = CommonViewState.LoadingFinished::class)
    private fun stopLoading() {
        // Hides and stops the spinner, then shows the list. handleRefreshStarted does the reverse,
        // so after either state only one of the two is visible.
        getLoadingPanel().visibility = View.GONE
        getLoadingPanel().stop()
        getRecyclerView().visibility = View.VISIBLE
    }

    @OnViewState(stateClass = MoreAboutUserState.PageTitleCreated::class)
    private fun onPageTitleCreated(state: MoreAboutUserState.PageTitleCreated) {
        this.setTitle(state.title)
    }

    /**
     * Both getters cast the bound view, so a view of another type at that id throws
     * ClassCastException.
     */
    fun getLoadingPanel(): LoadingPanel = loadingPanelView.value as LoadingPanel
    fun getRecyclerView(): RecyclerView = recyclerView.value as RecyclerView

    @OnViewState(stateClass = CommonViewState.ClearComponents::class)
    fun clearComponents() {
        componentController.clear()
    }

    @OnViewState(stateClass = CommonViewState.LoadingStarted::class)
    fun handleRefreshStarted() {
        getRecyclerView().visibility = View.GONE
        getLoadingPanel().visibility = View.VISIBLE
        getLoadingPanel().start()
    }

    @OnViewState(stateClass = CommonViewState.NavigationState::class)
    fun handleNavigationStates(state: CommonViewState.NavigationState<User>) {
        // Only the user photos destination is handled; any other NavigationState is ignored.
        if (state.destination == MoreAboutUserState.UserPhotosDestination) {
            val user = state.data
            val userId = user.id
            // The extras go on a bare Intent, which IntentFactory.ActivityIntent then pairs with
            // the media grid activity class.
            val intent = Intent().apply {
                putExtra("user_id", userId)
                // The title is passed as a string resource id, an Int, not as resolved text.
                putExtra("title", R.string.photos)
                putExtra("user_media_request_params", UserMediaRequestParams(user))
            }
            startActivity(IntentFactory.ActivityIntent(ActivityUserMediaGrid::class.java, intent))
        }
    }

    @OnViewState(stateClass = MoreAboutUserState.AddPhotoDialogDestination::class)
    fun handleAddPhotoDialogDestination(state: MoreAboutUserState.AddPhotoDialogDestination) {
        val dialog = AddPhotoDialogFragment.newInstance(state.intent)
        // The trailing lambda calls onBackPressed, so this screen goes back whenever the handler
        // invokes it.
        dialog.selectionHandler = AddPhotoSelectionHandler(dialog, null) {
            onBackPressed()
        }
        dialog.hasSelectionHandler = true
        // Shown in its own fragment transaction under the tag dialog_add_photo.
        dialog.show(supportFragmentManager.beginTransaction(), "dialog_add_photo")
    }

    @OnViewState(stateClass = MoreAboutUserState.UserMediaViewerDestination::class)
    fun handleUserMediaViewerDestination(state: MoreAboutUserState.UserMediaViewerDestination) {
        // Opens the photo viewer on the state's photo list, starting at state.position.
        AppDataBase.getInstance().intentFetcher.routers.photoViewerRouter
            .getPhotoViewerIntent(state.data.photos, state.position).also {
                startActivity(it)
            }
    }

    @OnViewState(stateClass = MoreAboutUserState.PhotoUploadResult::class)
    fun handlePhotoUploadResult(state: MoreAboutUserState.PhotoUploadResult) {
        // A new activity instance starts with the field unset, so the dialog is looked up by the
        // tag PROGRESS_DIALOG_TAG instead.
        if (!::loadingDialog.isInitialized) {
            val fragment = supportFragmentManager.findFragmentByTag("PROGRESS_DIALOG_TAG")
            if (fragment != null) {
                // A fragment of another type under that tag throws IllegalStateException rather
                // than being skipped.
                loadingDialog = fragment as? YelpProgressDialogFragment
                    ?: throw IllegalStateException("Cannot cast this to YelpProgressDialogFragment")
            }
        }
        // If the field was never set and no fragment was found, there is no dialog to dismiss.
        if (::loadingDialog.isInitialized) {
            loadingDialog.dismiss()
        }
        // When refreshPhotos is true, a broadcast with the action REFRESH_USER_PHOTOS and the
        // category user is sent. Only receivers whose filters match both the action and the
        // category get it.
        if (state.refreshPhotos) {
            val intent = Intent().apply {
                addCategory("user")
                action = "REFRESH_USER_PHOTOS"
            }
            this@ActivityMoreAboutUser.sendBroadcast(intent)
        }
    }
}
