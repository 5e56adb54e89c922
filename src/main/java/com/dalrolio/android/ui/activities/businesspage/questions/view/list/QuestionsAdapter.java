/*
 * Feeds the questions RecyclerView a fixed layout of rows: an ask entry point at position 0, a
 * sort spinner at 1, one row per question from 2 on, and a loading row after the last question
 * while showLoader is set. Initial data comes from the page state and the logged-in user. The
 * presenter later replaces that data through the setters, which notify the list. Row type is
 * worked out from position by getItemViewType and the ViewType lookup. Taps on the entry point,
 * the sort spinner, answer buttons and question rows all end up as presenter calls.
 */
package com.dalrolio.android.ui.activities.businesspage.questions.view.list;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.questionviews.AnswerButtonClickListener;
import com.dalrolio.android.questionviews.UserPassportBinder;
import com.dalrolio.android.model.app.Question;
import com.dalrolio.android.model.network.User;
import com.dalrolio.android.model.app.QuestionSortType;
import com.dalrolio.android.model.app.QuestionsPageState;
import com.dalrolio.android.styleguide.widgets.RoundedImageView;
import com.dalrolio.android.styleguide.widgets.UserPassport;
import com.dalrolio.android.R;
import com.dalrolio.android.ui.panels.PanelLoading;
import com.dalrolio.android.ui.util.ImageLoader;
import com.dalrolio.android.util.StringUtils;

import java.util.HashMap;
import java.util.List;

/**
 * Adapter to populate a recycler view that shows a list of Questions.
 */
public class QuestionsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    //Data
    public User user;
    /**
     * These fields are read on every bind and count. The setters below change them and notify the
     * list; assigning them directly skips that refresh.
     */
    public QuestionSortType sortType;
    public List<Question> questions;
    public boolean showLoader;
    private QuestionsContract.QuestionsPresenter mPresenter;

    /**
     * The user comes from the login manager, while sort, questions and loader flag come from the
     * page state. The questions list must be non-null, since getItemCount reads its size.
     */
    public QuestionsAdapter(QuestionsPageState pageState, QuestionsContract.QuestionsPresenter presenter) {
        mPresenter = presenter;
        user = AppData.instance().getLoginManager().getCurrentUser();
        sortType = pageState.getSortType();
        questions = pageState.getQuestions();
        showLoader = pageState.shouldShowLoader();
    }

    /**
     * Each branch inflates with attachToRoot false because RecyclerView attaches the row view
     * itself. Only the entry point gets its click listener here; question rows get theirs at bind
     * time.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (ViewType.valueOf(getItemViewType(viewType))) {
            case ENTRY_POINT:
                View view = LayoutInflater
                        .from(parent.getContext())
                        .inflate(R.layout.business_question_entrypoint, parent, false);
                view.setOnClickListener(mEntryPointClickListener);
                holder = new EntryPointViewHolder(view);
                break;
            case QUESTION_SORT:
                view = LayoutInflater
                        .from(parent.getContext())
                        .inflate(R.layout.business_question_sort, parent, false);
                holder = new SortViewHolder(view, mSortSelectedListener);
                break;
            case QUESTION:
                view = LayoutInflater
                        .from(parent.getContext())
                        .inflate(R.layout.business_question_details, parent, false);
                holder = new QuestionViewHolder(view, mPresenter);
                break;
            case LOADER:
                view = LayoutInflater
                        .from(parent.getContext())
                        .inflate(R.layout.yelp_recycler_view_progress_bar, parent, false);
                holder = new LoaderViewHolder(view);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (ViewType.valueOf(getItemViewType(position))) {
            case ENTRY_POINT:
                ((EntryPointViewHolder) holder)
                        .bind(user);
                break;
            case QUESTION_SORT:
                ((SortViewHolder) holder)
                        .setSelectedSort(sortType);
                break;
            // The two header rows sit before the questions, so position 2 maps to
            // questions.get(0). With 3 questions, positions 2 to 4 bind items 0 to 2.
            case QUESTION:
                ((QuestionViewHolder) holder)
                        .bind(questions.get(position - 2), user);
                break;
            case LOADER:
                ((LoaderViewHolder) holder).startLoading();
                break;
        }
    }

    /**
     * Counts the two header rows, every question, and one more row for the loader. For example, 5
     * questions with the loader shown give 2 + 5 + 1 = 8 rows. An empty list without the loader
     * still gives 2.
     */
    @Override
    public int getItemCount() {
        return 2 + questions.size() + ((showLoader) ? 1 : 0);
    }

    /**
     * Positions 0 and 1 map straight to the ENTRY_POINT and QUESTION_SORT ids, and position 2
     * matches QUESTION. Positions 3 and beyond have no entry in the lookup, so ViewType.valueOf
     * falls back to QUESTION. With 2 questions, positions 2 and 3 are questions and 4 is the
     * loader.
     */
    @Override
    public int getItemViewType(int position) {
        // Positions after the entry point, the sort row and the questions hold the loader.
        return ViewType.valueOf(position >= (questions.size() + 2) ? -1 : position)
                .getViewTypeId();
    }

    /**
     * Only a real change notifies. insertIndex is the loader's position in both cases. With 4
     * questions, showing makes the count 7 and the index 7 - 1 = 6. Hiding makes the count 6 and
     * the index 6, which is where the loader was.
     */
    public void setShowLoader(boolean showLoader) {
        if (this.showLoader != showLoader) {
            this.showLoader = showLoader;
            final int insertIndex = getItemCount() - (this.showLoader ? 1 : 0);
            if (this.showLoader) {
                notifyItemInserted(insertIndex);
            } else {
                notifyItemRemoved(insertIndex);
            }
        }
    }

    /**
     * The entry point and each question row read the user, so every row is rebound.
     */
    public void setUser(User user) {
        this.user = user;
        notifyDataSetChanged();
    }

    /**
     * Rebinding all rows moves the spinner selection to the new sort type.
     */
    public void setSortType(QuestionSortType sortType) {
        this.sortType = sortType;
        notifyDataSetChanged();
    }

    /**
     * The list is kept by reference, not copied. Later changes to it show only after another
     * notify.
     */
    public void setQuestions(List<Question> questions) {
        this.questions = questions;
        notifyDataSetChanged();
    }

    /**
     * A tap anywhere on the entry-point row goes to onAskClicked.
     */
    public final View.OnClickListener mEntryPointClickListener = new View
            .OnClickListener() {
        @Override
        public void onClick(View view) {
            mPresenter.onAskClicked();
        }
    };

    /**
     * The spinner position is turned into a sort type by QuestionSortTypes, the same class that
     * backs the spinner's items.
     */
    public final AdapterView.OnItemSelectedListener mSortSelectedListener =
            new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(
                        AdapterView <?> adapterView, View view, int position, long id) {
                    mPresenter.onSortChanged(QuestionSortTypes.getSortType(position));
                }

                @Override
                public void onNothingSelected(AdapterView <?> adapterView) {
                }
            };

    /**
     * Types of views for questions list
     */
    public enum ViewType {
        /**
         * The ids of the first two constants equal the positions of the two header rows. LOADER
         * uses -1, so getItemViewType can pass -1 for any position past the questions.
         */
        ENTRY_POINT(0),
        QUESTION_SORT(1),
        QUESTION(2),
        LOADER(-1);

        /**
         * Filled once, in the static block, from every constant and keyed by its id.
         */
        private static final HashMap <Integer, ViewType> mViewTypeMap =
                new HashMap <Integer, ViewType>();
        public static final int mLoaderViewTypeId = -1;

        static {
            for (ViewType viewType : ViewType.values()) {
                mViewTypeMap.put(viewType.getViewTypeId(), viewType);
            }
        }

        private final int mViewTypeId;

        ViewType(int viewTypeId) {
            mViewTypeId = viewTypeId;
        }

        public int getViewTypeId() {
            return mViewTypeId;
        }

        /**
         * Any id with no constant, such as 3 or 7, resolves to QUESTION instead of null. This lets
         * every position past the headers count as a question row.
         */
        public static ViewType valueOf(int viewTypeId) {
            ViewType currentViewType = mViewTypeMap.get(viewTypeId);
            return currentViewType == null ? ViewType.QUESTION : currentViewType;
        }
    }

    /**
     * Shows the current user's passport, or a blank avatar when nobody is logged in.
     */
    public static class EntryPointViewHolder extends RecyclerView.ViewHolder {

        private UserPassport userPassport;
        private RoundedImageView photo;
        private View divider;

        public EntryPointViewHolder(View itemView) {
            super(itemView);
            userPassport = (UserPassport) itemView
                    .findViewById(R.id.user_passport);
            photo = (RoundedImageView) itemView
                    .findViewById(R.id.photo_place_holder);
            divider = itemView.findViewById(R.id.user_panel_divider);
        }

        /**
         * With no user, the passport and divider are hidden and the placeholder photo shows the
         * blank-user drawable. Otherwise UserPassportBinder fills all three views.
         */
        public void bind(User user) {
            if (user == null) {
                userPassport.setVisibility(View.GONE);
                photo.setVisibility(View.VISIBLE);
                divider.setVisibility(View.GONE);

                ImageLoader
                        .with(itemView.getContext())
                        .load(R.drawable.blank_user_medium)
                        .into(photo);
            } else {
                UserPassportBinder.bind(user, null, userPassport, photo, divider);
            }
        }
    }

    /**
     * The spinner gets its own QuestionSortTypes adapter and the shared selection listener once,
     * at creation; binding only moves the selection.
     */
    public static class SortViewHolder extends RecyclerView.ViewHolder {

        private Spinner sortSpinner;

        public SortViewHolder(View itemView, AdapterView.OnItemSelectedListener selectedListener) {
            super(itemView);
            sortSpinner = (Spinner) itemView
                    .findViewById(R.id.question_sort);
            sortSpinner.setAdapter(new QuestionSortTypes());
            sortSpinner.setBackground(null);
            sortSpinner.setOnItemSelectedListener(selectedListener);
        }

        public void setSelectedSort(QuestionSortType sortType) {
            sortSpinner.setSelection(QuestionSortTypes.getPosition(sortType));
        }

    }

    /**
     * Shows one question and, when it has one, its top answer with author, date and a count of
     * further answers. Without an answer it shows either an answer button or a details link.
     */
    public static class QuestionViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout answerDetails;
        private LinearLayout moreAnswers;
        private UserPassport userPassport;
        private TextView questionText;
        private TextView answerText;
        private TextView moreAnswersText;
        private Button answerButton;
        private LinearLayout questionDetailsView;
        private QuestionsContract.QuestionItemListener mPresenter;
        private AnswerButtonClickListener actionListener;
        private QuestionClickListener clickListener;

        public QuestionViewHolder(View itemView, QuestionsContract.QuestionItemListener presenter) {
            super(itemView);
            answerDetails = (LinearLayout) itemView
                    .findViewById(R.id.answer_details);
            moreAnswers = (LinearLayout) itemView
                    .findViewById(R.id.more_answers);
            userPassport = (UserPassport) itemView
                    .findViewById(R.id.user_passport);
            questionText = (TextView) itemView
                    .findViewById(R.id.question_text);
            answerText = (TextView) itemView
                    .findViewById(R.id.answer_text);
            moreAnswersText = (TextView) itemView
                    .findViewById(R.id.more_answers_text);
            answerButton = (Button) itemView
                    .findViewById(R.id.answer_button);
            questionDetailsView = (LinearLayout) itemView
                    .findViewById(R.id.view_question_details);
            mPresenter = presenter;
        }

        /**
         * Listeners are rebuilt on every bind because the holder is reused for other questions;
         * keeping the old ones would act on the previous question.
         */
        public void bind(Question question, User user) {

            // A question counts as answered only if its count is non-zero and a top answer came
            // with it.
            boolean hasAnswer = (question.getAnswerCount() != 0 && question.getTopAnswer() != null);

            actionListener = new AnswerButtonClickListener(mPresenter, question);
            clickListener = new QuestionClickListener(mPresenter, question);

            itemView.setOnClickListener(clickListener);
            questionText.setText(question.getText());

            if (!hasAnswer) {
                answerDetails.setVisibility(View.GONE);
                // For an unanswered question, anyone who is logged out or is not its author gets
                // the answer button. The author sees the details link instead.
                if (user == null || !user.getId().equals(question.getAuthor().getId())) {
                    answerButton.setVisibility(View.VISIBLE);
                    answerButton.setOnClickListener(actionListener);
                    questionDetailsView.setVisibility(View.GONE);
                } else {
                    answerButton.setVisibility(View.GONE);
                    questionDetailsView.setVisibility(View.VISIBLE);
                }
            } else {
                answerDetails.setVisibility(View.VISIBLE);
                answerButton.setVisibility(View.GONE);
                questionDetailsView.setVisibility(View.GONE);

                UserPassportBinder
                        .bind(question.getTopAnswer().getAuthor(), question.getTopAnswer().getAuthorInfo(),
                                userPassport, null, null);

                answerText.setText(question.getTopAnswer()
                        .getText());

                // The top answer is already shown, so only the others are counted. For example, 3
                // answers give 2 for the more-answers label, and 1 answer hides the label.
                int extraAnswerCount = question.getAnswerCount() - 1;
                if (extraAnswerCount > 0) {
                    moreAnswers.setVisibility(View.VISIBLE);
                    moreAnswersText
                            .setText(StringUtils.formatPlural(itemView.getContext(),
                                    R.plurals.more_answers_with_count,
                                    extraAnswerCount));
                } else {
                    moreAnswers.setVisibility(View.GONE);
                }

                userPassport
                        .setTimeAgo(StringUtils.formatDate(itemView.getContext(),
                                StringUtils.Format.LONG,
                                question.getTopAnswer().getTimeCreated()));
            }
        }
    }

    /**
     * Holds the question it was created for and hands it to onQuestionClicked when the row is
     * tapped.
     */
    public static class QuestionClickListener implements View.OnClickListener {

        private QuestionsContract.QuestionItemListener presenter;
        private Question question;

        public QuestionClickListener(QuestionsContract.QuestionItemListener presenter,
                Question question) {
            this.presenter = presenter;
            this.question = question;
        }

        @Override
        public void onClick(View v) {
            presenter.onQuestionClicked(question);
        }
    }

    /**
     * The inflated root must itself be a PanelLoading, since the constructor casts itemView
     * directly.
     */
    public static class LoaderViewHolder extends RecyclerView.ViewHolder {
        private PanelLoading loader;

        public LoaderViewHolder(View itemView) {
            super(itemView);
            loader = (PanelLoading) itemView;
        }

        public void startLoading() {
            loader.startLoadingAnimation();
        }
    }
}
