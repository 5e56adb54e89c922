/*
 * Drives a business web view screen by turning lifecycle calls and web view events into states
 * posted to the view. On create it tracks an optional enter event, then posts the user id and a
 * loading state. It then builds the URL to load and, when a login token exists, wraps it in a
 * login URL that carries the target as its return URL. The "open_setup_flow", "cancel" and "done"
 * actions call exit, which tracks an optional exit event before posting Exit, and so does a back
 * press that reports the user as not logged in.
 */
package com.dalrolio.android.bizonboard.webview

import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.automvi.presenter.AutoMviPresenter
import com.dalrolio.android.bizactions.BizActionsTracker
import com.dalrolio.android.bizwebview.AccountSession
import com.dalrolio.android.bizwebview.BizWebViewArgs
import com.dalrolio.android.events.EventHandler
import com.dalrolio.android.util.YelpLog
import java.net.URLEncoder
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class BizWebViewPresenter(
    eventBus: EventBusRx,
    private val bizArgs: BizWebViewArgs
) : AutoMviPresenter<BizWebViewEvent, BizWebViewState>(eventBus), KoinComponent {

    val account by inject<AccountSession>()
    private val bizActions by inject<BizActionsTracker>()

    override fun onCreate(owner: androidx.lifecycle.LifecycleOwner) {
        bizArgs.initialUrl.onEnter?.let{
            bizActions.trackAnalyticsEvent(it, bizArgs.initialUrl.businessId)
        }
        val userId = account.userId()
        postState(BizWebViewState.SetUserId(userId))
        postState(BizWebViewState.Loading)

        // A path starting with "https" is used as is; any other path is appended to baseUrl(),
        // with a leading "/" dropped first.
        val webviewUrl = if (bizArgs.path.startsWith("https")) {
            bizArgs.path
        } else if (bizArgs.path.startsWith("/")) {
            baseUrl() + bizArgs.path.substring(1) // remove duplicated "/"
        } else {
            baseUrl() + bizArgs.path
        }
        // With a token, the destination is form-encoded as UTF-8 and sent as return_url on a login
        // URL built from the login id and token, with force_new_session=true.
        val webViewUrl = if (account.loginToken() != null) {
            val encodedDestination = URLEncoder.encode(webviewUrl, "UTF-8")
            baseUrl() + "login/biz_app_login/" + account.loginId() + "/" + account.loginToken() + "?return_url=$encodedDestination&force_new_session=true"
        } else {
            webviewUrl
        }
        val deviceId = account.deviceId
        val headers = account.requestHeaders()
        postState(BizWebViewState.Load(webViewUrl, deviceId, headers))
    }

    fun exit() {
        bizArgs.initialUrl.onExit?.let {
            bizActions.trackAnalyticsEvent(it, bizArgs.initialUrl.businessId)
        }
        postState(BizWebViewState.Exit)
    }

    @EventHandler(BizWebViewEvent.BackClicked::class)
    private fun onBackClicked(e: BizWebViewEvent.BackClicked) {
        if (e.loggedIn) {
            postState(BizWebViewState.Back)
        } else {
            // When a token exists, a logout URL is loaded before Exit is posted.
            if (account.loginToken() != null) {
                postState(BizWebViewState.Load(baseUrl() + "logout", account.deviceId, account.requestHeaders()))
            }
            exit()
        }
    }

    @EventHandler(BizWebViewEvent.PageStarted::class)
    private fun onPageStarted() = postState(BizWebViewState.PageLoading)

    @EventHandler(BizWebViewEvent.RetryClicked::class)
    private fun onRetryClicked() {
        // ClearError is posted before Loading so the error view is cleared before loading shows
        // again.
        postState(BizWebViewState.ClearError)
        postState(BizWebViewState.Loading)
    }

    @EventHandler(BizWebViewEvent.ReceivedTitle::class)
    private fun onReceivedTitle(e: BizWebViewEvent.ReceivedTitle) {
        // Only the text before the first "|" is kept, so "Menu | Site" gives "Menu", while "|
        // Site" trims to empty and posts no title.
        val title = e.title.substringBefore("|").trim()
        if (title.isNotEmpty()) {
            postState(BizWebViewState.SetTitle(title))
        }
    }

    @EventHandler(BizWebViewEvent.ReceivedError::class)
    private fun onReceivedError() = postState(BizWebViewState.ShowError)

    @EventHandler(BizWebViewEvent.WebViewAction::class)
    private fun onWebViewAction(event: BizWebViewEvent.WebViewAction) {
        // "refresh_business" is accepted and ignored; any other unknown action is logged remotely.
        when(event.action) {
            "open_setup_flow" -> exit()
            "cancel" -> exit()
            "done" -> exit()
            "refresh_business" -> {}
            else -> YelpLog.remoteError(BizWebViewPresenter::class.simpleName, "Unsupported WebViewAction ${event.action}")
        }
    }

    fun baseUrl(): String {
        val hostUrl = account.hostUrl()
        return "https://biz.${hostUrl.substringAfter(".", hostUrl)}"
    }

}
