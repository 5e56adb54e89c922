package com.dalrolio.android.featurelib.chaos.ui.components.countdown

import com.dalrolio.android.chaosactions.ChaosAction
import com.dalrolio.android.chaoscomponents.ChaosTextViewModel
import com.dalrolio.android.featurelib.chaos.ui.components.text.ChaosTextV1

/** A text a countdown shows in its own place (once expired), its tap running its actions. */
fun ChaosTextV1.toDisplayModel(actionMapper: (List<ChaosAction>) -> () -> Unit): ChaosTextViewModel =
    ChaosTextViewModel("", this, actionMapper)
