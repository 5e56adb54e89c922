/*
 * Function object that looks up a ResizeJobDependency in the given Koin component's container each
 * time it is invoked.
 */
package com.dalrolio.android.services.job.media

import com.dalrolio.android.injection.ResizeJobDependency
import org.koin.core.component.KoinComponent

class KoinDependencyProvider(private val koinOwner: KoinComponent) : () -> ResizeJobDependency {
  override fun invoke(): ResizeJobDependency =
    koinOwner.getKoin().get()
}
