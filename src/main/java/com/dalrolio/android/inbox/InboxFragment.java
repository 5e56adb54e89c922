package com.dalrolio.android.inbox;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.dalrolio.android.R;
import com.dalrolio.android.analytics.iris.IriSource;
import com.dalrolio.android.conversation.InboxView;
import com.dalrolio.android.entries.ConversationEntry;
import com.dalrolio.android.inboxdata.ConversationSummary;
import com.dalrolio.android.messagingdata.MessagingRepository;
import com.dalrolio.android.model.arch.enums.ErrorType;
import com.dalrolio.android.schedulers.SchedulerProvider;
import com.dalrolio.android.ui.activities.messaging.inbox.InboxItemView;
import com.dalrolio.android.ui.panels.PanelError;

import java.util.List;

/**
 * The inbox list: a row per conversation (who it is with, the last message, its date); a tap
 * opens the conversation's thread.
 */
public class InboxFragment extends Fragment {
    public Presenter presenter;
    private ViewGroup list;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.inbox_fragment, container, false);
        list = view.findViewById(R.id.inbox_list);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter = new InboxPresenter(this, new MessagingRepository(), new SchedulerProvider());
        presenter.load();
    }

    @Override
    public void onDestroyView() {
        ((InboxPresenter) presenter).stop();
        super.onDestroyView();
    }

    public void showEntries(List<ConversationEntry> entries) {
        ((InboxView) requireActivity()).getErrorPanel().setVisibility(View.GONE);
        list.removeAllViews();
        for (ConversationEntry entry : entries) {
            final ConversationSummary conversation = entry.getCard().summary;
            InboxItemView row = new InboxItemView(requireContext());
            row.bindItem(conversation.title, conversation.lastMessage, conversation.photoUrl, false,
                    conversation.date, false, conversation.isRead, false);
            row.setOnClickListener(v -> ((InboxView) requireActivity())
                    .openConversationThread(conversation.conversationId, IriSource.ProjectInbox));
            list.addView(row);
        }
    }

    /** Shows the error's panel; its button loads the inbox again. */
    public void showError(Throwable error) {
        list.removeAllViews();
        PanelError panel = ((InboxView) requireActivity()).getErrorPanel();
        panel.setError(ErrorType.getTypeFromException(error), () -> presenter.load());
        panel.setVisibility(View.VISIBLE);
    }
}
