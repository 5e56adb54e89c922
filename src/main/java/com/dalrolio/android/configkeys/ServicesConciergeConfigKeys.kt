package com.dalrolio.android.configkeys

/** The services concierge's config keys. */
enum class ServicesConciergeConfigKeys(val key: Key) {
    /** The concierge offers the toggle between real and sample businesses. */
    ShowRealBizToggle(Key("services_concierge_show_real_biz_toggle", "Show the real businesses toggle in the services concierge"));

    data class Key(val key: String, val description: String)
}
