package com.dalrolio.android.experiments

import com.dalrolio.android.experimentparams.TypedParam

/** The experiments the screens read, each with its parameter. */
object ExperimentKeys {
    /** The write-a-review screen's variant: 0 is the one all users had before. */
    object Review {
        val param = TypedParam(Long::class, "android.war.revamp", 0L)
    }
}
