package com.dalrolio.android.search.ui.mvimap

/**
 * Indices within a region coordinates [DoubleArray]. Use these indices to read the
 * desired values from the DoubleArray. Represents coordinates for a region on the map
 */
internal enum class RegionDoubleArrayIndex {
    /**
     * Each constant's ordinal is its position in the array, so reordering or inserting entries
     * changes which value every reader gets.
     */
    LATITUDE_BOTTOM_RIGHT,
    LONGITUDE_BOTTOM_RIGHT,
    LATITUDE_TOP_LEFT,
    LONGITUDE_TOP_LEFT,
    CENTER_COORDINATE_LATITUDE,
    CENTER_COORDINATE_LONGITUDE
}
