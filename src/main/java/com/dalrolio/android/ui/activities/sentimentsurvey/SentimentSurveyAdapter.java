package com.dalrolio.android.ui.activities.sentimentsurvey;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalrolio.android.model.sentimentsurvey.app.SurveyQuestions;
import com.dalrolio.android.resources.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The options of a survey question, one row each (with its smiley where the question has them);
 * the chosen one shows selected, and a tap on a row tells the listener its position.
 */
public class SentimentSurveyAdapter extends RecyclerView.Adapter<SentimentSurveyAdapter.OptionHolder> {

    public interface SentimentOptionListener {
        void onOptionSelected(int optionPosition);
    }

    public final List<OptionItem> items = new ArrayList<>();
    private final Context context;
    private final SentimentOptionListener listener;
    private final SurveyQuestions.QuestionType questionType;
    private int selectedPosition = RecyclerView.NO_POSITION;

    public SentimentSurveyAdapter(Context context, SentimentOptionListener listener,
            SurveyQuestions.QuestionType questionType) {
        this.context = context;
        this.listener = listener;
        this.questionType = questionType;
    }

    public class OptionItem {
        final SurveyQuestions.SurveyQuestion.SurveyOption option;

        public OptionItem(SurveyQuestions.SurveyQuestion.SurveyOption option) {
            this.option = option;
        }
    }

    static class OptionHolder extends RecyclerView.ViewHolder {
        final TextView text;

        OptionHolder(View itemView) {
            super(itemView);
            text = (TextView) itemView.findViewById(R.id.option_text);
        }
    }

    /** The text of the option at the index, or null when no option stands there. */
    public String getOptionText(int index) {
        return index >= 0 && index < items.size() ? items.get(index).option.getText() : null;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public OptionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OptionHolder(LayoutInflater.from(context).inflate(R.layout.sentiment_survey_option, parent, false));
    }

    @Override
    public void onBindViewHolder(final OptionHolder holder, int position) {
        SurveyQuestions.SurveyQuestion.SurveyOption option = items.get(position).option;
        holder.text.setText(option.getText());
        Integer smiley = option.getResource();
        holder.text.setCompoundDrawablesWithIntrinsicBounds(
                questionType == SurveyQuestions.QuestionType.SINGLE_CHOICE_WITH_SMILES && smiley != null ? smiley : 0,
                0, 0, 0);
        holder.itemView.setSelected(position == selectedPosition);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onOptionSelected(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
