package com.dalrolio.android.consumer.featurelib.mediaupload.ui.reporting

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dalrolio.android.R

/** The reason picked to report a business photo or video, with back, close and confirm buttons. */
@Composable
fun BusinessMediaFlagReasonsDetailBottomSheet(
    state: BusinessMediaFlagReasonsDetailBottomSheetFragment.ViewModel,
    onBackClicked: () -> Unit,
    onCloseClicked: () -> Unit,
    onConfirmClicked: () -> Unit
) {
    Column(Modifier.fillMaxWidth().padding(16.dp)) {
        Row {
            TextButton(onClick = onBackClicked) { Text(stringResource(R.string.go_back)) }
            TextButton(onClick = onCloseClicked) { Text(stringResource(R.string.close)) }
        }
        Text(
            stringResource(if (state.isVideo) R.string.report_this_video else R.string.report_this_photo),
            style = MaterialTheme.typography.h6
        )
        Text(state.reasonDescription, Modifier.padding(vertical = 12.dp))
        Button(onClick = onConfirmClicked, modifier = Modifier.fillMaxWidth()) {
            Text(stringResource(R.string.report))
        }
    }
}
