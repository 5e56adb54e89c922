package com.dalrolio.android.ui.activities.talk;

/**
 * The talk topic categories; those marked for neighborhoods get a tab of their own on the
 * neighborhood screen.
 */
public enum Categories {
    ALERTS(1, "Alerts", true),
    RECOMMENDATIONS(2, "Recommendations", true),
    NEWS(3, "News", true),
    OTHERS(4, "Other", true);

    private final int id;
    private final String text;
    private final boolean forHoodz;

    Categories(int id, String text, boolean forHoodz) {
        this.id = id;
        this.text = text;
        this.forHoodz = forHoodz;
    }

    public int getId() {
        return id;
    }

    public String getText() {
        return text;
    }

    public boolean isForHoodz() {
        return forHoodz;
    }

    /** The category of an id, or null for an unknown id. */
    public static Categories fromId(int id) {
        for (Categories category : values()) {
            if (category.id == id) {
                return category;
            }
        }
        return null;
    }
}
