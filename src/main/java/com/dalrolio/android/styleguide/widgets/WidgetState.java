package com.dalrolio.android.styleguide.widgets;

import java.util.HashMap;
import java.util.Map;

/**
 * What the app's widgets keep between screens (a tooltip or banner already shown...), by name,
 * until a flow that showed them ends and resets it.
 */
public final class WidgetState {
    private static final WidgetState INSTANCE = new WidgetState();

    private final Map<String, Object> states = new HashMap<>();

    private WidgetState() {
    }

    public static WidgetState getInstance() {
        return INSTANCE;
    }

    public void reset() {
        states.clear();
    }
}
