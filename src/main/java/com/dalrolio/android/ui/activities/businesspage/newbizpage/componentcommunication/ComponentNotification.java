/*
 * Messages passed between business page components, each tagged with a ComponentNotificationType
 * and carrying whichever payload its sender fills in. The consumer-alert constructor sets the two
 * flags, the header constructor sets a BusinessPageNotification, and the type-only constructor
 * leaves all payload fields unset. An Intent or BusinessPageData can be attached afterwards
 * through the setters. The type is final, so a receiver can branch on getType() and then read the
 * matching payload.
 */
package com.dalrolio.android.ui.activities.businesspage.newbizpage.componentcommunication;

import android.content.Intent;

import com.dalrolio.android.lw.b;
import com.dalrolio.android.lw.d;
import com.dalrolio.android.model.enums.BusinessPageNotification;
import com.dalrolio.android.model.network.BusinessPageData;

public class ComponentNotification {
    public enum ComponentNotificationType {
        CONSUMER_ALERT,
        TOP_BUSINESS_HEADER_NOTIFICATION,
        REVIEW_UPDATED,
        BUSINESS_UPDATED,
        TIPS_UPDATED,
        RESERVATION_UPDATED
    }

    private boolean consumerAlert;
    private boolean dismissed;
    private BusinessPageNotification pageNotification;
    private Intent intent;
    private final ComponentNotificationType type;
    private BusinessPageData data;

    /**
     * Fixes the type to CONSUMER_ALERT; the page notification, intent and data stay null.
     */
    public ComponentNotification(boolean consumerAlert, boolean dismissed) {
        this.consumerAlert = consumerAlert;
        this.dismissed = dismissed;
        this.type = ComponentNotificationType.CONSUMER_ALERT;
    }

    /**
     * Fixes the type to TOP_BUSINESS_HEADER_NOTIFICATION and leaves both flags false.
     */
    public ComponentNotification(BusinessPageNotification pageNotification) {
        this.pageNotification = pageNotification;
        this.type = ComponentNotificationType.TOP_BUSINESS_HEADER_NOTIFICATION;
    }

    /**
     * Used for the update types, which carry no payload of their own apart from optional data set
     * later.
     */
    public ComponentNotification(ComponentNotificationType type) {
        this.type = type;
    }

    /**
     * Identity and exact-class checks come first so the cast below cannot fail. The five fields
     * are then fed pairwise to the chain in a fixed order. The intent is not passed in.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o)
        { return true; }
        if ((o == null) || (this.getClass() != o.getClass()))
        { return false; }

        ComponentNotification that = (ComponentNotification)o;

        return new b().a(this.consumerAlert, that.consumerAlert)
                .a(this.dismissed, that.dismissed)
                .d(this.pageNotification, that.pageNotification)
                .d(this.data, that.data)
                .d(this.type, that.type)
                .b();
    }

    /**
     * Feeds the same five fields, in the same order as equals, so the two methods stay consistent;
     * the intent is not included here either.
     */
    @Override
    public int hashCode() {
        return new d().a(this.consumerAlert)
                .a(this.dismissed)
                .a(this.pageNotification)
                .a(this.data)
                .a(this.type)
                .a();
    }

    public BusinessPageNotification getPageNotification() {
        return pageNotification;
    }

    public boolean isConsumerAlert() {
        return consumerAlert;
    }

    public void setIntent(Intent intent) {
        this.intent = intent;
    }

    public Intent getIntent() {
        return this.intent;
    }

    public ComponentNotificationType getType() {
        return type;
    }

    public void setData(BusinessPageData data) {
        this.data = data;
    }

    public BusinessPageData getData() {
        return data;
    }
}
