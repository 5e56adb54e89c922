package com.dalrolio.android.experimentation

import com.dalrolio.android.experiments.bunsen.StringParam

/** Answers the params Bunsen serves the user; the context set is kept for the reads after it. */
class BunsenExperimentClient : ExperimentClient {
    private var context: Any? = null

    override fun setContext(context: Any) {
        this.context = context
    }

    override fun getParam(param: StringParam): String = param.value
}
