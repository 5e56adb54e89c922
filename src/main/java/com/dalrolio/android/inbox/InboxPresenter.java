package com.dalrolio.android.inbox;

import com.dalrolio.android.entries.ConversationCard;
import com.dalrolio.android.entries.ConversationEntry;
import com.dalrolio.android.inboxdata.ConversationSummary;
import com.dalrolio.android.messagingdata.MessagingRepository;
import com.dalrolio.android.schedulers.SchedulerProvider;

import io.reactivex.rxjava3.disposables.Disposable;

/**
 * Loads the user's conversations into the store and shows them; a failed load shows its error.
 */
public class InboxPresenter implements Presenter {
    public final ConversationStore store = new ConversationStore();
    private final InboxFragment view;
    private final MessagingRepository repository;
    private final SchedulerProvider schedulers;
    private Disposable request;

    public InboxPresenter(InboxFragment view, MessagingRepository repository, SchedulerProvider schedulers) {
        this.view = view;
        this.repository = repository;
        this.schedulers = schedulers;
    }

    @Override
    public void load() {
        stop();
        request = repository.getConversations()
                .subscribeOn(schedulers.getIo())
                .observeOn(schedulers.getMain())
                .subscribe(conversations -> {
                    store.entries.clear();
                    for (ConversationSummary conversation : conversations) {
                        store.entries.add(new ConversationEntry(new ConversationCard(conversation)));
                    }
                    view.showEntries(store.entries);
                }, view::showError);
    }

    /** Drops the load still running, as the screen goes. */
    public void stop() {
        if (request != null) {
            request.dispose();
            request = null;
        }
    }
}
