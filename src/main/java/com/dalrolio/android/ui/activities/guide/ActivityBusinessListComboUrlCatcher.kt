/*
 * Handles a deep link to a list of businesses and forwards it to ActivityBusinessListCombo. The
 * incoming intent is first checked against a rule for the view action, scheme and "/bizs_map/"
 * path. A failed check logs the SecurityException and closes the activity. Otherwise the URI
 * supplies the business IDs and an optional title. The activity then starts the list at position 0
 * and finishes. If the intent has no data, nothing is launched and the activity stays open.
 */
package com.dalrolio.android.ui.activities.guide

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.dalrolio.android.R
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import com.dalrolio.android.urlcatching.UrlCatcherFilters as DeepLinkIntentFilter
import com.dalrolio.android.hz.BusinessSearchService
import com.dalrolio.android.model.bizpage.enums.BizSource
import com.dalrolio.android.support.deeplinks.YelpUrlCatcherActivity
import com.dalrolio.android.util.YelpLog
import java.util.Objects

class ActivityBusinessListComboUrlCatcher : YelpUrlCatcherActivity(), KoinComponent {
    private var mIDs: Array<String>? = null
    private val mTitles = ArrayList<String>()
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            // The rule is added to the filter built from this intent before verify(). A mismatch
            // throws SecurityException.
            val sec = DeepLinkIntentFilter.fromIntent(intent)
            sec.rules.add(
                DeepLinkIntentFilter.DeepLinkRule(
                    "android.intent.action.VIEW",
                    "yelp",
                    "/bizs_map/",
                    null
                )
            )
            sec.verify()
        } catch (e: SecurityException) {
            YelpLog.remoteError(e)
            finish()
            return
        }
        val intentData = intent.data
        if (intentData != null) {
            // A segment of "a,b,c" gives ["a", "b", "c"]. A null last segment leaves mIDs null,
            // and null is what gets passed as the extra.
            mIDs = intentData.lastPathSegment?.split(",".toRegex())?.toTypedArray()
            val queryParameter = intentData.getQueryParameter("title")
            // There is exactly one title. A missing or empty "title" query parameter falls back to
            // the suggested-businesses string.
            if (queryParameter != null && !queryParameter.isEmpty()) {
                mTitles.add(queryParameter)
            } else {
                mTitles.add(resources.getString(R.string.suggested_businesses))
            }
            val businessListComboRouter = getKoin().get<BusinessSearchService>()
                .intentFetcher().businessListComboRouter()
            Objects.requireNonNull(businessListComboRouter)
            val bizSource: BizSource = ActivityBusinessListCombo.BIZ_SOURCE
            val intent = Intent(applicationContext, ActivityBusinessListCombo::class.java)
            intent.putStringArrayListExtra("titles", mTitles)
            intent.putExtra("business_ids", mIDs)
            intent.putExtra("start_position", 0)
            startActivity(intent)
            finish()
        }
    }

    override fun getKoin(): Koin {
        return super.getKoin()
    }

    override fun isDeepLinkEnabled(): Boolean {return false}
}
