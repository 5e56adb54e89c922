/*
 * Shows the screen that follows a completed business claim, offering to open or get the business
 * app, or to download it later. onCreate restores or builds a BizClaimSuccessViewModel, refreshes
 * its installed flag and hands it to a presenter from BizClaimPresenterFactory. The presenter
 * drives the screen back through the View methods here, such as setupViews, openBizApp and
 * finishFlow. Button clicks are forwarded straight to the presenter.
 */
package com.dalrolio.android.bizclaim.ui.activities.complete

import android.os.Bundle
import android.view.View
import com.dalrolio.android.R
import com.dalrolio.android.analytics.iris.IriWithCategory
import com.dalrolio.android.appdata.AppData
import com.dalrolio.android.cookbook.CookbookButton
import com.dalrolio.android.presenter.BizClaimPresenterFactory
import com.dalrolio.android.support.YelpActivity
import com.dalrolio.android.ui.activities.bizclaim.complete.BizClaimSuccessContract
import com.dalrolio.android.util.BizAppUtil
import com.dalrolio.android.viewmodel.BizClaimSuccessViewModel
import kotlin.LazyThreadSafetyMode

class ActivityNewBizClaimSuccess : YelpActivity(), BizClaimSuccessContract.View {

    /**
     * Assigned in onCreate before presenter.onCreate() runs, so the click listeners that call it
     * find it set.
     */
    private lateinit var presenter: BizClaimSuccessContract.Presenter

    /**
     * Built once on first use; NONE skips locking, since the listener is only read from the UI
     * code here.
     */
    private val getTheAppClickListener: View.OnClickListener by lazy(LazyThreadSafetyMode.NONE) {
        View.OnClickListener { presenter.onGetTheAppClicked() }
    }

    private val openTheAppClickListener: View.OnClickListener by lazy(LazyThreadSafetyMode.NONE) {
        View.OnClickListener { presenter.onOpenTheAppClicked() }
    }

    private val downloadLaterClickListener: View.OnClickListener by lazy(LazyThreadSafetyMode.NONE) {
        View.OnClickListener { presenter.onDownloadLaterClicked() }
    }

    override fun openBizApp() {
        BizAppUtil.openBizApp(this)
    }

    override fun openGooglePlay() {
        BizAppUtil.openGooglePlay(this)
    }

    override fun finishFlow() {
        finish()
    }

    override fun invalidateBusinessClaimInfo(bizId: String) {
        AppData.instance().getDataRepository().invalidateBusinessClaimInfo(bizId)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // After recreation the saved model is reused; on first launch the business id must come
        // from the intent. Either value missing throws IllegalArgumentException.
        val viewModel = if (savedInstanceState != null) {
            savedInstanceState.getParcelable<BizClaimSuccessViewModel>("BizClaimSuccessViewModel")
                    ?: throw IllegalArgumentException("Required value was null.")
        } else {
            val businessId = intent.getStringExtra("extra.business")
                    ?: throw IllegalArgumentException("Required value was null.")
            BizClaimSuccessViewModel(
                    _bizAppInstalled = false,
                    _businessId = businessId
            )
        }.apply {
            // Runs for both branches, so a restored model's stale flag, or the new model's false,
            // is replaced by the current install check.
            isBizAppInstalled = BizAppUtil.isBizAppInstalled(packageManager)
        }

        presenter = BizClaimPresenterFactory.getInstance().createSuccessPresenter(this, viewModel)
        setPresenter(presenter)
        presenter.onCreate()
        // Sets the claim-complete result code right away, so the caller gets it whichever button
        // finishes the screen.
        setResult(R.id.result_claim_complete)
    }

    override fun setupViews(bizAppInstalled: Boolean) {
        setContentView(R.layout.activity_new_biz_claim_success)

        findViewById<CookbookButton>(R.id.get_the_app_button).apply {
            // One flag picks both label and action: true gives the open-the-app text with
            // openTheAppClickListener, false gives the get-the-app text with
            // getTheAppClickListener.
            setButtonText(if (bizAppInstalled) {
                getString(R.string.open_the_app_with_offer)
            } else {
                getString(R.string.get_the_app_with_offer)
            })
            if (bizAppInstalled) {
                setOnClickListener(openTheAppClickListener)
            } else {
                setOnClickListener(getTheAppClickListener)
            }
        }

        findViewById<CookbookButton>(R.id.download_later_button)
                .setOnClickListener(downloadLaterClickListener)

    }

    /**
     * These View callbacks do nothing on this screen.
     */
    override fun setBusinessName(businessName: String) = Unit

    override fun getIri(): IriWithCategory? = null

    override fun showBizAppIconAndText(bizAppInstalled: Boolean) = Unit
}
