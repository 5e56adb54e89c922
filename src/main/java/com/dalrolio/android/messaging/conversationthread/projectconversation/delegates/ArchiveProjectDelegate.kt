/*
 * Drives the unarchive UI of a project conversation from view states on an event bus. It shows a
 * banner alert inside the parent view, short anchored alerts for errors and successes, and a
 * bottom sheet for unarchiving. At most one banner is tracked at a time: a new banner replaces the
 * old one, and the banner is removed when the lifecycle owner is destroyed. On success it posts
 * ProjectUnarchived back on the bus and also publishes the project id as a fragment result.
 */
package com.dalrolio.android.messaging.conversationthread.projectconversation.delegates

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.dalrolio.android.R
import com.dalrolio.android.anchoredalert.AnchoredAlert
import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.automvi.core.states.AutoMviViewState
import com.dalrolio.android.cookbook.CookbookAlert
import com.dalrolio.android.htmltext.htmlToSpanned
import com.dalrolio.android.messaging.conversationthread.ConversationThreadEvent
import com.dalrolio.android.messaging.conversationthread.ConversationThreadViewState
import com.dalrolio.android.serviceslib.archiveprojects.UnarchiveProjectBottomSheetFragment
import com.dalrolio.android.uiutils.parentTopAreaHeight
import com.dalrolio.android.unarchive.UnarchiveProjectStates
import org.koin.core.component.KoinComponent

/**
 * parentView is cast to ViewGroup whenever the banner is added or removed, so it must be one. The
 * banner is given RelativeLayout.LayoutParams when it is added.
 */
class ArchiveProjectDelegate(
    private val parentView: View,
    private val anchorView: View,
    private val fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    private val eventBus: EventBusRx
) : DefaultLifecycleObserver, KoinComponent {

    /**
     * The banner currently attached to parentView, or null when none is tracked. It lets each new
     * banner replace the previous one and lets onDestroy detach it.
     */
    private var alert: CookbookAlert? = null

    /**
     * Registers for lifecycle callbacks so onDestroy runs, and binds the bus subscription to the
     * same lifecycle before handleStates is subscribed.
     */
    init {
        lifecycle.addObserver(this)
        eventBus.observeLifecycle(lifecycle)
        eventBus.subscribeStates(::handleStates)
    }

    /**
     * Detaches the tracked banner and clears the reference. It does nothing when no banner is
     * tracked, so calling it twice is harmless.
     */
    private fun removeAlert() {
        alert?.also {
            (parentView as ViewGroup).removeView(it)
            alert = null
        }
    }

    private fun handleStates(state: AutoMviViewState) {
        when {
            state is ConversationThreadViewState.ShowUnarchiveAlert -> {
                // Any earlier banner is removed first, so two banners never stack in the parent.
                removeAlert()
                val group = parentView as ViewGroup
                val newAlert = CookbookAlert(parentView.context).apply {
                    applyStyle(R.style.Cookbook_Alert_Priority_Medium_Info)
                    exitButton.setImageResource(R.drawable.close_v2_24x24)
                    exitButton.visibility = View.VISIBLE
                    title = context.getString(R.string.unarchive_to_access_title)
                    subtitleView.text = htmlToSpanned(context.getString(R.string.unarchive_to_access))
                    subtitleView.visibility = View.VISIBLE
                    // Tapping the subtitle detaches this banner and clears the tracked reference,
                    // so a later removeAlert has nothing left to remove.
                    subtitleView.setOnClickListener {
                        group.removeView(this@apply)
                        this@ArchiveProjectDelegate.alert = null
                    }
                    exitButton.setOnClickListener { group.removeView(this@apply) }
                }

                // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the banner spans the parent's
                // width and is as tall as its content. It sits below the top area plus
                // BUFFER_SPACE: a top area of 200 gives a topMargin of 260.
                val params = RelativeLayout.LayoutParams(-1, -2).apply {
                    topMargin = newAlert.context.parentTopAreaHeight + BUFFER_SPACE
                    rightMargin = H_PADDING
                    leftMargin = H_PADDING
                }
                group.addView(newAlert, params)
                alert = newAlert
            }

            state is ConversationThreadViewState.HideUnarchiveAlert -> removeAlert()

            // Errors show a transient alert anchored to anchorView for 3000 ms. That alert is not
            // stored in alert, so removeAlert never touches it.
            state is UnarchiveProjectStates.Error -> {
                CookbookAlert(parentView.context).apply {
                    applyStyle(R.style.Cookbook_Alert_Priority_Medium_Error)
                    setIcon(ContextCompat.getDrawable(context, R.drawable.exclamation_24x24))
                    title = context.getString(R.string.unarchive_error)

                    AnchoredAlert.make(anchorView, this, 3000L).show()
                }
            }

            // Opens the unarchive bottom sheet for the state's project and hands it this
            // delegate's event bus.
            state is ConversationThreadViewState.ShowUnarchiveBottomSheet -> {
                UnarchiveProjectBottomSheetFragment
                    .newInstance(state.projectId, eventBus, false)
                    .show(
                        fragmentManager,
                        null
                    )
            }

            // The unarchive event is posted before the success alert and the fragment result.
            state is UnarchiveProjectStates.Success -> {
                val projectId = state.projectId
                eventBus.post(ConversationThreadEvent.ProjectUnarchived(projectId))
                CookbookAlert(parentView.context).apply {
                    applyStyle(R.style.Cookbook_Alert_Priority_Medium_Success)
                    setIcon(
                        ContextCompat.getDrawable(
                            parentView.context,
                            R.drawable.checkmark_badged_24x24
                        )
                    )
                    title = context.getString(R.string.unarchive_successful)
                    AnchoredAlert.make(
                        anchorView,
                        this,
                        ANCHORED_ALERT_DURATION_MS
                    ).show()
                }
                // Listeners registered on this fragmentManager for the key "project_unarchived"
                // receive the unarchived project id under "project_id".
                fragmentManager.setFragmentResult(
                    "project_unarchived",
                    Bundle().also {
                        it.putString("project_id", projectId)
                    }
                )
            }
        }
    }

    /**
     * Detaches any tracked banner when the owner is destroyed, so it does not stay attached to
     * parentView.
     */
    override fun onDestroy(owner: LifecycleOwner) = removeAlert()

    /**
     * The margins are raw pixel values, because LayoutParams margins are measured in pixels.
     */
    private companion object {
        const val BUFFER_SPACE = 60
        const val H_PADDING = 60
        const val ANCHORED_ALERT_DURATION_MS = 3000L
    }
}
