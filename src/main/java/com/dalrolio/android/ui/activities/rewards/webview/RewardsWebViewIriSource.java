package com.dalrolio.android.ui.activities.rewards.webview;

/**
 * Source values sent with rewards web view metrics. The constant names are the logged strings, so
 * renaming one changes what gets logged.
 */
public enum RewardsWebViewIriSource {
    business,
    business_overlay,
    search,
    search_ad,
    search_banner,
    deep_link,
    post_transaction,
    post_checkin,
    nav_menu,
    nearby,
    dashboard,
    splash,
    drawer_pitch
}
