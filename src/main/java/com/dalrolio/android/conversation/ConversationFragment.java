package com.dalrolio.android.conversation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dalrolio.android.R;
import com.dalrolio.android.messagingdata.MessagingRepository;
import com.dalrolio.android.model.arch.enums.ErrorType;
import com.dalrolio.android.model.network.ConversationMessage;
import com.dalrolio.android.schedulers.SchedulerProvider;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

/**
 * One conversation's thread (arguments "conversation_id", "show_keyboard", "source"): its messages,
 * and the reply the user types, sent with the send button and added to the thread once sent.
 */
public class ConversationFragment extends Fragment {
    private final MessagingRepository repository = new MessagingRepository();
    private final SchedulerProvider schedulers = new SchedulerProvider();
    private final CompositeDisposable requests = new CompositeDisposable();
    private ViewGroup messages;
    private EditText reply;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.conversation_fragment, container, false);
        messages = view.findViewById(R.id.conversation_messages);
        reply = view.findViewById(R.id.conversation_reply);
        view.findViewById(R.id.conversation_send).setOnClickListener(v -> send());
        if (requireArguments().getBoolean("show_keyboard")) {
            reply.requestFocus();
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        requests.add(repository.getConversation(getConversationId())
                .subscribeOn(schedulers.getIo())
                .observeOn(schedulers.getMain())
                .subscribe(conversation -> {
                    messages.removeAllViews();
                    for (ConversationMessage message : conversation.getMessages()) {
                        showMessage(message);
                    }
                }, this::showError));
    }

    @Override
    public void onDestroyView() {
        requests.clear();
        super.onDestroyView();
    }

    private String getConversationId() {
        return requireArguments().getString("conversation_id");
    }

    private void send() {
        requests.add(repository.sendReply(getConversationId(), reply.getText().toString())
                .subscribeOn(schedulers.getIo())
                .observeOn(schedulers.getMain())
                .subscribe(sent -> {
                    reply.setText("");
                    showMessage(sent);
                }, this::showError));
    }

    private void showMessage(ConversationMessage message) {
        TextView text = (TextView) getLayoutInflater().inflate(R.layout.conversation_message, messages, false);
        text.setText(message.getWrappedText());
        messages.addView(text);
    }

    private void showError(Throwable error) {
        ((InboxView) requireActivity()).getErrorPanel().setError(ErrorType.getTypeFromException(error));
        ((InboxView) requireActivity()).getErrorPanel().setVisibility(View.VISIBLE);
    }
}
