package com.dalrolio.android.support.lightspeed

import com.dalrolio.android.events.ActivityResultEvent
import com.dalrolio.android.utils.ActivityLauncher
import io.reactivex.rxjava3.functions.Consumer

/** Posts each result of a screen the Lightspeed screen started to its presenter. */
class ActivityResultConsumer(private val delegate: LightspeedViewDelegate) : Consumer<ActivityLauncher.ActivityResult> {
    override fun accept(result: ActivityLauncher.ActivityResult) {
        delegate.eventBus.post(ActivityResultEvent.Received(result.requestCode, result.resultCode, result.data))
    }
}
