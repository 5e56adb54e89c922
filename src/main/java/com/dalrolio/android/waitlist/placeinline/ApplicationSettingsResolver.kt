package com.dalrolio.android.waitlist.placeinline

import com.dalrolio.android.appdata.ApplicationSettings
import com.dalrolio.android.qp1.KoinComponent

class ApplicationSettingsResolver(private val koinComponent: KoinComponent): () -> ApplicationSettings {
    /**
     * Resolves ApplicationSettings from Koin on each call, so nothing is held between calls.
     */
    override fun invoke() = koinComponent.getKoin().get<ApplicationSettings>()
}
