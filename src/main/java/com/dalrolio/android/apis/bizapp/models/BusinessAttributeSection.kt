package com.dalrolio.android.apis.bizapp.models

import com.dalrolio.android.json.JsonClass
import com.dalrolio.android.json.JsonName

/**
 * The business attribute section.
 *
 * @property presenter The presenter of this section.
 */
@JsonClass(generateAdapter = true)
public data class BusinessAttributeSection(
  @JsonName("data")
  public val `data`: BusinessAttributeData,
  @JsonName("presenter")
  public val presenter: DisplaySectionPresenter,
)
