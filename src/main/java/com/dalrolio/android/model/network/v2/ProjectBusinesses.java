package com.dalrolio.android.model.network.v2;

import com.dalrolio.android.model.messaging.app.ProjectDetail;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** The businesses of a project, with the project they belong to. */
public final class ProjectBusinesses {
    private final List<ProjectBusiness> mBusinesses;
    private final ProjectDetail mProjectDetails;

    public ProjectBusinesses(List<ProjectBusiness> businesses, ProjectDetail projectDetails) {
        mBusinesses = businesses;
        mProjectDetails = projectDetails;
    }

    public List<ProjectBusiness> getBusinesses() {
        return mBusinesses;
    }

    public ProjectDetail getProjectDetails() {
        return mProjectDetails;
    }

    public static ProjectBusinesses parse(JSONObject answer) {
        List<ProjectBusiness> businesses = new ArrayList<>();
        JSONArray list = answer.optJSONArray("businesses");
        for (int i = 0; list != null && i < list.length(); i++) {
            businesses.add(ProjectBusiness.parse(list.optJSONObject(i)));
        }
        return new ProjectBusinesses(businesses, ProjectDetail.parse(answer));
    }
}
