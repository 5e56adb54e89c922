package com.dalrolio.android.apis.mobileapi.models

/**
 * When the write-a-review screen asks for new prompts: as the draft's length crosses one of
 * [DraftLengthTrigger.thresholds], or once the writer has been idle a while after typing some.
 */
data class MotivationalPromptTriggersResponse(
    val draftLengthTrigger: DraftLengthTrigger?,
    val idleTrigger: IdleTrigger?
) {
    /** The draft lengths (in characters) at which prompts are asked for again. */
    data class DraftLengthTrigger(val thresholds: MutableList<Int>)

    /** How long the writer is idle, and how many characters typed since the last prompts, before new ones. */
    data class IdleTrigger(val idleTimeMillis: Long, val minCharsTyped: Int)
}
