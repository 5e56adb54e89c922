package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * The data of business attributes
 *
 * @param attributeGroupings A list of groups of attributes.
 */
@JsonClass(generateAdapter = true)
public data class BusinessAttributeData(
  @Json(name = "attributes_bool_choice")
  public val attributesBoolChoice: Map<String, BoolAttributeChoice>,
  @Json(name = "attributes_multi_choice")
  public val attributesMultiChoice: Map<String, MultiAttributeChoice>,
  @Json(name = "attributes_single_choice")
  public val attributesSingleChoice: Map<String, SingleAttributeChoice>,
  @Json(name = "attribute_groupings")
  public val attributeGroupings: List<AttributeGroup>? = null,
)
