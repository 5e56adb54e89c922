package com.dalrolio.android.usermodels;

/**
 * One preference of the page (a diet, a food) that the user has or not, under the key the server
 * names it by.
 */
public class PreferenceModel extends EditablePreference {
    public final String key;
    public final String title;

    public PreferenceModel(String key, String title, boolean value) {
        super(Boolean.valueOf(value));
        this.key = key;
        this.title = title;
    }

    /** The value the server had (original) or the one now chosen. */
    public Boolean getValue(boolean original) {
        return (Boolean) (original ? originalValue : currentValue);
    }

    /** Flips the chosen value. */
    public void toggle() {
        currentValue = Boolean.valueOf(!getValue(false));
    }

    /** A row of the page's list: the preference's title and whether it is chosen. */
    public static class Option {
        public final String title;
        public boolean selected;

        public Option(String title, boolean selected) {
            this.title = title;
            this.selected = selected;
        }
    }
}
