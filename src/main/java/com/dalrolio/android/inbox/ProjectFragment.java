package com.dalrolio.android.inbox;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dalrolio.android.R;
import com.dalrolio.android.analytics.iris.IriSource;
import com.dalrolio.android.conversation.InboxView;
import com.dalrolio.android.model.arch.enums.ErrorType;
import com.dalrolio.android.model.network.Conversation;
import com.dalrolio.android.model.network.ConversationMessage;
import com.dalrolio.android.messagingdata.MessagingRepository;
import com.dalrolio.android.projects.ProjectItem;
import com.dalrolio.android.projects.ProjectPresenter;
import com.dalrolio.android.schedulers.SchedulerProvider;
import com.dalrolio.android.ui.activities.messaging.inbox.InboxItemView;
import com.dalrolio.android.ui.panels.PanelError;

import java.util.List;

/**
 * One project of the inbox (arguments "project_id", "project_name", "is_from_qoc"): its name and a
 * row per conversation with a business it asked for a quote; a tap opens the conversation.
 */
public class ProjectFragment extends Fragment {
    public Presenter presenter;
    private TextView title;
    private ViewGroup list;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.project_fragment, container, false);
        title = view.findViewById(R.id.project_title);
        list = view.findViewById(R.id.project_conversations);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter = new ProjectPresenter(requireArguments().getString("project_id"),
                requireArguments().getString("project_name"), this, new MessagingRepository(), new SchedulerProvider());
        presenter.load();
    }

    @Override
    public void onDestroyView() {
        ((ProjectPresenter) presenter).stop();
        super.onDestroyView();
    }

    public void showProject(String projectName, List<ProjectItem> items) {
        ((InboxView) requireActivity()).getErrorPanel().setVisibility(View.GONE);
        title.setText(projectName);
        list.removeAllViews();
        for (ProjectItem item : items) {
            final Conversation conversation = item.conversation;
            ConversationMessage last = conversation.getMessages() == null || conversation.getMessages().isEmpty()
                    ? null : conversation.getLastMessage();
            InboxItemView row = new InboxItemView(requireContext());
            row.bindItem(item.businessName, last == null ? null : last.getWrappedText(), null, false,
                    null, false, conversation.isRead(), false);
            row.setOnClickListener(v -> ((InboxView) requireActivity())
                    .openConversationThread(conversation.getId(), IriSource.ProjectInbox));
            list.addView(row);
        }
    }

    /** Shows the error's panel; its button loads the project again. */
    public void showError(Throwable error) {
        list.removeAllViews();
        PanelError panel = ((InboxView) requireActivity()).getErrorPanel();
        panel.setError(ErrorType.getTypeFromException(error), () -> presenter.load());
        panel.setVisibility(View.VISIBLE);
    }
}
