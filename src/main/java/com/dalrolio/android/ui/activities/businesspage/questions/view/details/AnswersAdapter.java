/*
 * Feeds a RecyclerView that shows one question followed by its answers: row 0 is the question, row
 * 1 the sort and count header, then one row per answer, then a report row unless the signed-in
 * user wrote the question, then a loading row while loaderVisible is set. getItemViewType turns
 * positions into view type ids, and onCreateViewHolder and onBindViewHolder switch on those ids to
 * inflate and fill one of the nested holders. The holders and small listener classes pass user
 * actions (sort choice, notify toggle, answer, edit, delete, vote, report) on to the callback
 * given at construction. The owning screen pushes state through the setters, which store it in the
 * public fields and tell the RecyclerView what changed. setQuestion has to run before question and
 * answer rows show content, because binding skips those rows while question is null.
 */
package com.dalrolio.android.ui.activities.businesspage.questions.view.details;

import android.graphics.drawable.Drawable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.ui.util.DrawableUtils;
import com.dalrolio.android.questionviews.AnswerButtonClickListener;
import com.dalrolio.android.questionviews.UserPassportBinder;
import com.dalrolio.android.model.app.Answer;
import com.dalrolio.android.model.app.AnswerSortType;
import com.dalrolio.android.model.app.Question;
import com.dalrolio.android.model.network.User;
import com.dalrolio.android.styleguide.widgets.FeedbackButton;
import com.dalrolio.android.styleguide.widgets.RoundedImageView;
import com.dalrolio.android.styleguide.widgets.UserPassport;
import com.dalrolio.android.R;
import com.dalrolio.android.ui.activities.businesspage.questions.view.list.QuestionsAdapter;
import com.dalrolio.android.ui.util.ImageLoader;
import com.dalrolio.android.util.StringUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;

/**
 * The public fields are read at bind time, so writing one of them directly shows nothing until a
 * notify call follows; the setters below make that call.
 */
public class AnswersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The fixed view types. Ids without a type of their own are shown as {@link #ANSWER}.
     */
    public enum ViewType {
        /**
         * Ids 0, 1 and 2 equal the positions of the question row, the sort row and the first
         * answer row, so getItemViewType can pass those positions straight to valueOf. Loader and
         * report use negative ids so that they never clash with a position.
         */
        QUESTION(0), ANSWER_SORT(1), ANSWER(2), LOADER(-1), REPORT(-2);

        /**
         * Same values as the LOADER and REPORT ids; getItemViewType writes -1 and -2 as literals,
         * which must stay equal to these.
         */
        public static final int mLoaderViewTypeId = -1;
        public static final int mReportViewTypeId = -2;

        /**
         * Reverse lookup from id to constant, filled once from values() when the enum class is
         * initialised.
         */
        private static final HashMap<Integer, ViewType> mViewTypeMap = new HashMap<Integer, ViewType>();

        static {
            for (ViewType viewType : ViewType.values()) {
                mViewTypeMap.put(viewType.getViewTypeId(), viewType);
            }
        }

        private final int mViewTypeId;

        private ViewType(int viewTypeId) {
            mViewTypeId = viewTypeId;
        }

        public int getViewTypeId() {
            return mViewTypeId;
        }

        /**
         * Example: with four answers, position 5 is an answer row; no constant has id 5, so the
         * lookup misses and ANSWER comes back.
         */
        public static ViewType valueOf(int viewTypeId) {
            ViewType viewType = mViewTypeMap.get(viewTypeId);
            if (viewType == null) {
                return ANSWER;
            } else {
                return viewType;
            }
        }
    }

    /**
     * Checked state for the notify switch in the question row; setQuestion sets it from whether
     * the user follows the question.
     */
    public boolean notifyEnabled;
    /**
     * Receives user actions from the holders and listeners built here; it is also passed where an
     * AnswerActionListener is expected, so it has to serve both roles.
     */
    private AnswersContract.ActionListener callback;
    /**
     * Sort type and answer count are read only by the sort row when it binds.
     */
    public AnswerSortType sortType;
    public int answerCount;
    /**
     * Whether a loading row sits at the end; change it through setLoaderVisible so that the
     * matching insert or remove is sent.
     */
    public boolean loaderVisible;
    /**
     * Null until setQuestion; while null, question and answer rows stay unbound and isOwnQuestion
     * is false, so the report row is counted.
     */
    public Question question;
    /**
     * Answers in display order, answer i sitting at position i + 2; starts as an immutable empty
     * list and is replaced, not copied, by setAnswers.
     */
    public List<Answer> answers;

    /**
     * One instance shared by every sort row; it turns the spinner position into a sort type
     * through AnswerSortAdapter and hands that to the callback.
     */
    public AdapterView.OnItemSelectedListener sortSelectedListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            callback.onSortTypeSelected(AnswerSortAdapter.getSortType(position));
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    };

    /**
     * Reports each check change of the notify switch. The question holder detaches it while
     * setting the switch from notifyEnabled, so binding does not count as a toggle.
     */
    public CompoundButton.OnCheckedChangeListener notifyCheckedListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            callback.onNotifyToggled(isChecked);
        }
    };

    /**
     * The answer list starts empty and the question unset, so the first count is two rows plus the
     * loader and report rows as flagged.
     */
    public AnswersAdapter(AnswersContract.ActionListener callback, AnswerSortType sortType,
            int answerCount, boolean loaderVisible) {
        this.callback = callback;
        this.sortType = sortType;
        this.answerCount = answerCount;
        this.loaderVisible = loaderVisible;
        this.answers = Collections.emptyList();
    }

    /**
     * True only when a question with an author is set and that author's id equals the signed-in
     * user's id; a true result drops the report row and moves the loader up one position.
     */
    private boolean isOwnQuestion() {
        return question != null && question.getAuthor() != null
                && question.getAuthor().getId().equals(AppData.instance().getLoginManager().getUserId());
    }

    @Override
    public int getItemViewType(int position) {
        // Positions below answers.size() + 2 serve as ids directly: 0 and 1 hit QUESTION and
        // ANSWER_SORT, 2 hits ANSWER, and higher ones fall back to ANSWER in valueOf.
        int viewType = position;
        // Past the answers come the report row, only for another user's question, and then the
        // loader. Example: three answers on another user's question make position 5 REPORT (-2)
        // and 6 LOADER (-1); on an own question, 5 is the LOADER.
        if (viewType >= answers.size() + 2) {
            if (!isOwnQuestion() && viewType == answers.size() + 2) {
                viewType = -2;
            } else {
                viewType = -1;
            }
        }
        return ViewType.valueOf(viewType).getViewTypeId();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each case inflates with attachToRoot false, because RecyclerView adds the row view to
        // the parent itself.
        RecyclerView.ViewHolder viewHolder = null;

        switch (ViewType.valueOf(getItemViewType(viewType))) {
            case QUESTION:
                View questionView = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.business_question, parent, false);
                viewHolder = new QuestionViewHolder(questionView, callback, notifyCheckedListener);
                break;
            case ANSWER_SORT:
                View sortView = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.business_question_answer_sort, parent, false);
                viewHolder = new SortViewHolder(sortView, sortSelectedListener);
                break;
            case ANSWER:
                View answerView = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.business_question_answer, parent, false);
                viewHolder = new AnswerViewHolder(answerView, callback);
                break;
            case LOADER:
                View progressView = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.yelp_recycler_view_progress_bar, parent, false);
                // Loader rows reuse the holder class of the question list adapter.
                viewHolder = new QuestionsAdapter.LoaderViewHolder(progressView);
                break;
            case REPORT:
                View reportView = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.business_question_report, parent, false);
                viewHolder = new ReportViewHolder(reportView, callback);
                break;
            default:
                break;
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (ViewType.valueOf(getItemViewType(position))) {
            case QUESTION:
                if (question != null) {
                    QuestionViewHolder questionViewHolder = (QuestionViewHolder) holder;
                    questionViewHolder.bindQuestionWithNotify(question, notifyEnabled);
                }
                break;
            case ANSWER_SORT:
                SortViewHolder sortViewHolder = (SortViewHolder) holder;
                sortViewHolder.bindSort(sortType, answerCount);
                break;
            case ANSWER:
                if (question != null) {
                    AnswerViewHolder answerViewHolder = (AnswerViewHolder) holder;
                    // Answer rows start at position 2, so position 2 shows answers.get(0) and
                    // position 4 shows answers.get(2).
                    answerViewHolder.bindAnswerWithQuestion(answers.get(position - 2), question);
                }
                break;
            case LOADER:
                QuestionsAdapter.LoaderViewHolder loaderViewHolder = (QuestionsAdapter.LoaderViewHolder) holder;
                // Called on every bind, so a recycled loader row starts its progress again.
                loaderViewHolder.startLoading();
                break;
            case REPORT:
                ReportViewHolder reportViewHolder = (ReportViewHolder) holder;
                reportViewHolder.bind();
                break;
            default:
                break;
        }
    }

    /**
     * Example: five answers on another user's question with the loader shown gives 2 + 5 + 1 + 1 =
     * 9 rows.
     */
    @Override
    public int getItemCount() {
        // Question, Answer Count, Answers, Loader, Report Question
        return 2 + answers.size() + (loaderVisible ? 1 : 0) + (isOwnQuestion() ? 0 : 1);
    }

    public void updateAnswer(Answer answer) {
        // Replace the answer that has the same id.
        for (ListIterator<Answer> it = answers.listIterator(); it.hasNext();) {
            if (it.next().getId().equals(answer.getId())) {
                it.set(answer);
                notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * Redraws every row, though only the sort row reads the value.
     */
    public void setSortType(AnswerSortType answerSortType) {
        sortType = answerSortType;
        notifyDataSetChanged();
    }

    public void setAnswerCount(int answerCount) {
        this.answerCount = answerCount;
        notifyDataSetChanged();
    }

    public void setLoaderVisible(boolean visible) {
        // A call with an unchanged value sends nothing, so repeating it cannot insert or remove a
        // second loader row.
        if (loaderVisible != visible) {
            loaderVisible = visible;
            // The loader is always the last row. When shown, the count already includes it, so it
            // sits at count - 1; when hidden, the count no longer does, so its old index equals
            // the new count. Example: three answers on another user's question: showing gives
            // count 7 and inserts at 6, hiding gives count 6 and removes at 6.
            int position = getItemCount() - (loaderVisible ? 1 : 0);
            if (loaderVisible) {
                notifyItemInserted(position);
            } else {
                notifyItemRemoved(position);
            }
        }
    }

    public void setAnswers(List<Answer> answers) {
        // Keeps the caller's list itself, so updateAnswer later writes into that same list.
        this.answers = answers;
        notifyDataSetChanged();
    }

    public void setQuestion(Question question) {
        // question must not be null, since its interaction is read at once. A new question can
        // change isOwnQuestion and so add or drop the report row, which the full notify covers.
        this.question = question;
        this.notifyEnabled = question.getUserQuestionInteraction().isFollowing();
        notifyDataSetChanged();
    }

    /**
     * Question row holder; views are looked up once in the constructor and reconfigured on each
     * bind.
     */
    public static class QuestionViewHolder extends RecyclerView.ViewHolder {

        private RelativeLayout answeredSection;
        private UserPassport userPassport;
        private TextView questionText;
        private Button answerButton;
        private LinearLayout questionActions;
        private Button editButton;
        private Button deleteButton;
        private View buttonSeparator;
        private Switch notifySwitch;
        private RelativeLayout notifySection;
        private RoundedImageView answeredUserPhoto;
        private CompoundButton.OnCheckedChangeListener notifyListener;

        private AnswersContract.ActionListener listener;

        public QuestionViewHolder(View questionView, AnswersContract.ActionListener listener,
                CompoundButton.OnCheckedChangeListener notifyListener) {
            super(questionView);

            notifySection = (RelativeLayout) questionView.findViewById(R.id.notify_section);
            answeredSection = (RelativeLayout) questionView.findViewById(R.id.answered);
            userPassport = (UserPassport) questionView.findViewById(R.id.user_passport);
            questionText = (TextView) questionView.findViewById(R.id.question_text);
            answerButton = (Button) questionView.findViewById(R.id.answer_button);
            questionActions = (LinearLayout) questionView.findViewById(R.id.question_actions);
            editButton = (Button) questionView.findViewById(R.id.edit_question);
            deleteButton = (Button) questionView.findViewById(R.id.delete_question);
            buttonSeparator = questionView.findViewById(R.id.button_separator);
            notifySwitch = (Switch) questionView.findViewById(R.id.notify_switch);
            answeredUserPhoto = (RoundedImageView) questionView.findViewById(R.id.answered_user_photo);

            this.notifyListener = notifyListener;
            this.listener = listener;
        }

        /**
         * Fills only text, author and time, and hides the answer button so that
         * bindQuestionWithNotify alone decides when to show it.
         */
        public void bindQuestion(Question question) {
            // Set question text
            questionText.setText(question.getText());

            // Set author and timestamp
            UserPassportBinder.bind(question.getAuthor(), null, userPassport, null, null);
            userPassport.setTimeAgo(StringUtils.formatDate(itemView.getContext(),
                    StringUtils.Format.LONG, question.getDateCreated()));

            // Answer button is hidden by default.
            answerButton.setVisibility(View.GONE);

        }

        public void bindQuestionWithNotify(Question question, boolean isEnabled) {
            bindQuestion(question);

            // Click listeners are rebuilt on every bind so that they point at the question now
            // shown.
            answerButton.setOnClickListener(new AnswerButtonClickListener(listener, question));

            // Tapping the answered section opens the user's own answer, taken from the question's
            // interaction.
            answeredSection
                    .setOnClickListener(new AnswerClickListener(listener, question,
                            question.getUserQuestionInteraction().getAnswer()));

            editButton.setOnClickListener(new EditQuestionClickListener(listener));
            deleteButton.setOnClickListener(new DeleteQuestionClickListener(listener));

            // Show "Edit" and "Delete" buttons instead of "Answer This Question", if the
            // question was authored by user.
            boolean ownQuestion = false;
            // Same test as the adapter's isOwnQuestion, repeated because this static holder has no
            // access to the adapter.
            if (question.getAuthor() != null) {
                String questionAuthorId = question.getAuthor().getId();
                String defaultAuthorId = AppData.instance().getLoginManager().getUserId();
                ownQuestion = (questionAuthorId.equals(defaultAuthorId));
            }

            // Views whose visibility depends on the question are reset first, because a recycled
            // holder may still carry the state of an earlier bind.
            answeredSection.setVisibility(View.GONE);
            if (ownQuestion) {
                editButton.setVisibility(View.GONE);
                buttonSeparator.setVisibility(View.GONE);
                deleteButton.setVisibility(View.GONE);
                questionActions.setVisibility(View.VISIBLE);

                // Each button appears only with its right, and the separator only when both
                // buttons appear.
                if (question.getRights().canEdit()) {
                    editButton.setVisibility(View.VISIBLE);
                }
                if (question.getRights().canDelete()) {
                    deleteButton.setVisibility(View.VISIBLE);
                }
                if (question.getRights().canDelete() && question.getRights().canEdit()) {
                    buttonSeparator.setVisibility(View.VISIBLE);
                }

            } else {
                questionActions.setVisibility(View.GONE);

                // On another user's question the answer button shows only while the user has not
                // answered.
                if (!question.getUserQuestionInteraction().hasAnswered()) {
                    answerButton.setVisibility(View.VISIBLE);
                }
            }

            // If user answered the question, display answered section and replace answer button.

            User user = AppData.instance().getLoginManager().getCurrentUser();

            // Runs after the own/other branch and overrides it: for a signed-in user who has
            // answered, the answer button is hidden again and the answered section with that
            // user's photo is shown.
            if (user != null && question.getUserQuestionInteraction().hasAnswered()) {
                answerButton.setVisibility(View.GONE);
                answeredSection.setVisibility(View.VISIBLE);

                String photoUrl = null;
                if (user.getUserPhotoUrl() != null) {
                    photoUrl = user.getUserPhotoUrl();
                }
                ImageLoader.with(itemView.getContext()).load(photoUrl)
                        .placeholder(R.drawable.blank_user_medium).into(answeredUserPhoto);
            }

            notifySection.setVisibility(View.VISIBLE);
            // The listener is removed before setChecked so that restoring the stored state does
            // not call onNotifyToggled; it is put back afterwards for real taps.
            notifySwitch.setOnCheckedChangeListener(null);
            notifySwitch.setChecked(isEnabled);

            notifySwitch.setOnCheckedChangeListener(notifyListener);
        }
    }

    public static class SortViewHolder extends RecyclerView.ViewHolder {

        private Spinner sortSpinner;
        private TextView answersCountText;
        private RelativeLayout noAnswersSection;

        /**
         * The spinner gets its adapter and listener once per holder; binding then only moves the
         * selection.
         */
        public SortViewHolder(View partialSortView, AdapterView.OnItemSelectedListener sortListener) {
            super(partialSortView);

            sortSpinner = (Spinner) partialSortView.findViewById(R.id.question_answer_sort);
            sortSpinner.setAdapter(new AnswerSortAdapter());
            sortSpinner.setBackground(null);
            sortSpinner.setOnItemSelectedListener(sortListener);

            answersCountText = (TextView) partialSortView.findViewById(R.id.number_of_answers);
            noAnswersSection = (RelativeLayout) partialSortView.findViewById(R.id.no_answers_section);
        }

        /**
         * Example: count 0 shows only the no-answers section; count 3 hides it and shows the
         * spinner and the plural count text.
         */
        public void bindSort(AnswerSortType sortType, int answerCount) {
            // Selects the entry for the current sort so that a recycled row shows the right
            // choice.
            sortSpinner.setSelection(AnswerSortAdapter.getPosition(sortType));
            String pluralSplits = StringUtils.getQuantityString(itemView.getContext(),
                    R.plurals.answers_with_count, answerCount);
            answersCountText.setText(pluralSplits);

            if (answerCount == 0) {
                noAnswersSection.setVisibility(View.VISIBLE);
                sortSpinner.setVisibility(View.GONE);
                answersCountText.setVisibility(View.GONE);
            } else {
                noAnswersSection.setVisibility(View.GONE);
                sortSpinner.setVisibility(View.VISIBLE);
                answersCountText.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Answer row holder; the listener given here serves both vote clicks and row clicks.
     */
    public static class AnswerViewHolder extends RecyclerView.ViewHolder {

        private AnswerActionListener listener;
        private UserPassport userPassport;
        private TextView answerText;
        private LinearLayout votingSection;
        private FeedbackButton upvoteButton;
        private FeedbackButton downvoteButton;
        private TextView helpfulVotesText;
        private HelpfulClickListener helpfulClickListener;
        private NotHelpfulClickListener notHelpfulClickListener;

        public AnswerViewHolder(View answerView, AnswerActionListener listener) {
            super(answerView);

            userPassport = (UserPassport) answerView.findViewById(R.id.user_passport);
            answerText = (TextView) answerView.findViewById(R.id.answer_text);
            votingSection = (LinearLayout) answerView.findViewById(R.id.voting);
            upvoteButton = (FeedbackButton) answerView.findViewById(R.id.upvote_button);
            downvoteButton = (FeedbackButton) answerView.findViewById(R.id.downvote_button);
            helpfulVotesText = (TextView) answerView.findViewById(R.id.helpful_votes_text);

            this.listener = listener;
        }

        /**
         * Voting controls show only on other users' answers, and helpful-vote text only on the
         * user's own answers.
         */
        public void bindAnswer(Answer answer) {
            answerText.setText(answer.getText());
            UserPassportBinder.bind(answer.getAuthor(), answer.getAuthorInfo(), userPassport, null, null);
            userPassport.setTimeAgo(StringUtils.formatDate(itemView.getContext(),
                    StringUtils.Format.LONG, answer.getTimeCreated()));

            // Voting section is hidden by default.
            votingSection.setVisibility(View.GONE);

            // Voting is hidden if the answer is from the current user
            boolean isOwnAnswer = AppData.instance().getLoginManager().isLoggedIn()
                    && answer.getAuthor() != null
                    && answer.getAuthor().getId().equals(AppData.instance().getLoginManager().getUserId());

            // The helpful-votes text is hidden first because holders are recycled, and shown
            // only for an own answer with helpful votes. Zero helpful votes clears
            // the upvote count instead of showing 0.
            helpfulVotesText.setVisibility(View.GONE);
            if(answer.getHelpfulCount() > 0) {
                if (isOwnAnswer) {
                    helpfulVotesText.setVisibility(View.VISIBLE);
                    String text = StringUtils.getQuantityString(itemView.getContext(),
                            R.plurals.people_found_helpful_with_count, answer.getHelpfulCount());
                    helpfulVotesText.setText(text);
                }
                // The upvote button shows the helpful count on every answer that has at least one
                // vote.
                upvoteButton.setCount(answer.getHelpfulCount());
            }
            else {
                upvoteButton.setCount(-1);
            }

            // No count on the not helpful button; hide the user stats.
            downvoteButton.setCount(-1);

            // Voting buttons are shown for answers of other users.
            helpfulClickListener = new HelpfulClickListener(listener, answer);
            // Both vote listeners are built on every bind but attached only for other users'
            // answers.
            notHelpfulClickListener = new NotHelpfulClickListener(listener, answer);
            if (!isOwnAnswer) {
                votingSection.setVisibility(View.VISIBLE);
                // The check states mirror the user's stored vote; a vote type other than the three
                // listed throws IllegalStateException.
                switch (com.dalrolio.android.model.app.AnswerVoteType.fromApiString(answer.getVoteState())) {
                    case NOT_HELPFUL:
                        downvoteButton.setChecked(true);
                        upvoteButton.setChecked(false);
                        break;
                    case HELPFUL:
                        downvoteButton.setChecked(false);
                        upvoteButton.setChecked(true);
                        break;
                    case NOT_VOTED:
                        downvoteButton.setChecked(false);
                        upvoteButton.setChecked(false);
                        break;
                    default:
                        throw new IllegalStateException();
                }
                upvoteButton.setOnClickListener(helpfulClickListener);
                downvoteButton.setOnClickListener(notHelpfulClickListener);
            }
        }

        public void bindAnswerWithQuestion(Answer answer, Question question) {
            bindAnswer(answer);
            // Tapping the whole row opens the answer together with its question.
            itemView.setOnClickListener(new AnswerClickListener(listener, question, answer));
        }
    }

    /**
     * Report row holder; the row carries no data, only a click action and an icon tint.
     */
    public static class ReportViewHolder extends RecyclerView.ViewHolder {

        Button reportButton;
        AnswersContract.ActionListener listener;

        ReportViewHolder(View reportView, AnswersContract.ActionListener listener) {
            super(reportView);
            this.reportButton = (Button) reportView.findViewById(R.id.report_button);
            this.listener = listener;
        }

        /**
         * The whole row, not only the button, reports the click.
         */
        public void bind() {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onReportClicked();
                }
            });
            // Element 0 of getCompoundDrawables is the left drawable; it is tinted gray and put
            // back as the only compound drawable, which clears any top, right or bottom drawable.
            Drawable icon = DrawableUtils.tint(
                    reportButton.getCompoundDrawables()[0],
                    ContextCompat.getColor(itemView.getContext(), R.color.gray_regular_interface));
            reportButton.setCompoundDrawables(icon, null, null, null);
        }
    }

    /**
     * Captures the question and answer at bind time; the false flag goes to onAnswerClicked
     * unchanged.
     */
    public static class AnswerClickListener implements View.OnClickListener {
        private AnswerActionListener listener;
        private Question question;
        private Answer answer;

        public AnswerClickListener(AnswerActionListener listener, Question question,
                Answer answer) {
            this.listener = listener;
            this.question = question;
            this.answer = answer;
        }

        @Override
        public void onClick(View view) {
            listener.onAnswerClicked(question, answer, false);
        }
    }

    /**
     * Keeps the answer from the bind that built it, so a click votes on that answer.
     */
    public static class HelpfulClickListener implements View.OnClickListener {
        private AnswerActionListener listener;
        private Answer answer;

        public HelpfulClickListener(AnswerActionListener listener, Answer answer) {
            this.listener = listener;
            this.answer = answer;
        }

        @Override
        public void onClick(View view) {
            listener.onHelpfulClicked(answer);
        }
    }

    /**
     * Counterpart of HelpfulClickListener, reporting a not-helpful vote for the answer captured
     * when it was built.
     */
    public static class NotHelpfulClickListener implements View.OnClickListener {
        private AnswerActionListener listener;
        private Answer answer;

        public NotHelpfulClickListener(AnswerActionListener listener, Answer answer) {
            this.listener = listener;
            this.answer = answer;
        }

        @Override
        public void onClick(View view) {
            listener.onNotHelpfulClicked(answer);
        }
    }

    /**
     * Carries no question; the callback alone handles the delete click.
     */
    public static class DeleteQuestionClickListener implements View.OnClickListener {
        private AnswersContract.ActionListener listener;

        public DeleteQuestionClickListener(AnswersContract.ActionListener listener) {
            this.listener = listener;
        }

        @Override
        public void onClick(View view) {
            listener.onDeleteQuestionClicked();
        }
    }

    /**
     * Carries no question; the callback alone handles the edit click.
     */
    public static class EditQuestionClickListener implements View.OnClickListener {
        private AnswersContract.ActionListener listener;

        public EditQuestionClickListener(AnswersContract.ActionListener listener) {
            this.listener = listener;
        }

        @Override
        public void onClick(View view) {
            listener.onEditQuestionClicked();
        }
    }

}
