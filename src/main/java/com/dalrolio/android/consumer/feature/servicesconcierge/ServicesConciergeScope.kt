package com.dalrolio.android.consumer.feature.servicesconcierge

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.consumer.feature.servicesconcierge.models.OptionsMenuItem

/**
 * The services concierge's content in [fragment]'s [composeView]: its options menu (manage the
 * memory, learn more), each entry picked posted on the event bus of the fragment's Koin scope.
 */
@Composable
fun ServicesConciergeScope(fragment: ServicesConciergeFragment, composeView: ComposeView) {
    val bus = remember(fragment) { fragment.scope.get<EventBusRx>() }
    Column(Modifier.fillMaxSize().padding(16.dp)) {
        for (item in OptionsMenuItem.values()) {
            Row(
                Modifier.fillMaxWidth()
                    .clickable { bus.post(ServicesConciergeEvent.OptionsMenuItemClicked(item)) }
                    .padding(vertical = 12.dp),
            ) {
                Text(stringResource(item.titleRes))
            }
        }
    }
}
