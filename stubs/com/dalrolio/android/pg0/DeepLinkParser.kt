// Stand-in for the deep link parser of the short-named library `pg0` (not served by any registry): it
// holds the link's intent and a configuration of extra URL rules, of which this stand-in has none.
package com.dalrolio.android.pg0

import android.content.Intent
import com.dalrolio.android.urlcatching.UrlCatcherFilters

class DeepLinkParser(val intent: Intent) {
    val config: Lazy<Config> = lazy { Config(emptyList()) }

    class Config(val urlRules: List<UrlCatcherFilters.Rule>)
}
