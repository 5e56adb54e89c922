package com.dalrolio.android.eliteportal;

import com.dalrolio.android.bento.core.Component;
import com.dalrolio.android.model.arch.enums.ErrorType;
import com.dalrolio.android.usermodels.EliteLink;

import java.util.List;

/** The Elite portal screen. */
public interface ElitePortalView {
    void setPortalTitle(String eliteYear);

    void addComponents(List<Component> components);

    void openEliteNomination();

    void openEliteLink(EliteLink link);

    void openPage(String page);

    void openEvent(String eventId);

    void populateError(ErrorType errorType);
}
