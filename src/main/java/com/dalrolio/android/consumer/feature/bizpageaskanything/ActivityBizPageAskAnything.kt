/*
 * Sets the ask-anything layout and, only on a fresh start, adds a BizPageAskAnythingFragment whose
 * arguments are the activity's intent extras.
 */
package com.dalrolio.android.consumer.feature.bizpageaskanything

import android.os.Bundle
import androidx.fragment.app.commit
import com.dalrolio.android.R
import com.dalrolio.android.analytics.iris.Iri
import com.dalrolio.android.support.YelpActivity

class ActivityBizPageAskAnything : YelpActivity() {

    override fun getIri(): Iri? = null

    public override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.activity_biz_page_ask_anything)
        // A non-null bundle means recreation, where the fragment manager restores the existing
        // fragment, so adding again would duplicate it.
        if (bundle == null) {
            val fragment = BizPageAskAnythingFragment().apply {
                arguments = intent.extras
            }
            // State loss is allowed only when state is already saved, where a plain commit would
            // throw.
            supportFragmentManager.commit(allowStateLoss = supportFragmentManager.isStateSaved) {
                add(R.id.biz_page_ask_anything_container, fragment)
            }
        }
    }
}
