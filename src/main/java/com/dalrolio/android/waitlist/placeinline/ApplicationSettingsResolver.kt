/*
 * Returns the app's ApplicationSettings from the given component's Koin container each time it is
 * called.
 */
package com.dalrolio.android.waitlist.placeinline

import com.dalrolio.android.appdata.ApplicationSettings
import org.koin.core.component.KoinComponent

class ApplicationSettingsResolver(private val koinComponent: KoinComponent): () -> ApplicationSettings {
    override fun invoke() = koinComponent.getKoin().get<ApplicationSettings>()
}
