package com.dalrolio.android.apis.bizapp.models

import com.dalrolio.android.json.JsonClass
import com.dalrolio.android.json.JsonName

/**
 * Show a configurable half screen modal.
 *
 * @property components Components to display inside the half modal
 */
@JsonClass(generateAdapter = true)
public data class GenericShowHalfModalV1(
  @JsonName(name = "components")
  public val components: List<GenericComponent>? = null,
)
