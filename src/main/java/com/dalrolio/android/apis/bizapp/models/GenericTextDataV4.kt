/*
 * Same shape as GenericTextDataV3, with one more optional field, a map from string keys to
 * GenericPropertyArgument values, declared second.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * The declaration order fixes the bit positions that the adapter's mask and default-argument
 * constructor use, so inserting a property shifts them.
 */
@JsonClass(generateAdapter = true)
public data class GenericTextDataV4(
    @Json(name = "cookbook") public val cookbook: CookbookTextDataV2,
    @Json(name = "format_variable_to_argument") public val formatVariableToArgument: Map<String,
            GenericPropertyArgument>? = null,
    @Json(name = "link_url_to_tapped_actions") public val linkUrlToTappedActions: Map<String,
            List<GenericAction>>? = null,
    @Json(name = "margin") public val margin: MarginDataV1? = null,
    @Json(name = "padding") public val padding: PaddingDataV1? = null,
    @Json(name = "tapped_actions") public val tappedActions: List<GenericAction>? = null,
    @Json(name = "viewed_actions") public val viewedActions: List<GenericAction>? = null,
)
