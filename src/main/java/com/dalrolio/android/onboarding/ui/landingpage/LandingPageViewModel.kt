package com.dalrolio.android.onboarding.ui.landingpage

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentManager
import com.dalrolio.android.R
import com.dalrolio.android.automvi.view.AutoMviFragment

/**
 * The landing page: a search bar over the searches it suggests. It posts its taps to the event bus
 * of the fragment whose view it is shown in.
 */
@Composable
fun LandingPageViewModel() {
    val view = LocalView.current
    val bus = remember(view) { FragmentManager.findFragment<AutoMviFragment<*, *>>(view).eventBus }
    val terms = stringArrayResource(R.array.landing_page_suggestions)
    Column(Modifier.fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Surface(
            shape = RoundedCornerShape(8.dp),
            border = BorderStroke(1.dp, Color.Gray),
            modifier = Modifier.fillMaxWidth().clickable { bus.post(LandingPageEvent.SearchBarClick) },
        ) {
            Text(stringResource(R.string.landing_page_search_hint), Modifier.padding(12.dp), color = Color.Gray)
        }
        for (term in terms) {
            val suggestion = remember(term) { LandingPageSuggestion.forTerm(term) }
            Text(
                term,
                Modifier.fillMaxWidth().clickable { bus.post(LandingPageEvent.SearchSuggestionClick(suggestion)) }.padding(8.dp),
            )
        }
    }
}
