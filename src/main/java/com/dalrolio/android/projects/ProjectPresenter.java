package com.dalrolio.android.projects;

import com.dalrolio.android.inbox.Presenter;

import java.util.ArrayList;
import java.util.List;

/** The conversations of one project; refresh shows them again after one changed. */
public class ProjectPresenter implements Presenter {
    public final List<ProjectItem> items = new ArrayList<>();
    private final Runnable show;

    public ProjectPresenter(Runnable show) {
        this.show = show;
    }

    @Override
    public void load() {
        refresh();
    }

    public void refresh() {
        show.run();
    }
}
