package com.dalrolio.android.chaosactionmodels

import com.dalrolio.android.chaosactions.ActionHandler
import com.dalrolio.android.chaosactions.ActionsResolver
import com.dalrolio.android.featurelib.chaos.data.datasets.ChaosDatasetV1

/**
 * Sets the property [propertyName] to the value [dataset] resolves to.
 */
data class SetDatasetPropertyValueAction(val propertyName: String, val dataset: ChaosDatasetV1)

/** Resolves the value and sets it through [actionHandler]; without a handler nothing is set. */
fun SetDatasetPropertyValueAction.execute(actionsResolver: ActionsResolver, actionHandler: ActionHandler?) {
    actionHandler?.setPropertyValue(propertyName, actionsResolver.resolve(dataset))
}
