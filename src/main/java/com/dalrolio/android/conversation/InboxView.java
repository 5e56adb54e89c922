package com.dalrolio.android.conversation;

import com.dalrolio.android.analytics.iris.IriSource;
import com.dalrolio.android.inappeducation.TooltipData;
import com.dalrolio.android.inboxdata.ConversationSummary;
import com.dalrolio.android.ui.panels.PanelError;

/**
 * The screen that hosts the inbox, a project and a conversation thread: what its fragments ask of
 * it.
 */
public interface InboxView {

    boolean isInboxVisible();

    boolean isConversationVisible(String conversationId);

    void openConversationThread(String conversationId, IriSource source);

    void openProjectThread(String projectId, String projectName, boolean isFromQoc);

    /** The panel that shows why a load failed. */
    PanelError getErrorPanel();

    void removeConversation(ConversationSummary conversation);

    void showTooltip(TooltipData tooltipData, int elementId);

    void markConversationAsRead(ConversationSummary conversation);

    void onProjectUpdated(String projectId, int unreadMessageCount, int status, String projectTitle);

    boolean wasLaunchedFromPushNotification();
}
