package com.dalrolio.android.model.messaging.app;

import org.json.JSONObject;

/** A project of the user's messaging as the API describes it (its `project` object). */
public final class ProjectDetail {
    public final Project project;

    public ProjectDetail(Project project) {
        this.project = project;
    }

    /** The project's id and the name the user gave it. */
    public static final class Project {
        public final String id;
        public final String name;

        public Project(String id, String name) {
            this.id = id;
            this.name = name;
        }
    }

    public static ProjectDetail parse(JSONObject answer) {
        JSONObject project = answer.optJSONObject("project");
        if (project == null) {
            project = new JSONObject();
        }
        return new ProjectDetail(new Project(project.optString("id", null), project.optString("name", "")));
    }
}
