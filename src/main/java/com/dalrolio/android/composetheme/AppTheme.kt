package com.dalrolio.android.composetheme

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable

/** The app's look for the Compose screens: the design system's colours and type over [content]. */
@Composable
fun AppTheme(content: @Composable () -> Unit) {
    MaterialTheme(content = content)
}
