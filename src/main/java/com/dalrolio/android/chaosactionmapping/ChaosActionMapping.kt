package com.dalrolio.android.chaosactionmapping

import com.dalrolio.android.chaosactions.ChaosAction
import com.dalrolio.android.chaosconverters.ChaosActionConverter
import com.dalrolio.android.featurelib.chaos.ui.actions.data.ChaosActionV1

/** The actions a component's action list names, as the screen runs them. */
fun toChaosActions(actions: List<ChaosActionV1>): List<ChaosAction> = ChaosActionConverter.toActions(actions)
