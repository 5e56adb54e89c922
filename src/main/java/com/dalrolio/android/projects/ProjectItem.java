package com.dalrolio.android.projects;

import com.dalrolio.android.model.network.Conversation;

/** One conversation of a project, with a business bidding on it. */
public class ProjectItem {
    public Conversation conversation;
    /** The name of the conversation's business, once looked up. */
    public String businessName;
}
