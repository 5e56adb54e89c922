/*
 * Renders compliments as recycled list rows, each showing the sender's photo, name, relative time,
 * message and a styled title, and caches each built title by position until the data set changes.
 * Outside `Mode.LIST`, each row also gets a check box. Toggling it marks the compliment `PENDING`,
 * disables the box and runs the mode's action request. A `ViewUpdater` receives the request's
 * result and checks the box's tag to confirm the box still shows the same compliment before
 * changing the box, the compliment state or the outer callback.
 */
package com.dalrolio.android.ui.activities.compliments;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrolio.android.R;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.appdata.webrequests.ApiRequest;
import com.dalrolio.android.network.ComplimentActionRequest;
import com.dalrolio.android.appdata.webrequests.YelpException;
import com.dalrolio.android.serializable.Compliment;
import com.dalrolio.android.ui.activities.profile.ActivityUserProfile;
import com.dalrolio.android.ui.util.ListBasedAdapter;
import com.dalrolio.android.ui.widgets.WebImageView;
import com.dalrolio.android.util.StringUtils;

public class ComplimentAdapter extends ListBasedAdapter<Compliment> {
    private final String mOwnerOfComplimentsUserId;
    private final Mode mMode;
    /**
     * Title cache keyed by list position. Positions are only valid for the current data, so the
     * cache is emptied on every `notifyDataSetChanged`.
     */
    private final transient SparseArray<CharSequence> mTitles;
    private final ComplimentActionRequest.ComplimentActionCallback mCallback;

    /**
     * @param complimentOwnerId
     *            The user id of the user who is being complimented
     * @param mode
     *            What kind of operation to perform with the toggle
     * @param callback
     *            Called on success or failure the transaction
     */
    public ComplimentAdapter(String complimentOwnerId, Mode mode,
            ComplimentActionRequest.ComplimentActionCallback callback) {
        mMode = mode;
        mCallback = callback;
        mTitles = new SparseArray<>();
        mOwnerOfComplimentsUserId = complimentOwnerId;
    }

    @Override
    public void notifyDataSetChanged() {
        // Cleared before the superclass notifies, so rows rebuilt by that notification recompute
        // their titles instead of reusing one from a compliment that used to sit at the same
        // position.
        mTitles.clear();
        super.notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {
        final Context context = parent.getContext();
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.compliment, parent, false);
            // The holder travels with the view, so a recycled row skips the `findViewById`
            // lookups.
            view.setTag(new Holder(view));
        }
        final Holder holder = (Holder) view.getTag();

        final Compliment compliment = getItem(position);
        holder.mMessage.setText(compliment.getMessage());

        CharSequence title = mTitles.get(position, null);
        // A missing entry comes back as null, and `isEmpty` treats null as a cache miss. An empty
        // cached title is also rebuilt each time.
        if (TextUtils.isEmpty(title)) {
            title = getTitle(context, compliment);
            mTitles.append(position, title);
        }
        holder.mTitle.setText(title);

        holder.mUserPhoto.setImageUrl(compliment.getSender().getUserPhotoUrl(), R.drawable.blank_user_medium);
        holder.mIcon.setImageResource(compliment.getComplimentType().mIcon);
        holder.mUserName.setText(compliment.getSender().getName());
        final String timeAgo = context.getString(R.string.time_ago,
                StringUtils.localizedTimeAgoString(context, compliment.getDateModified()));
        holder.mTimeCreated.setText(timeAgo);
        // The same check as the branch below. In `LIST` mode the toggle is hidden and no listeners
        // are attached here.
        holder.mButton.setVisibility(mMode != Mode.LIST ? View.VISIBLE : View.GONE);
        if (mMode != Mode.LIST) {
            final Compliment.ComplimentState state = compliment.getComplimentState();
            holder.mButton.setText(mMode.getLabelForState(state));
            // The old listener is removed first so that `setChecked` below, which restores state
            // for a recycled or rebound row, does not fire an action request.
            holder.mButton.setOnCheckedChangeListener(null);
            // An `ELIGIBLE` compliment gets an enabled, unchecked box. Every other state gets a
            // disabled, checked box.
            holder.mButton.setEnabled(state == Compliment.ComplimentState.ELIGIBLE);
            holder.mButton.setChecked(state != Compliment.ComplimentState.ELIGIBLE);
            final CheckedChangedListener listener = new ComplimentAdapter.CheckedChangedListener(compliment, this);
            // The tag records which compliment this box currently represents. `ViewUpdater` reads
            // it back when the request finishes.
            holder.mButton.setTag(listener);
            holder.mButton.setOnCheckedChangeListener(listener);
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    return parent.showContextMenuForChild(v);
                }
            });
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final Intent intent = ActivityUserProfile.intentForUserId(v.getContext(), compliment.getSender()
                            .getId());
                    v.getContext().startActivity(intent);
                }
            });
        }
        return view;
    }

    /**
     * @param context
     * @param compliment
     * @return The localized title for this compliment, with the compliment type in bold
     */
    private CharSequence getTitle(final Context context, Compliment compliment) {
        final CharSequence typeString = context.getText(compliment.getComplimentType().mText);
        final Compliment.ComplimentableItemType itemType = compliment.getComplimentableItemType();
        SpannableStringBuilder rtVal;
        rtVal = new SpannableStringBuilder(typeString);
        // With an `UNKNOWN` item type this is the whole title: the type text, bold over its full
        // length.
        rtVal.setSpan(new StyleSpan(Typeface.BOLD), 0, rtVal.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        if (itemType != Compliment.ComplimentableItemType.UNKNOWN) {
            final boolean isCurrentUser = AppData.from(context).getLoginManager()
                    .isCurrentUser(mOwnerOfComplimentsUserId);
            final int pronoun = isCurrentUser ? R.string.possessive_pronoun_2nd_person
                    : R.string.possessive_pronoun_3rd_person_neutral;
            final String pronounStr = context.getString(pronoun);
            // The format string is picked by item type and by whether the complimented user is the
            // logged-in user, and it receives three arguments: the type text, the possessive
            // pronoun and the business name. The result is parsed as HTML, so markup in the string
            // becomes spans.
            final String sequence = context.getString(itemType.getDescriptionTextResource(null, isCurrentUser), typeString, pronounStr,
                    compliment.getBusinessName());
            rtVal = new SpannableStringBuilder(Html.fromHtml(sequence));
            // Every `StyleSpan` that came from the HTML markup also gets a 5% size increase over
            // the same range. For example, a bold run over characters 0–8 is drawn at 1.05× over
            // characters 0–8.
            for (StyleSpan span : rtVal.getSpans(0, rtVal.length(), StyleSpan.class)) {
                final int start = rtVal.getSpanStart(span);
                final int end = rtVal.getSpanEnd(span);
                rtVal.setSpan(new RelativeSizeSpan(1.05f), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return rtVal;
    }

    /**
     * Static class that updates the check box when the request finishes. On success, it marks the compliment as
     * committed and forwards the result to the callback. On error, it forwards the error to the callback and restores
     * the check box's previous state.
     */
    private static class ViewUpdater implements ComplimentActionRequest.ComplimentActionCallback {
        /**
         * The compliment the request was made for. It is compared by reference with whatever the
         * check box is showing when the result arrives.
         */
        Compliment mCompliment;
        ComplimentActionRequest.ComplimentActionCallback mCallback;
        CompoundButton mCheckbox;
        Mode mMode;

        public ViewUpdater(ComplimentActionRequest.ComplimentActionCallback callback, Compliment compliment,
                CompoundButton checkbox, Mode mode) {
            mCallback = callback;
            mCompliment = compliment;
            mCheckbox = checkbox;
            mMode = mode;
        }

        @Override
        public void onError(ApiRequest<?, ?, ?> request, YelpException e) {
            // The outer callback always hears about the error, even when the box has since been
            // rebound to another compliment.
            mCallback.onError(request, e);
            final CheckedChangedListener listener = (CheckedChangedListener) mCheckbox.getTag();
            final Compliment compliment = listener.compliment;
            // Only if the box still shows this compliment is its UI reverted: back to `ELIGIBLE`,
            // re-enabled, and the user's toggle undone with the listener detached so that undoing
            // it sends no new request.
            if (compliment == mCompliment) {
                compliment.setComplimentState(Compliment.ComplimentState.ELIGIBLE);
                mCheckbox.setEnabled(true);
                mCheckbox.setOnCheckedChangeListener(null);
                mCheckbox.setChecked(!mCheckbox.isChecked());
                mCheckbox.setOnCheckedChangeListener(listener);
                mCheckbox.setText(mMode.getLabelForState(compliment.getComplimentState()));
            }
        }

        @Override
        public void onSuccess(ComplimentActionRequest request, Compliment result) {
            final CheckedChangedListener listener = (CheckedChangedListener) mCheckbox.getTag();
            final Compliment compliment = listener.compliment;
            // Reference equality. If the box now shows a different compliment, nothing is updated
            // and, unlike `onError`, the outer callback is not called.
            if (compliment == result) {
                compliment.setComplimentState(Compliment.ComplimentState.COMMITTED);
                mCheckbox.setText(mMode.getLabelForState(compliment.getComplimentState()));
                mCallback.onSuccess(request, result);
            }
        }
    }

    /**
     * Caches the child views of one compliment row so binding a recycled row needs no lookups.
     */
    private static class Holder {
        ImageView mIcon;
        TextView mUserName;
        TextView mTitle;
        TextView mMessage;
        WebImageView mUserPhoto;
        CheckBox mButton;
        TextView mTimeCreated;

        public Holder(View view) {
            mIcon = (ImageView) view.findViewById(R.id.compliment_icon);
            mTitle = (TextView) view.findViewById(R.id.compliment_title);

            mUserPhoto = (WebImageView) view.findViewById(R.id.user_photo);
            mUserName = (TextView) view.findViewById(R.id.user_name);
            mMessage = (TextView) view.findViewById(R.id.message);
            mButton = (CheckBox) view.findViewById(R.id.approval_button);
            mTimeCreated = (TextView) view.findViewById(R.id.time_created);
        }
    }

    private static final class CheckedChangedListener implements CompoundButton.OnCheckedChangeListener {
        Compliment compliment;
        ComplimentAdapter adapter;

        public CheckedChangedListener(Compliment compliment, ComplimentAdapter adapter) {
            this.compliment = compliment;
            this.adapter = adapter;
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            final Context context = buttonView.getContext();
            // Disabled right away so that no second toggle can start another request while this
            // one is outstanding. `ViewUpdater.onError` is what re-enables it.
            buttonView.setEnabled(false);
            compliment.setComplimentState(Compliment.ComplimentState.PENDING);
            buttonView.setText(adapter.mMode.getLabelForState(compliment.getComplimentState()));
            // Re-tags the box with this listener, because `ViewUpdater` finds the current
            // compliment through the tag.
            buttonView.setTag(this);
            ViewUpdater viewUpdater = new ViewUpdater(adapter.mCallback, compliment, buttonView, adapter.mMode);
            // The mode builds the request, with the updater as its callback, and the request is
            // executed immediately.
            adapter.mMode.makeActionRequest(viewUpdater, compliment).execute();
        }

    }
}
