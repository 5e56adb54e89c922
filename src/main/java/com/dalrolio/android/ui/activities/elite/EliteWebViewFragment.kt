/*
 * Shows a web page under a toolbar, both taken from the fragment's arguments. onCreateView
 * inflates the layout, binds the two lateinit views and rebuilds jsBridge around the new WebView.
 * onViewCreated then sets up the WebView, loads "key.uri" through the bridge and sets the title
 * from "key.title". Both lateinit fields must be assigned in onCreateView before onViewCreated
 * reads them.
 */
package com.dalrolio.android.ui.activities.elite

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.widget.Toolbar
import com.dalrolio.android.R
import com.dalrolio.android.analytics.iris.ViewIri
import com.dalrolio.android.analytics.iris.Iri
import org.koin.core.component.KoinComponent
import com.dalrolio.android.support.lightspeed.LightspeedFragment
import com.dalrolio.android.webview.WebViewBridge

class EliteWebViewFragment : LightspeedFragment(), KoinComponent {

    override val iri: Iri = ViewIri.EliteAbout

    lateinit var toolbar: Toolbar
    lateinit var webView: WebView
    val webViewClient = WebViewClient()
    var jsBridge: Lazy<WebViewBridge> = lazy { WebViewBridge(true, webView) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_web_view_toolbar, container, false)

        toolbar = view.findViewById(R.id.webview_toolbar)
        webView = view.findViewById(R.id.webview_container)
        // A fresh lazy for each inflated view, so the bridge wraps this view's WebView and is
        // built only when first read.
        jsBridge = lazy { WebViewBridge(true, webView) }

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        webView.settings.loadWithOverviewMode = true
        webView.settings.useWideViewPort = true
        webView.settings.displayZoomControls = false
        webView.settings.setSupportZoom(false)
        webView.webViewClient = webViewClient

        // Throws if the fragment was given no arguments, even though both keys are optional.
        val bundle = requireArguments()
        val url = bundle.getParcelable<Uri>("key.uri")
        // Without "key.uri" nothing is loaded and the page stays blank.
        if (url != null) {
            jsBridge.value.load(url)
        }

        toolbar.apply {
            title = bundle.getString("key.title")
            setNavigationOnClickListener {
                // Goes back within the parent fragment manager instead of finishing the activity.
                parentFragmentManager.popBackStack()
            }
        }
    }

}
