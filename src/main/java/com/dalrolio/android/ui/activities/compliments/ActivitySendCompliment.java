package com.dalrolio.android.ui.activities.compliments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.dalrolio.android.R;
import com.dalrolio.android.appdata.webrequests.ApiRequest;
import com.dalrolio.android.appdata.webrequests.YelpException;
import com.dalrolio.android.model.network.User;
import com.dalrolio.android.network.core.EmptyResponseRequest;
import com.dalrolio.android.serializable.Compliment;
import com.dalrolio.android.support.YelpActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Sends a compliment to a user: the user picks its kind and writes a message; once the server has
 * it the screen closes, and a compliment the server refused stays to be sent again.
 */
public class ActivitySendCompliment extends YelpActivity {
    private static final String EXTRA_USER = "user";

    private final List<Compliment.ComplimentType> types = new ArrayList<>();
    private SendComplimentRequest request;

    public static Intent newIntent(Context context, User user) {
        return new Intent(context, ActivitySendCompliment.class).putExtra(EXTRA_USER, user);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_compliment);
        setTitle(R.string.send_compliment);
        final User user = getIntent().getParcelableExtra(EXTRA_USER);
        ((TextView) findViewById(R.id.compliment_description)).setText(
                Compliment.ComplimentableItemType.USER.getDescriptionTextResource(user, false));

        List<String> names = new ArrayList<>();
        for (Compliment.ComplimentType type : Compliment.ComplimentType.values()) {
            if (type != Compliment.ComplimentType.UNKNOWN) {
                types.add(type);
                names.add(getString(type.mText));
            }
        }
        final Spinner typePicker = (Spinner) findViewById(R.id.compliment_type);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, names);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        typePicker.setAdapter(adapter);

        final EditText message = (EditText) findViewById(R.id.compliment_message);
        final Button send = (Button) findViewById(R.id.send_compliment);
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send.setEnabled(false);
                send(user, types.get(typePicker.getSelectedItemPosition()), message.getText().toString(), send);
            }
        });
    }

    private void send(User user, Compliment.ComplimentType type, String message, final Button send) {
        request = new SendComplimentRequest(user, type, message, new EmptyResponseRequest.Callback() {
            @Override
            public void onSuccess(ApiRequest<?, ?, ?> sent, Void result) {
                hideLoadingDialog();
                Toast.makeText(ActivitySendCompliment.this, R.string.compliment_sent, Toast.LENGTH_SHORT).show();
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onError(ApiRequest<?, ?, ?> sent, YelpException e) {
                hideLoadingDialog();
                send.setEnabled(true);
                Toast.makeText(ActivitySendCompliment.this, e.getMessage(ActivitySendCompliment.this),
                        Toast.LENGTH_SHORT).show();
            }
        });
        showLoadingDialog(request, R.string.sending_compliment);
        request.execute();
    }

    @Override
    protected void onDestroy() {
        if (request != null) {
            request.cancel(true);
        }
        super.onDestroy();
    }
}
