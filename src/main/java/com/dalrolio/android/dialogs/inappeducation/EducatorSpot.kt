/*
 * Maps each educator spot to the string key it carries.
 */
package com.dalrolio.android.dialogs.inappeducation

enum class EducatorSpot(val spot: String) {
    SERP_MODAL("serp_modal"),
    BIZ_MODAL("biz_modal"),
}
