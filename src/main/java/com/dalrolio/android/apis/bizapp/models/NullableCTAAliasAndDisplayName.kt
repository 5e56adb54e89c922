package com.dalrolio.android.apis.bizapp.models

import com.dalrolio.android.json.JsonClass
import com.dalrolio.android.json.JsonName

/**
 * ctaAlias uses PortfolioCTAAlias, not NullablePortfolioCTAAlias, and neither field accepts null.
 */
@JsonClass(generateAdapter = true)
public data class NullableCTAAliasAndDisplayName(
  @JsonName(name = "cta_alias")
  public val ctaAlias: PortfolioCTAAlias,
  @JsonName(name = "localized_display_name")
  public val localizedDisplayName: String,
)
