/*
 * Turns a growing list of ReviewVotes into feedback rows, each with the voter's photo and a
 * sentence naming them and their vote type, followed by at most one row giving the anonymous voter
 * count. The row count, view type and binding all key on votes.size(): positions below it are
 * feedback rows, and the position equal to it is the anonymous row, which exists only while
 * anonymousVoterCount is positive. A click on a feedback row passes through the listener, cast to
 * ActivityReviewFeedback.VoterListener, to that activity's presenter, which logs the click and
 * opens the voter's profile.
 */
package com.dalrolio.android.ui.activities.reviews.feedback;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalrolio.android.R;
import com.dalrolio.android.analytics.iris.EventIri;
import com.dalrolio.android.ui.util.ImageLoader;
import com.dalrolio.android.ui.util.ImageRequest;
import com.dalrolio.android.layout.ViewInflateHelper;
import com.dalrolio.android.model.app.ReviewVotes;
import com.dalrolio.android.reviewfeedback.ReviewFeedbackPresenterImpl;
import com.dalrolio.android.styleguide.widgets.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class ReviewFeedbackAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public int anonymousVoterCount;
    public VoterClickListener listener;
    /**
     * Mutated directly by the activity's showVotes, which also sends the insert notifications.
     */
    public List<ReviewVotes> votes = new ArrayList<>();

    public interface VoterClickListener {
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        // For example, 4 votes with 2 anonymous voters gives 5 rows; with 0 anonymous voters it
        // gives 4.
        return this.votes.size() + (this.anonymousVoterCount > 0 ? 1 : 0);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemViewType(int position) {
        // With 4 votes, position 4 is the anonymous row and positions 0 to 3 are feedback rows.
        return position == this.votes.size() ? ViewType.ANONYMOUS_VOTERS.getViewTypeId() : ViewType.FEEDBACK.getViewTypeId();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FeedbackViewHolder) {
            FeedbackViewHolder feedbackHolder = (FeedbackViewHolder) holder;
            ReviewVotes vote = this.votes.get(position);
            Context context = feedbackHolder.textView.getContext();
            String message;
            // USEFUL and FUNNY get their own strings; every other feedback value falls through to
            // the cool wording.
            switch (vote.getFeedbackValue()) {
                case USEFUL:
                    message = context.getString(R.string.x_thought_this_was_useful, vote.getUser().getName());
                    break;
                case FUNNY:
                    message = context.getString(R.string.x_thought_this_was_funny, vote.getUser().getName());
                    break;
                default:
                    message = context.getString(R.string.x_thought_this_was_cool, vote.getUser().getName());
                    break;
            }
            // The message is parsed as HTML, so markup in the string resource is rendered.
            feedbackHolder.textView.setText(Html.fromHtml(message));
            String photoUrl = vote.getUser().getPhotoUrl();
            ImageRequest.Builder request = ImageLoader.with(feedbackHolder.photo.getContext()).load(photoUrl);
            // The default profile image is shown until the photo loads, or in its place if there
            // is no photo.
            request.placeholder(R.drawable.profile_default_xsmall);
            request.into(feedbackHolder.photo);
            feedbackHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ReviewFeedbackAdapter.this.listener != null) {
                        // A position of -1 means the holder is no longer bound to an item, so the
                        // click is ignored.
                        int adapterPosition = holder.getAdapterPosition();
                        if (adapterPosition != -1) {
                            ReviewFeedbackPresenterImpl presenter = (ReviewFeedbackPresenterImpl) ((ActivityReviewFeedback.VoterListener) ReviewFeedbackAdapter.this.listener).activity.mPresenter;
                            presenter.metricsManager.trackEvent(EventIri.ReviewVoteClicked);
                            // The profile id is looked up in the presenter's view model at the
                            // clicked position, not in this adapter's list, so the two lists must
                            // stay in the same order.
                            presenter.view.openUserProfile(presenter.viewModel.getVotes().get(adapterPosition).getUser().getId());
                        }
                    }
                }
            });
            return;
        }
        AnonymousVotersViewHolder votersHolder = (AnonymousVotersViewHolder) holder;
        int anonymousVoters = this.anonymousVoterCount;
        // The plural form and the number shown both come from anonymousVoterCount, for example 3
        // gives the "3 others" form.
        votersHolder.textView.setText(votersHolder.textView.getContext().getResources().getQuantityString(R.plurals.x_others_voted_for_this_review, anonymousVoters, Integer.valueOf(anonymousVoters)));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Anything other than FEEDBACK inflates the anonymous voters cell.
        switch (ViewType.valueOf(viewType)) {
            case FEEDBACK:
                return new FeedbackViewHolder(ViewInflateHelper.inflate(parent, R.layout.review_feedback_cell, parent, false));
            default:
                return new AnonymousVotersViewHolder(ViewInflateHelper.inflate(parent, R.layout.review_feedback_others_cell, parent, false));
        }
    }

    public enum ViewType {
        FEEDBACK,
        ANONYMOUS_VOTERS;

        /**
         * The ordinal is the view type id, so FEEDBACK is 0 and ANONYMOUS_VOTERS is 1; reordering
         * the constants changes the ids.
         */
        public int getViewTypeId() {
            return ordinal();
        }

        /**
         * The reverse of getViewTypeId. An index outside 0 to 1 throws
         * ArrayIndexOutOfBoundsException.
         */
        public static ViewType valueOf(int index) {
            return values()[index];
        }
    }

    public static class AnonymousVotersViewHolder extends RecyclerView.ViewHolder {
        public final TextView textView;

        public AnonymousVotersViewHolder(View view) {
            super(view);
            this.textView = (TextView) view.findViewById(R.id.text);
        }
    }

    public static class FeedbackViewHolder extends RecyclerView.ViewHolder {
        public final RoundedImageView photo;
        public final TextView textView;

        public FeedbackViewHolder(View view) {
            super(view);
            this.textView = (TextView) view.findViewById(R.id.text);
            this.photo = (RoundedImageView) view.findViewById(R.id.photo);
        }
    }
}
