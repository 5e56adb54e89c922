package com.dalrolio.android.chaosactionmodels

import com.dalrolio.android.chaosactions.ActionHandler
import com.dalrolio.android.chaosactions.ActionsResolver

/**
 * Sets the property [propertyName] to the value [encodedValue] resolves to.
 */
data class SetDatasetPropertyValueAction(val propertyName: String, val encodedValue: String)

/** Resolves the value and sets it through [actionHandler]; without a handler nothing is set. */
fun SetDatasetPropertyValueAction.execute(actionsResolver: ActionsResolver, actionHandler: ActionHandler?) {
    actionHandler?.setPropertyValue(propertyName, actionsResolver.resolve(encodedValue))
}
