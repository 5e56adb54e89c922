package com.dalrolio.android.claims;

/** What a claim screen shows for a claim: its title, subtitle, description, image and button. */
public interface ClaimDelegate {

    String getTitle();

    String getSubtitle();

    String getDescription();

    /** The name of the drawable shown, or null for the screen's own image. */
    String getImageName();

    String getButtonText();
}
