package com.dalrolio.android.analytics.iris;

/**
 * Where the user came from when an IRI is logged (a tab, a search bar, a push notification...):
 * sent as the IRI's "source" parameter.
 */
public enum IriSource {
    ActiveProjects("active_projects"),
    AddReviewPage("add_review_page"),
    AddToProject("add_to_project"),
    AltSearchAlert("alt_search_alert"),
    ArchivedProjects("archived_projects"),
    DeliveryTab("delivery_tab"),
    ElitePortal("elite_portal"),
    Feed("feed"),
    HomeSearchBar("home_search_bar"),
    LandingActionBar("landing_action_bar"),
    MESSAGE_LINK("message_link"),
    Navigation("navigation"),
    Nearby("nearby"),
    None("none"),
    PROJECT_CONVERSATION_CARD("project_conversation_card"),
    PUSH_NOTIFICATION("push_notification"),
    Profile("profile"),
    Project("project"),
    ProjectInbox("project_inbox"),
    ProjectLanding("project_landing"),
    ProjectsTab("projects_tab"),
    PushNotification("push_notification"),
    RaqSubmit("raq_submit"),
    ReviewDetail("review_detail"),
    Search("search"),
    SearchTag("search_tag");

    private final String mParameterValue;

    IriSource(String parameterValue) {
        mParameterValue = parameterValue;
    }

    /** The value the IRI's "source" parameter takes. */
    public String getParameterValue() {
        return mParameterValue;
    }

    /** Puts this source as the "source" parameter of an IRI's parameters. */
    public void addParameter(java.util.Map<String, Object> parameters) {
        parameters.put("source", mParameterValue);
    }
}
