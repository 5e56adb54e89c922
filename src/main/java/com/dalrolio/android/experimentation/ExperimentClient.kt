package com.dalrolio.android.experimentation

import com.dalrolio.android.experiments.bunsen.StringParam

/** Answers an experiment's param for the user in the context set last (a survey, its time). */
interface ExperimentClient {
    fun setContext(context: Any)

    fun getParam(param: StringParam): String
}
