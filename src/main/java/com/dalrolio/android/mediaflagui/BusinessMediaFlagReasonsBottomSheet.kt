package com.dalrolio.android.mediaflagui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dalrolio.android.R
import com.dalrolio.android.mediaflagmodels.BusinessMediaFlagReasonsResult

/** The reasons to report a business photo or video, under the sheet's title; a tap picks one. */
@Composable
fun BusinessMediaFlagReasonsBottomSheet(
    isVideo: Boolean,
    state: BusinessMediaFlagReasonsResult.Success,
    onReasonClicked: (reasonCode: String, reasonDescription: String) -> Unit
) {
    Column(Modifier.fillMaxWidth().padding(16.dp)) {
        Text(
            stringResource(if (isVideo) R.string.report_this_video else R.string.report_this_photo),
            style = MaterialTheme.typography.h6
        )
        for (reason in state.reasons) {
            Text(
                reason.description,
                Modifier.fillMaxWidth().clickable { onReasonClicked(reason.code, reason.description) }
                    .padding(vertical = 12.dp)
            )
        }
    }
}
