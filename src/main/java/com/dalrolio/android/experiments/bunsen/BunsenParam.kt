package com.dalrolio.android.experiments.bunsen

import com.dalrolio.bunsen.Bunsen
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * A param served by Bunsen under [paramName], read through the app's [Bunsen]; [defaultValue]
 * stands when Bunsen serves none.
 */
interface BunsenParam<T> : KoinComponent {
    val paramName: String
    val defaultValue: T
    val value: T

    val bunsen: Bunsen
        get() = get()
}
