package com.dalrolio.android.consumer.feature.war.ui.war.revamp

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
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
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import com.dalrolio.android.R
import com.dalrolio.android.viewmodels.getViewModel
import com.dalrolio.android.warrevamp.WarRevampViewModel

/**
 * The revamped write-a-review screen's content: the stars, the review's text and the post button
 * (the stars above the text in the [type] RATING_ON_TOP). What the user does goes to [onEvent];
 * the text typed is kept in the screen's view model, where the presenters read it.
 */
@Composable
fun WarRevampScaffold(type: WarRevampType, onEvent: (WarRevampEvent) -> Unit) {
    val view = LocalView.current
    val review = remember(view) { getViewModel(view.findViewTreeViewModelStoreOwner()!!, WarRevampViewModel::class) as WarRevampViewModel }
    var text by remember { mutableStateOf(review.reviewText.value) }
    var stars by remember { mutableStateOf(review.rating()) }

    val rating = @Composable {
        Row {
            for (star in 1..5) {
                val label = pluralStringResource(R.plurals.write_review_stars, star, star)
                Text(
                    if (star <= stars) "★" else "☆",
                    Modifier.padding(4.dp).semantics { contentDescription = label }.clickable {
                        stars = star
                        onEvent(WarRevampEvent.RatingSelected(star))
                    }
                )
            }
        }
    }
    Column(Modifier.padding(16.dp)) {
        if (type == WarRevampType.RATING_ON_TOP) rating()
        TextField(
            value = text,
            onValueChange = {
                onEvent(WarRevampEvent.TextFieldEvent.TextChanged(it))
                review.reviewText.value = it
                text = it
            },
            modifier = Modifier.fillMaxWidth(),
            placeholder = { Text(stringResource(R.string.start_your_review)) },
        )
        if (type != WarRevampType.RATING_ON_TOP) rating()
        Button(onClick = { onEvent(WarRevampEvent.PostReviewButtonClicked) }) {
            Text(stringResource(R.string.post_review))
        }
    }
}
