package com.dalrolio.android.apis.bizapp.models

import com.dalrolio.android.bw.JsonClass
import com.dalrolio.android.bw.JsonName

/**
 * Both parts are required; a section with no data or no presenter fails to parse.
 */
@JsonClass(generateAdapter = true)
public data class BusinessBioSection(
  @JsonName(name = "data")
  public val `data`: BusinessBioDataWithPhoto,
  @JsonName(name = "presenter")
  public val presenter: SectionPresenter,
)
