package com.dalrolio.android.consumer.feature.bizpageaskanything

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.dalrolio.android.R
import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.consumer.feature.bizpageaskanything.models.sdui.BizPageAskAnythingSduiEvent
import com.dalrolio.android.consumer.feature.bizpageaskanything.models.sdui.BizPageAskAnythingSduiEventColumn
import com.dalrolio.android.consumer.feature.bizpageaskanything.models.sdui.BizPageAskAnythingSduiEventType
import org.koin.core.scope.Scope

/**
 * The ask anything screen: the conversation (the consumer's questions on the right, the assistant's
 * messages on the left, a message with a link opening it) over the question field and its button.
 * It reads the screen's states from, and posts its events to, the event bus of its Koin [scope].
 */
@Composable
fun BizPageAskAnythingContent(scope: Scope) {
    val bus = remember(scope) { scope.get<EventBusRx>() }
    var conversation by remember { mutableStateOf(BizPageAskAnythingVisualState.Conversation(emptyList(), false)) }
    DisposableEffect(bus) {
        val subscription = bus.ofStateType(BizPageAskAnythingVisualState.Conversation::class.java)
            .subscribe { conversation = it as BizPageAskAnythingVisualState.Conversation }
        onDispose { subscription.dispose() }
    }
    var question by remember { mutableStateOf("") }
    Column(Modifier.fillMaxSize().padding(16.dp)) {
        Column(
            Modifier.weight(1f).fillMaxWidth().verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            for (message in conversation.messages) {
                Message(message) { url -> bus.post(BizPageAskAnythingEvent.LinkClicked(url)) }
            }
        }
        Row(verticalAlignment = Alignment.CenterVertically) {
            TextField(
                value = question,
                onValueChange = { question = it },
                modifier = Modifier.weight(1f),
                placeholder = { Text(stringResource(R.string.ask_anything_hint)) },
            )
            Button(
                onClick = {
                    bus.post(BizPageAskAnythingEvent.QuestionSubmitted(question.trim()))
                    question = ""
                },
                enabled = question.isNotBlank() && !conversation.isWaiting,
                modifier = Modifier.padding(start = 8.dp),
            ) {
                Text(stringResource(R.string.ask_anything_ask))
            }
        }
    }
}

@Composable
private fun Message(message: BizPageAskAnythingSduiEvent, onLink: (String) -> Unit) {
    val fromConsumer = message.data[BizPageAskAnythingSduiEventColumn.EVENT_TYPE.columnName] ==
        BizPageAskAnythingSduiEventType.CONSUMER_MESSAGE.eventType
    val url = message.data[BizPageAskAnythingSduiEventColumn.URL.columnName] as? String
    Text(
        text = message.getText(),
        textAlign = if (fromConsumer) TextAlign.End else TextAlign.Start,
        modifier = Modifier.fillMaxWidth().then(if (url != null) Modifier.clickable { onLink(url) } else Modifier),
    )
}
