package com.dalrolio.android.chaosspacer

import com.dalrolio.android.chaoscomponents.ChaosComponentViewModel

/**
 * Empty room between a stack's components, which a horizontal stack stretches to its height. No
 * component type of the API makes one in this app: only the stacks' layout asks for the type.
 */
abstract class ChaosSpacerComponent(componentId: String, componentType: String) :
    ChaosComponentViewModel(componentId, componentType, null, null)
