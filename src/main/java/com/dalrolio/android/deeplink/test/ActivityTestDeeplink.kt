/*
 * Activity that passes true to WindowStyler.setStatusBarLight when the device supports status bar
 * styling, then sets its Compose content to TestDeeplinkRouter inside the imported app theme.
 */
package com.dalrolio.android.deeplink.test

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import com.dalrolio.android.composetheme.AppTheme as YelpAppTheme
import com.dalrolio.android.window.WindowStyler
import org.koin.core.component.KoinComponent

internal class ActivityTestDeeplink : ComponentActivity(), KoinComponent {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // On devices where the support check fails, the window is left unstyled.
        if (WindowStyler.isStatusBarStylingSupported(this)) {
            WindowStyler.setStatusBarLight(window, true)
        }
        setContent {
            YelpAppTheme {
                TestDeeplinkRouter()
            }
        }
    }
}
