/*
 * Dispatches result events to a WriteReviewFragment by numeric code, calling into its media
 * tracker and presenter. Codes not listed are ignored. Code 2001 records one of three login
 * statuses and tells the view the login result. Code 2002 notifies the view only if a user is
 * currently signed in.
 */
package com.dalrolio.android.consumer.feature.war.ui.war

import com.dalrolio.android.model.network.User
import com.dalrolio.android.results.ResultEvents

/**
 * Handles [ResultEvents.ResultEvent]s for a [WriteReviewFragment].
 */
internal class WriteReviewFragmentEventHandler(private val receiver: WriteReviewFragment) : (ResultEvents.ResultEvent) -> Unit {
    override fun invoke(event: ResultEvents.ResultEvent) {
        when (event.code) {
            1023 -> {
                receiver.mediaTracker.update(receiver)
                receiver.refreshMedia()
            }
            // Unlike 1023, this updates the tracker without refreshing media.
            1043 -> receiver.mediaTracker.update(receiver)
            1122 -> {
                receiver.presenter.state.promptShown = true
                receiver.presenter.showPostLaunchPrompt()
            }
            2001 -> {
                val presenter = receiver.presenter
                val user: User? = presenter.getLoginManager().getCurrentUser()
                val view = presenter.view
                // Conditions are checked in order: no current user gives logged_out; a user who is
                // not confirmed gives unconfirmed and also starts media-not-live; otherwise
                // confirmed. Every branch casts the view to WriteReviewView, which throws if it is
                // another type, and calls onLoginResult(null).
                when {
                    user == null -> {
                        presenter.getPostReviewHelper().setLoginStatus("logged_out")
                        (view as WriteReviewView).onLoginResult(null)
                    }
                    !presenter.getLoginManager().isConfirmed() -> {
                        presenter.getPostReviewHelper().setLoginStatus("unconfirmed")
                        val writeReviewView = view as WriteReviewView
                        writeReviewView.startMediaNotLive()
                        writeReviewView.onLoginResult(null)
                    }
                    else -> {
                        presenter.getPostReviewHelper().setLoginStatus("confirmed")
                        (view as WriteReviewView).onLoginResult(null)
                    }
                }
            }
            2002 -> {
                val presenter = receiver.presenter
                // When no user is signed in, this code does nothing.
                if (presenter.getLoginManager().getCurrentUser() != null) {
                    presenter.view.onUserLoggedIn()
                }
            }
        }
    }
}
