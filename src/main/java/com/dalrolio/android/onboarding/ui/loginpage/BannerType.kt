/*
 * Three banner kinds (positive, negative and info), plus NONE.
 */
package com.dalrolio.android.onboarding.ui.loginpage

enum class BannerType {
    POSITIVE,
    NEGATIVE,
    INFO,
    NONE
}
