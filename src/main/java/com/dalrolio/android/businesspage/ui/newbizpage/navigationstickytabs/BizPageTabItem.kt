/*
 * Lists the business page's sticky navigation tabs, each paired with the string resource id of its
 * label.
 */
package com.dalrolio.android.businesspage.ui.newbizpage.navigationstickytabs

import com.dalrolio.android.bizpage.R

enum class BizPageTabItem(val tabStringId: Int) {
    TABITEM_MENU(R.string.menu_tab),
    TABITEM_GET_A_TABLE(R.string.get_a_table_tab),
    TABITEM_INFO(R.string.info_tab),
    TABITEM_REVIEWS(R.string.reviews_tab),
}
