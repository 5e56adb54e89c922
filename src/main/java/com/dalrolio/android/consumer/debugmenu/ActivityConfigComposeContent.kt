package com.dalrolio.android.consumer.debugmenu

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dalrolio.android.consumer.debugmenu.data.ConfigGroup

/** The debug menu of [activity]: its config groups, collapsed, each under its name ("Main config"). */
@Composable
fun ActivityConfigComposeContent(activity: ActivityConfigCompose) {
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
        ConfigGroup.values().forEach { group ->
            Text(group.name.lowercase().replace('_', ' ').replaceFirstChar { it.uppercase() }, Modifier.padding(16.dp))
        }
    }
}
