package com.dalrolio.android.projects;

import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.inbox.Presenter;
import com.dalrolio.android.inbox.ProjectFragment;
import com.dalrolio.android.messagingdata.MessagingRepository;
import com.dalrolio.android.model.enums.BusinessFormatMode;
import com.dalrolio.android.model.network.Conversation;
import com.dalrolio.android.schedulers.SchedulerProvider;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads one project (its name and its conversations with the businesses asked for quotes) and
 * shows it; refresh shows it again after one of its conversations changed. A conversation names its
 * business by id: the business is looked up, and its row shows its name once it is known.
 */
public class ProjectPresenter implements Presenter {
    public final List<ProjectItem> items = new ArrayList<>();
    private final String projectId;
    private final ProjectFragment view;
    private final MessagingRepository repository;
    private final SchedulerProvider schedulers;
    private String projectName;
    private Disposable request;
    private final CompositeDisposable lookups = new CompositeDisposable();

    public ProjectPresenter(String projectId, String projectName, ProjectFragment view,
                            MessagingRepository repository, SchedulerProvider schedulers) {
        this.projectId = projectId;
        this.projectName = projectName;
        this.view = view;
        this.repository = repository;
        this.schedulers = schedulers;
    }

    @Override
    public void load() {
        stop();
        request = repository.getProjectConversations(projectId)
                .subscribeOn(schedulers.getIo())
                .observeOn(schedulers.getMain())
                .subscribe(project -> {
                    projectName = project.getName();
                    items.clear();
                    for (Conversation conversation : project.getConversations()) {
                        ProjectItem item = new ProjectItem();
                        item.conversation = conversation;
                        items.add(item);
                        lookUpBusiness(item);
                    }
                    refresh();
                }, view::showError);
    }

    private void lookUpBusiness(ProjectItem item) {
        if (item.conversation.getBusiness() != null) {
            lookups.add(AppData.getInstance().getDataRepository()
                    .getBusiness(item.conversation.getBusiness(), BusinessFormatMode.FOREIGN)
                    .subscribeOn(schedulers.getIo())
                    .observeOn(schedulers.getMain())
                    .subscribe(business -> {
                        item.businessName = business.getName();
                        refresh();
                    }, error -> { }));
        }
    }

    public void refresh() {
        view.showProject(projectName, items);
    }

    /** Drops the load still running, as the screen goes. */
    public void stop() {
        lookups.clear();
        if (request != null) {
            request.dispose();
            request = null;
        }
    }
}
