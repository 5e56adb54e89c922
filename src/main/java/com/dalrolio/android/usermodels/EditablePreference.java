package com.dalrolio.android.usermodels;

/**
 * A value the user can change on a page: the value the server has and the value now chosen. It
 * counts as changed while the two are not the same value.
 */
public class EditablePreference {
    public Object originalValue;
    public Object currentValue;

    public EditablePreference(Object originalValue) {
        this.originalValue = originalValue;
        this.currentValue = originalValue;
    }

    public boolean isChanged() {
        return currentValue != originalValue;
    }
}
