package com.dalrolio.android.apis.bizapp.models

import com.dalrolio.android.json.JsonClass
import com.dalrolio.android.json.JsonName

/**
 * The data of business attributes
 *
 * @param attributeGroupings A list of groups of attributes.
 */
@JsonClass(generateAdapter = true)
public data class BusinessAttributeData(
  @JsonName("attributes_bool_choice")
  public val attributesBoolChoice: Map<String, BoolAttributeChoice>,
  @JsonName("attributes_multi_choice")
  public val attributesMultiChoice: Map<String, MultiAttributeChoice>,
  @JsonName("attributes_single_choice")
  public val attributesSingleChoice: Map<String, SingleAttributeChoice>,
  @JsonName("attribute_groupings")
  public val attributeGroupings: List<AttributeGroup>? = null,
)
