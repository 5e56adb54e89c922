package com.dalrolio.android.koinqualifiers

import com.dalrolio.android.chaosdi.qualifierFor
import com.dalrolio.android.featurelib.chaos.data.properties.ChaosPropertyScope
import org.koin.core.qualifier.Qualifier
import org.koin.core.qualifier.named

/** The qualifier of a property scope's store and action handler. */
fun propertyScopeQualifier(scope: ChaosPropertyScope): Qualifier = qualifierFor(scope)

/** The qualifier of what is registered for one Chaos screen (or view) id. */
fun screenQualifier(screenId: String): Qualifier = named("chaos.screen.$screenId")
