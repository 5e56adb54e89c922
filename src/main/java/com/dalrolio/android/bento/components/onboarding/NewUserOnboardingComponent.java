package com.dalrolio.android.bento.components.onboarding;

import com.dalrolio.android.analytics.iris.EventIri;
import com.dalrolio.android.analytics.iris.ViewIri;
import com.dalrolio.android.appdata.ComponentStateProvider;
import com.dalrolio.android.bento.components.YelpListComponent;
import com.dalrolio.android.components.YelpComponentGroup;
import com.dalrolio.android.network.core.MetricsManager;
import com.dalrolio.android.onboardingheader.OnboardingHeaderComponent;
import com.dalrolio.android.onboardingheader.OnboardingHeaderListener;
import com.dalrolio.android.profilenotifications.ComponentNotificationHandler;
import com.dalrolio.android.profilerouting.ProfileRouter;
import com.dalrolio.android.profiletasks.ProfileTask;
import com.dalrolio.android.profiletasks.ProfileTaskList;
import com.dalrolio.android.tx1.n;
import com.dalrolio.android.ui.activities.profile.ProfileComponentNotifier;
import com.dalrolio.android.userprofile.UserProfileRepository;
import com.dalrolio.android.userprofile.UserProfileRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Profile onboarding group that shows a task list which can collapse to a short preview, and logs
 * its impression once.
 */
public final class NewUserOnboardingComponent extends YelpComponentGroup implements OnboardingHeaderListener, ComponentStateProvider {
    public ProfileRouter router;
    public UserProfileRequest.Params profileParams;
    public OnboardingHeaderComponent headerComponent;
    public UserProfileRepository profileRepository;
    public MetricsManager metricsManager;
    public ComponentNotificationHandler notificationHandler;
    public com.dalrolio.android.sy1.d<ComponentStateProvider.State> stateSubject;
    public OnboardingState onboardingState;
    public YelpListComponent taskListComponent;

    public static final class OnboardingState {
        public boolean collapsed;
        public boolean impressionLogged;
        public ProfileTaskList data = null;
    }

    public enum OnboardingMode {
        NOT_COMPLETE,
        COMPLETE,
        HIDDEN
    }

    /**
     * Keeps the input order and returns a new list; the input list is not modified.
     */
    public static ArrayList filterByCompletion(List list, boolean completed) {
        ArrayList arrayList = new ArrayList(list.size());
        for (ProfileTask task : (List<ProfileTask>) list) {
            if (task.isCompleted() == completed) {
                arrayList.add(task);
            }
        }
        return arrayList;
    }

    @Override
    public final void onItemViewed(int i) {
        super.onItemViewed(i);
        OnboardingState state = this.onboardingState;
        // Guards against logging the view event again each time an item scrolls into view.
        if (!state.impressionLogged) {
            this.metricsManager.log(ViewIri.ProfileOnboarding);
            state.impressionLogged = true;
        }
    }

    @Override
    public final void onToggleCollapsed() {
        OnboardingState state = this.onboardingState;
        boolean collapsed = !state.collapsed;
        state.collapsed = collapsed;
        // Assumes state.data has been loaded; a null data throws here.
        this.taskListComponent.setItems(selectVisibleTasks(state.data.tasks, collapsed));
        OnboardingHeaderComponent header = this.headerComponent;
        // The header's collapsed flag is set inside the condition so header and state stay in step
        // before logging the matching collapse or expand event.
        EventIri iri = (header.collapsed = state.collapsed) ? EventIri.ProfileOnboardingCollapse : EventIri.ProfileOnboardingExpand;
        header.metricsManager.log(iri);
        header.notifyDataChanged();
        notifyDataChanged();
    }

    @Override
    public final n<ComponentStateProvider.State> getStateStream() {
        return this.stateSubject;
    }

    @Override
    public final void onDismissPrompt() {
        this.notificationHandler.handleNotification(ProfileComponentNotifier.ComponentNotification.ONBOARDING_DISMISS_PROMPT);
    }

    // When collapsed, shows at most three tasks: incomplete ones first, then the most recently completed ones.
    public static List selectVisibleTasks(List list, boolean collapsed) {
        if (collapsed) {
            ArrayList completed = filterByCompletion(list, true);
            Collections.sort(completed, new Comparator<ProfileTask>() {
                @Override
                public final int compare(ProfileTask first, ProfileTask second) {
                    return second.completedAt.compareTo(first.completedAt);
                }
            });
            ArrayList incomplete = filterByCompletion(list, false);
            // With completed tasks, up to 2 incomplete ones are kept to leave a slot for one
            // completed task; with none, up to 3. For example, 5 incomplete and 4 completed give 2
            // incomplete plus the newest completed.
            List subList = incomplete.subList(0, Math.min(completed.isEmpty() ^ true ? 2 : 3, incomplete.size()));
            ArrayList visible = new ArrayList(3);
            visible.addAll(subList);
            // The remaining slots are filled by the newest completed tasks, so the result never
            // exceeds 3.
            visible.addAll(completed.subList(0, Math.min(completed.size(), 3 - subList.size())));
            return visible;
        }
        // When expanded, the original list is returned unchanged and unfiltered.
        return list;
    }
}
