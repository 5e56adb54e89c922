package com.dalrolio.android.featureflags

import com.dalrolio.android.bizpageflags.BizPageRedesignFlag

/** The values of the app's feature flags: a flag nothing serves takes its default value. */
class FeatureFlagManager {
    @Suppress("UNCHECKED_CAST")
    fun <T> get(flag: BizPageRedesignFlag): T = flag.defaultValue as T
}
