package com.dalrolio.android.consumer.debugmenu

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import com.dalrolio.android.composetheme.AppTheme
import org.koin.core.component.KoinComponent

class ActivityConfigCompose : ComponentActivity(), KoinComponent {

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            showContent()
        }
    }

    /**
     * Runs inside the composition set in onCreate, so the theme and content join that
     * composition rather than starting another.
     */
    @Composable
    private fun showContent() {
        AppTheme {
            ActivityConfigComposeContent(this@ActivityConfigCompose)
        }
    }
}
