/*
 * Pairs each error screen case with the Android resources it shows: an illustration, a header
 * string, a body string and an optional button label. The values are resource IDs, so callers
 * resolve them against the app's resources, and a null buttonText means the screen carries no
 * button.
 */
package com.dalrolio.android.model.arch.enums

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.dalrolio.android.errorresources.ErrorDrawables
import com.dalrolio.android.errorresources.ErrorStrings

enum class PabloErrorType(
    @DrawableRes val errorImage: Int,
    @StringRes val errorMessageHeader: Int,
    @StringRes val errorMessageBody: Int,
    @StringRes val buttonText: Int?)
{
    /**
     * NO_CONNECTION and GENERIC_ERROR share the same try-again button label but differ in image
     * and text.
     */
    NO_CONNECTION(ErrorDrawables.svg_illustrations_large_error_connection,
                  ErrorStrings.something_isnt_right,
                  ErrorStrings.check_your_connections_and_try_again,
                  ErrorStrings.try_again),
    NO_LOCATION_PERMISSION(ErrorDrawables.svg_illustrations_medium_onboarding_location,
                           ErrorStrings.we_cant_find_you,
                           ErrorStrings.allow_yelp_to_see_your_location,
                           ErrorStrings.enable_permission),

    /**
     * Has no button label, and reuses the same illustration as NO_LOCATION_PERMISSION.
     */
    NO_RESULTS(ErrorDrawables.svg_illustrations_medium_onboarding_location,
               ErrorStrings.no_results_for,
               ErrorStrings.try_using_different_or_fewer_keywords,
               null),
    GENERIC_ERROR(ErrorDrawables.svg_illustrations_cant_find_375x377_v2,
                  ErrorStrings.sorry_something_funky_happened,
                  ErrorStrings.aware_of_the_issue_and_are_working_to_fix_it,
                  ErrorStrings.try_again)
}
