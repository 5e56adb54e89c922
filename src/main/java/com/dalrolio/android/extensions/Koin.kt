package com.dalrolio.android.extensions

import org.koin.core.Koin
import org.koin.core.component.KoinComponent

/** The Koin a component gets its dependencies from. */
fun koinOf(component: KoinComponent): Koin = component.getKoin()
