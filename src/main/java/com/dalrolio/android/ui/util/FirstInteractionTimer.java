/*
 * Times a first interaction and reports its kind, guarding complete so the parent's complete runs
 * at most once per instance even when several interactions finish.
 */
package com.dalrolio.android.ui.util;

import com.dalrolio.android.collection.LightweightMap;
import com.dalrolio.android.events.EventBus;
import com.dalrolio.android.analytics.iris.Iri;
import com.dalrolio.android.timers.InteractionTimer;

import java.util.Map;

public final class FirstInteractionTimer extends InteractionTimer {
    public boolean recorded = false;

    public enum InteractionType {
        TAP,
        SWIPE,
        EXIT
    }

    /**
     * Null after construction; getParameters emits it under the key type by enum name, such as
     * SWIPE, and returns an empty map while it is null.
     */
    public InteractionType interactionType;

    public FirstInteractionTimer(EventBus eventBus, Iri iri) {
        super(eventBus, iri);
        startTime = 0L;
        endTime = 0L;
        interactionType = null;
    }

    @Override
    public final Map<String, Object> getParameters() {
        LightweightMap<String, Object> parameters = new LightweightMap<>();
        if (this.interactionType != null) {
            parameters.put("type", this.interactionType.name());
        }
        return parameters;
    }

    // Only the first interaction is recorded.
    @Override
    public final void complete() {
        // The flag is set only after super.complete returns, so if that call throws, a later
        // complete tries again.
        if (!this.recorded) {
            super.complete();
            this.recorded = true;
        }
    }
}
