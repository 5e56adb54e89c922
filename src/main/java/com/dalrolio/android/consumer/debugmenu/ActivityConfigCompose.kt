package com.dalrolio.android.consumer.debugmenu

import android.os.Bundle
import androidx.activity.ComponentActivity
import com.dalrolio.android.a3.k
import com.dalrolio.android.designsystem.DesignSystemTheme
import com.dalrolio.android.h.g

class ActivityConfigCompose : ComponentActivity(), com.dalrolio.android.v52.a {

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The lambda is wrapped once with a fixed key so recomposition reuses the same composable
        // group instead of creating a new one.
        g.a(this, com.dalrolio.android.i3.b(true, 1049182710) { composer: k, changed: Int ->
            // Skip when nothing changed and the composer allows skipping.
            if ((changed and 3) == 2 && composer.j()) {
                composer.I()
            } else {
                showContent(composer)
            }
        })
    }

    /**
     * Runs inside the composer passed from onCreate, so the theme and content join that
     * composition rather than starting another.
     */
    private fun showContent(composer: k) {
        DesignSystemTheme.provide(com.dalrolio.android.i3.d.c(-1481752295, { composable: k, changed: Int ->
            if ((changed and 3) == 2 && composable.j()) {
                composable.I()
            } else {
                ActivityConfigComposeContent(this@ActivityConfigCompose, composable, 0)
            }
        }, composer), composer, 6)
    }
}
