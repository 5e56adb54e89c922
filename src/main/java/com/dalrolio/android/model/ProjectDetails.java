package com.dalrolio.android.model;

/** A project as the inbox lists it: its unread count, name and state (0 when archived). */
public class ProjectDetails {
    public String id;
    public int count;
    public String projectName;
    public int state;

    public String getId() {
        return id;
    }
}
