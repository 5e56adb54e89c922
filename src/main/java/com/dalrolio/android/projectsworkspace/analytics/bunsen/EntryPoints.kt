package com.dalrolio.android.projectsworkspace.analytics.bunsen

/**
 * Where in the app a projects workspace action started (archiving, unarchiving, a settings or
 * landing view, a request for quotes); its value is the "entry_point" of the logged event.
 */
public enum class EntryPoints(
    public val value: String,
) {
    ActiveProjects("active_projects"),
    AllProjects("all_projects"),
    ConversationScreen("conversation_screen"),
    LandingBottomRaQ("landing_bottom_raq"),
    LandingEmptyScreen("landing_empty_screen"),
    LandingMenu("landing_menu"),
    Link("link"),
    ProjectArchivedReminder("project_archived_reminder"),
    ProjectCardMenu("project_card_menu"),
    ProjectCardSwipe("project_card_swipe"),
    ProjectDetailsMenu("project_details_menu"),
    ProjectInfoConversationCard("project_info_conversation_card"),
    ProjectLanding("project_landing"),
    PushNotification("push_notification"),
    QUOTES_EMPTY_STATE("quotes_empty_state"),
    Untracked("untracked"),
}
