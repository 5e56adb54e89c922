/*
 * Holds a paid product whose content uses the V2 container and header types. Only product is
 * required; button, header and info default to null.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
public data class PaidProductComponentV2(
  @Json(name = "product")
  public val product: PaidProductContainerComponentV2,
  @Json(name = "button")
  public val button: ButtonComponent? = null,
  @Json(name = "header")
  public val header: HeaderComponentV2? = null,
  @Json(name = "info")
  public val info: InfoComponent? = null,
)
