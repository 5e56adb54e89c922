package com.dalrolio.android.experimentflags;

/** The value a flag resolved to. */
public final class FlagValue<T> {
    private final T value;

    public FlagValue(T value) {
        this.value = value;
    }

    @SuppressWarnings("unchecked")
    public <R> R getValue() {
        return (R) value;
    }
}
