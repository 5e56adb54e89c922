package com.dalrolio.android.chaoslayout

import com.dalrolio.android.featurelib.chaos.ui.components.data.ChaosMargin

/** Where a container's bordered card sits in its row: its margin (dp) and whether it spans the row. */
data class BorderLayoutCoordinates(val margin: ChaosMargin?, val fillsWidth: Boolean)

/** Whether the card takes the row's whole width; without coordinates it does. */
fun shouldFillHorizontally(coordinates: BorderLayoutCoordinates?): Boolean = coordinates?.fillsWidth ?: true
