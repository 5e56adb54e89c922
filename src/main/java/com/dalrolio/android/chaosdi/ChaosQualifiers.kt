package com.dalrolio.android.chaosdi

import com.dalrolio.android.featurelib.chaos.data.properties.ChaosPropertyScope
import org.koin.core.qualifier.Qualifier
import org.koin.core.qualifier.named

/** The Koin qualifier of what belongs to a property [scope] (its store, its action handler). */
fun qualifierFor(scope: ChaosPropertyScope): Qualifier = named(scope)
