package com.dalrolio.android.ui.activities.messaging;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dalrolio.android.R;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.model.arch.enums.ErrorType;
import com.dalrolio.android.schedulers.SchedulerProvider;
import com.dalrolio.android.ui.panels.PanelError;
import com.dalrolio.android.usermodel.BasicUser;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * A new message (arguments "args_recipient_id", the user it is written to, and "args_message", a
 * text to start from): its recipients and its text; the menu's send posts the text to the
 * recipients, and the host closes once it is sent.
 */
public class ComposeMessageFragment extends Fragment {

    /** The screen holding the composer: shows its errors and closes once the message is sent. */
    public interface Host {
        PanelError getErrorPanel();

        void onSuccess();
    }

    public final List<String> recipients = new ArrayList<>();
    public String messageText;
    public Composer composer;
    private Disposable request;

    /** The composer's views: the recipients written to and the message's text. */
    public class Composer {
        private final TextView recipientsView;
        private final EditText messageView;

        Composer(View view) {
            recipientsView = view.findViewById(R.id.compose_recipients);
            messageView = view.findViewById(R.id.compose_message_text);
        }

        public String getMessage() {
            return messageView.getText().toString();
        }

        public void addRecipient(BasicUser user) {
            recipients.add(user.id);
            recipientsView.setText(TextUtils.isEmpty(recipientsView.getText())
                    ? user.name : recipientsView.getText() + ", " + user.name);
            requireActivity().invalidateOptionsMenu();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_compose_message, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        composer = new Composer(view);
        Bundle args = requireArguments();
        String recipientId = args.getString("args_recipient_id");
        if (recipientId != null && !recipients.contains(recipientId)) {
            recipients.add(recipientId);
        }
        composer.messageView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                messageText = s.toString();
                requireActivity().invalidateOptionsMenu();
            }
        });
        if (args.getString("args_message") != null) {
            composer.messageView.setText(args.getString("args_message"));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.send) {
            send();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /** Posts the text typed to the recipients; the host closes once it is sent. */
    public void send() {
        cancel();
        SchedulerProvider schedulers = new SchedulerProvider();
        request = AppData.instance().messagingRepository.sendNewMessage(new ArrayList<>(recipients), composer.getMessage())
                .subscribeOn(schedulers.getIo())
                .observeOn(schedulers.getMain())
                .subscribe(message -> ((Host) requireActivity()).onSuccess(), this::showError);
    }

    private void showError(Throwable error) {
        PanelError panel = ((Host) requireActivity()).getErrorPanel();
        panel.setError(ErrorType.getTypeFromException(error), this::send);
        panel.setVisibility(View.VISIBLE);
    }

    /** Leaving the screen drops a send still running. */
    public void onBackPressed() {
        cancel();
    }

    private void cancel() {
        if (request != null) {
            request.dispose();
            request = null;
        }
    }

    @Override
    public void onDestroyView() {
        cancel();
        super.onDestroyView();
    }
}
