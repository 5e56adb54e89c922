package com.dalrolio.android.inbox;

import androidx.fragment.app.Fragment;

import com.dalrolio.android.projects.ProjectPresenter;

/**
 * One project of the inbox (arguments "project_id", "project_name", "is_from_qoc"): its
 * conversations.
 */
public class ProjectFragment extends Fragment {
    public final Presenter presenter = new ProjectPresenter(() -> { });
}
