package com.dalrolio.android.deeplink.test

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dalrolio.android.R

/**
 * Tries a deep link: the link typed in is opened by the app's own screen that catches it, or the
 * screen says that none of the app's screens does.
 */
@Composable
internal fun TestDeeplinkRouter() {
    val context = LocalContext.current
    var link by remember { mutableStateOf("") }
    var error by remember { mutableStateOf<String?>(null) }
    val notCaught = stringResource(R.string.test_deeplink_not_caught)
    Column(Modifier.fillMaxWidth().padding(16.dp)) {
        TextField(value = link, onValueChange = { link = it; error = null }, modifier = Modifier.fillMaxWidth(),
            label = { Text(stringResource(R.string.test_deeplink_hint)) })
        Button(onClick = {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link.trim())).setPackage(context.packageName)
            if (intent.resolveActivity(context.packageManager) == null) {
                error = notCaught
            } else {
                context.startActivity(intent)
            }
        }, modifier = Modifier.padding(top = 8.dp)) {
            Text(stringResource(R.string.test_deeplink_open))
        }
        error?.let { Text(it, modifier = Modifier.padding(top = 8.dp)) }
    }
}
