/*
 * Renders a recognitions entry on a user profile: when the bound view state allows it, a
 * full-width clickable row with an icon, the recognitions title and the recognition count,
 * followed by an inset divider. A click sends RecognitionsClicked through the navigator inherited
 * from AutoMviComposeViewHolder.
 */
package com.dalrolio.android.profile.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.dalrolio.android.R
import com.dalrolio.android.a3.e0
import com.dalrolio.android.automvibento.AutoMviComposeViewHolder
import com.dalrolio.android.recognitions.RecognitionsViewModel
import com.dalrolio.android.resources.stringResource
import com.dalrolio.android.theme.appTypography
import com.dalrolio.android.theme.titleTextStyle

class RecognitionsOnUserProfileViewHolder : AutoMviComposeViewHolder() {

    @Composable
    override fun bindContent(item: Any) {
        // The bound item must be a RecognitionsViewModel; any other type makes this cast throw
        // ClassCastException.
        val viewState = item as RecognitionsViewModel
        // Returning here emits nothing, so when showRecognitions is false neither the row nor the
        // divider takes any space.
        if (!viewState.showRecognitions) return
        Column {
            // Padding is applied before clickable, so the touch target is the area inside the 24
            // dp start inset and the 8 dp insets on the other sides, not the outer padding.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .then(
                        Modifier.padding(
                            start = 24.dp,
                            top = 8.dp,
                            end = 8.dp,
                            bottom = 8.dp
                        )
                    )
                    .clickable { navigator.send(RecognitionsClicked) }
            ) {
                // The icon reuses the page title string as its content description, so
                // accessibility services announce the same text as the label beside it.
                Icon(
                    painter = painterResource(id = R.drawable.recognition_v2_24x24),
                    contentDescription = stringResource(currentComposer, R.string.recognitions_page_title),
                    modifier = Modifier,
                )
                Text(
                    text = stringResource(currentComposer, R.string.recognitions_page_title),
                    modifier = Modifier
                        .padding(start = 8.dp, end = 0.dp, bottom = 0.dp, top = 0.dp),
                    style = appTypography.titleTextStyle.copy(fontWeight = e0.j),
                )
                // The count is shown as its plain decimal string, for example 12 becomes "12",
                // with no formatting or pluralisation.
                Text(
                    text = viewState.recognitionCount.toString(),
                    modifier = Modifier
                        .padding(start = 8.dp, end = 0.dp, bottom = 0.dp, top = 0.dp),
                    style = appTypography.i.copy(fontWeight = e0.f),
                )
            }
            // Inset 24 dp on both sides, matching the row's start padding, so the divider lines up
            // with the icon.
            Divider(
                modifier = Modifier.padding(
                    start = 24.dp,
                    end = 24.dp,
                    top = 0.dp,
                    bottom = 0.dp
                ),
                thickness = 1.dp,
            )
        }
    }
}
