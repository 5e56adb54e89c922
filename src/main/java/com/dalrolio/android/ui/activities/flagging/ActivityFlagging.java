package com.dalrolio.android.ui.activities.flagging;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.dalrolio.android.R;
import com.dalrolio.android.analytics.iris.Iri;
import com.dalrolio.android.analytics.iris.ViewIri;
import com.dalrolio.android.model.app.FlagReason;
import com.dalrolio.android.support.YelpActivity;

import java.util.ArrayList;

/**
 * The report screen FlaggingIntents opens: the reasons it is given, one to pick, with the
 * explanation the picked reason asks for; "Submit" answers with the reason ({@code flag_reason})
 * and the explanation ({@code explanation}).
 */
public class ActivityFlagging extends YelpActivity {

    private ArrayList<FlagReason> reasons;
    private RadioGroup reasonGroup;
    private EditText explanation;
    private Button submit;

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flagging);
        setTitle(getIntent().getStringExtra("title"));

        reasons = (ArrayList<FlagReason>) getIntent().getSerializableExtra("flag_reasons");
        reasonGroup = findViewById(R.id.flag_reasons);
        explanation = findViewById(R.id.explanation);
        submit = findViewById(R.id.submit);
        for (int i = 0; i < reasons.size(); i++) {
            RadioButton button = new RadioButton(this);
            button.setId(View.generateViewId());
            button.setTag(reasons.get(i));
            button.setText(reasons.get(i).getDescriptionResource());
            reasonGroup.addView(button);
        }
        reasonGroup.setOnCheckedChangeListener((group, checkedId) -> {
            explanation.setHint(chosenReason().getPlaceholderResource());
            submit.setEnabled(true);
        });
        submit.setEnabled(false);
        submit.setOnClickListener(view -> {
            setResult(RESULT_OK, new Intent().putExtra("flag_reason", chosenReason())
                    .putExtra("explanation", explanation.getText().toString()));
            finish();
        });
    }

    private FlagReason chosenReason() {
        return (FlagReason) reasonGroup.findViewById(reasonGroup.getCheckedRadioButtonId()).getTag();
    }

    @Override
    public Iri getIri() {
        return (ViewIri) getIntent().getSerializableExtra("iri");
    }
}
