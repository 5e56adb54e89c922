package com.dalrolio.android.chaosutil

import com.dalrolio.android.chaosactions.ChaosAction
import com.dalrolio.android.chaosconverters.ChaosActionConverter
import com.dalrolio.android.featurelib.chaos.ui.actions.data.ChaosActionV1

/** The actions the server sent, as the actions an invoker runs. */
fun wrapActions(actions: List<ChaosActionV1>): List<ChaosAction> = ChaosActionConverter.toActions(actions)
