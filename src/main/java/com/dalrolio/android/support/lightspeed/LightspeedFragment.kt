package com.dalrolio.android.support.lightspeed

import androidx.fragment.app.Fragment
import com.dalrolio.android.analytics.iris.Iri
import com.dalrolio.android.appdata.AppData

/** A page of the app's single-activity navigation; it logs its page view, when it names one, on resume. */
abstract class LightspeedFragment : Fragment() {

    open val iri: Iri? = null

    override fun onResume() {
        super.onResume()
        iri?.let { AppData.logIri(it) }
    }
}
