package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
* Dismissible section details using cell wrappers.
* @constructor Create a new generic dismissible section data v1.
* @param cellComponents List of cell component wrappers inside the section.
* @param shownCellsCount The number of cells that are shown.
* @param bottomSeparator The separator at the bottom of the section.
* @param sectionHeader Header for the section.
* @param viewedActions The actions for when the section is viewed.
*/
@JsonClass(generateAdapter = true)
public data class GenericDismissibleSectionDataV1(
        /** List of cell component wrappers inside the section. */
        @Json(name = "cell_components")
        val cellComponents: List<GenericDismissibleWrapperDataV1>,

        /** The number of cells that are shown. */
        @Json(name = "shown_cells_count")
        val shownCellsCount: Int,

        /** The separator at the bottom of the section. */
        @Json(name = "bottom_separator")
        val bottomSeparator: GenericComponent? = null,

        /** Header for the section. */
        @Json(name = "section_header")
        val sectionHeader: GenericComponent? = null,

        /** The actions for when the section is viewed. */
        @Json(name = "viewed_actions")
        val viewedActions: List<GenericAction>? = null,
)
