/*
 * Builds and shows a bottom sheet with square corners and no scroll wrapper that inflates the
 * sponsored gems legal info layout, then wires its two buttons once the view exists.
 * BottomSheetContainer calls the listener from its onViewCreated, so the button lookups must live
 * inside the listener and not run before show. The source page's string ends up in the JSON
 * payload sent when the second button opens the business app store.
 */
package com.dalrolio.android.dialogs

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import com.dalrolio.android.R
import com.dalrolio.android.appdata.AppData
import com.dalrolio.android.listeners.ViewCreatedListener
import com.dalrolio.android.styleguide.widgets.BottomSheetContainer
import com.dalrolio.android.user.UserPresenter
import org.json.JSONObject

class SponsoredGemsBottomSheet(
    val context: Context,
    val fragmentManager: FragmentManager
) {
    enum class SourcePage(val source: String) {
        SEARCH_RESULTS_PAGE("searchresults"),
        BIZ_DETAILS_PAGE("bizdetailspage")
    }

    /**
     * Opens a new bottom sheet showing legal information for sponsored gems
     * @param sourcePage Determines if this is triggered from the search results page, or
     * the business details page.
     */
    fun showLegalInfo(sourcePage: SourcePage) {
        // The presenter is fetched when the sheet is built, but currentUserId is read only at
        // click time, so the id reflects the user at that moment.
        val userPresenter: UserPresenter = AppData.instance().component().presenterFactory().userPresenter()
        val bottomSheetContainer = BottomSheetContainer()
        bottomSheetContainer.roundedCorners = false
        // These keys must match the ones BottomSheetContainer reads; its getTheme and onCreateView
        // take the bundle's values over the roundedCorners field.
        val bundle = Bundle()
        bundle.putInt("layout_res", R.layout.sponsored_gems_legal_info)
        bundle.putBoolean("param.is_scrollable", false)
        bundle.putBoolean("use_rounded_corners", false)
        bottomSheetContainer.setArguments(bundle)
        // The listener is assigned before show so it is already in place when the fragment's view
        // is created.
        bottomSheetContainer.listener = object : ViewCreatedListener {
            override fun onViewCreated(view: View) {
                view.findViewById<View>(R.id.okay_button).setOnClickListener {
                    bottomSheetContainer.dismiss()
                }
                view.findViewById<View>(R.id.visit_biz_app_button).setOnClickListener {
                    BranchManager.openBizAppStore(
                        context,
                        userPresenter.viewModel.currentUserId!!,
                        UriUtils.URI_CONSUMER_APP_LOCATION_PAGE,
                        context.getString(R.string.sponsored_gems_legal_info_bottom_sheet_title),
                        JSONObject().apply {
                            put("source", sourcePage.source)
                        }
                    )
                }
            }
        }
        bottomSheetContainer.show(fragmentManager, "biz_highlights_legal_info")
    }
}
