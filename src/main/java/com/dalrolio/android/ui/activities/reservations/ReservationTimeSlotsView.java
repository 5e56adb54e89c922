/*
 * Shows a horizontal strip of reservation time slots in one of two modes. The first is a single
 * row of equally weighted views inside a LinearLayout. The second is a horizontally scrolling
 * RecyclerView. The constructor creates both children and stacks them in this FrameLayout, and
 * each showTimeSlots call makes one of them visible and fills it. ViewType picks the widget: PABLO
 * uses CookbookButton, PILL uses CookbookPill (or PillTimeSlotsAdapter in list mode), and any
 * other value uses a plain Button. Click and scroll listeners built around the caller's
 * TimeSlotListener are attached only when that listener is non-null, and clicks are wired only for
 * slots that are not unavailable.
 */
package com.dalrolio.android.ui.activities.reservations;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrolio.android.cookbook.CookbookButton;
import com.dalrolio.android.cookbook.CookbookPill;
import com.dalrolio.android.pills.PillTimeSlotsAdapter;
import com.dalrolio.android.timeslots.TimeSlot;
import com.dalrolio.android.ui.widgets.recyclerview.YelpRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class ReservationTimeSlotsView<T extends TimeSlot> extends FrameLayout {

    /**
     * Caller's callback, used for clicks on available slots and, in list mode, for scroll events
     * of the RecyclerView.
     */
    public interface TimeSlotListener<T extends TimeSlot> {

        void onTimeSlotSelected(T timeSlot);

        void onTimeSlotsScrolled(RecyclerView recyclerView, int dx, int dy);

    }

    /**
     * No branch checks for LEGACY. It falls into the else branches, which render plain Buttons.
     */
    public enum ViewType {
        LEGACY,
        PABLO,
        PILL,
    }

    public static class ButtonViewHolder extends RecyclerView.ViewHolder {

        public Button button;

        public ButtonViewHolder(Button button) {
            super(button);
            this.button = button;
        }

    }

    public static class CookbookButtonViewHolder extends RecyclerView.ViewHolder {

        public CookbookButton button;

        public CookbookButtonViewHolder(CookbookButton button) {
            super(button);
            this.button = button;
        }

    }

    /**
     * List-mode adapter for plain Buttons. showTimeSlots fills items, listener and layoutResId
     * before attaching it. layoutResId must name a layout whose root is a Button, because
     * onCreateViewHolder casts the inflated view.
     */
    public static class ButtonTimeSlotsAdapter<T extends TimeSlot> extends RecyclerView.Adapter {

        public List<T> items;
        public TimeSlotListener<T> listener;
        public int layoutResId;

        public ButtonTimeSlotsAdapter() {
            items = new ArrayList<T>();
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ButtonViewHolder buttonHolder = (ButtonViewHolder) holder;
            final T timeSlot = items.get(position);
            buttonHolder.button.setText(timeSlot.getText());
            // The else branch clears the click listener because holders are recycled. Without it,
            // a holder that last showed an available slot would keep that slot's listener when
            // rebound to an unavailable slot.
            if (listener != null && !timeSlot.isUnavailable()) {
                buttonHolder.button.setOnClickListener(new ButtonTimeSlotClickListener(this, timeSlot));
            } else {
                buttonHolder.button.setOnClickListener(null);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflating with attachToRoot false gives the button the parent's layout params while
            // leaving attachment to the RecyclerView.
            Button button = (Button) LayoutInflater.from(parent.getContext())
                    .inflate(layoutResId, parent, false);
            return new ButtonViewHolder(button);
        }

    }

    /**
     * Same contract as ButtonTimeSlotsAdapter, except the layout root must be a CookbookButton and
     * its text is set through setButtonText.
     */
    public static class CookbookButtonTimeSlotsAdapter<T extends TimeSlot> extends RecyclerView.Adapter {

        public List<T> items;
        public TimeSlotListener<T> listener;
        public int layoutResId;

        public CookbookButtonTimeSlotsAdapter() {
            items = new ArrayList<T>();
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            CookbookButtonViewHolder buttonHolder = (CookbookButtonViewHolder) holder;
            final T timeSlot = items.get(position);

            buttonHolder.button.setButtonText(timeSlot.getText());
            if (listener != null && !timeSlot.isUnavailable()) {
                buttonHolder.button.setOnClickListener(new CookbookButtonTimeSlotClickListener(this, timeSlot));
            } else {
                // The listener is cleared for the same recycling reason as in
                // ButtonTimeSlotsAdapter.
                buttonHolder.button.setOnClickListener(null);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            CookbookButton button = (CookbookButton) LayoutInflater.from(parent.getContext())
                    .inflate(layoutResId, parent, false);
            return new CookbookButtonViewHolder(button);
        }

    }

    /**
     * Holds the scroll listener created by the latest list-mode call, so the next call can remove
     * it from the RecyclerView.
     */
    public RecyclerView.OnScrollListener scrollListener;
    public YelpRecyclerView recyclerView;
    public LinearLayoutManager layoutManager;
    public LinearLayout container;

    public ReservationTimeSlotsView(Context context, AttributeSet attrs) {
        // Delegates with a defStyle of 0.
        this(context, attrs, 0);
    }

    public ReservationTimeSlotsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        container = new LinearLayout(getContext());
        container.setOrientation(LinearLayout.HORIZONTAL);
        addView(container, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        recyclerView = new YelpRecyclerView(getContext(), null);

        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        addView(recyclerView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        // Moves this view's horizontal padding onto both children and keeps only the vertical
        // padding on this view (see the last line). For example, 16px left and right with 8px top
        // and bottom leaves each child at 16/0/16/0 and this view at 0/8/0/8. The clipToPadding
        // setting is copied over as well.
        recyclerView.setPadding(getPaddingLeft(), 0, getPaddingRight(), 0);
        recyclerView.setClipToPadding(getClipToPadding());

        container.setPadding(getPaddingLeft(), 0, getPaddingRight(), 0);
        container.setClipToPadding(getClipToPadding());
        setPadding(0, getPaddingTop(), 0, getPaddingBottom());
    }

    /**
     * Shows the time slots either as equally weighted views in a single row (when forceSingle is set)
     * or in a horizontally scrolling list.
     */
    public void showTimeSlots(int timeSlotViewResId,
                              boolean forceSingle,
                              List<T> timeSlots,
                              int scrollToPosition,
                              final TimeSlotListener<T> listener, final ViewType viewType) {
        // Single-row mode rebuilds the row from scratch on every call. The list is hidden with
        // GONE, so it takes no space.
        if (forceSingle) {
            container.removeAllViews();
            container.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);

            for (final T timeSlot : timeSlots) {
                // Inflating against container makes the layout params LinearLayout.LayoutParams,
                // which the cast below relies on.
                View view = LayoutInflater.from(getContext())
                        .inflate(timeSlotViewResId, container, false);

                // Give each time slot equal weight so together they fill up the row
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
                // With weight 1 on every view, the leftover width is split evenly. Four slots each
                // get a quarter.
                layoutParams.weight = 1;

                // The root of timeSlotViewResId must match viewType, otherwise the cast throws
                // ClassCastException.
                if (viewType == ViewType.PABLO) {
                    ((CookbookButton) view).setButtonText(timeSlot.getText());
                } else if (viewType == ViewType.PILL) {
                    ((CookbookPill) view).setPillText(timeSlot.getText());
                } else {
                    ((Button) view).setText(timeSlot.getText());
                }

                // Views here are freshly inflated, so a slot that is unavailable, or a call with a
                // null listener, simply leaves the view with no click listener.
                if (listener != null && !timeSlot.isUnavailable()) {
                    view.setOnClickListener(new SingleTimeSlotClickListener(this, listener, timeSlot));
                }

                container.addView(view);
            }
        } else {
            container.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);

            if (viewType == ViewType.PABLO) {
                // A new adapter is built on every call, so no items or listener carry over from an
                // earlier call.
                CookbookButtonTimeSlotsAdapter<T> adapter = new CookbookButtonTimeSlotsAdapter<T>();
                adapter.items.clear();
                adapter.items.addAll(timeSlots);
                adapter.listener = listener;
                adapter.layoutResId = timeSlotViewResId;
                recyclerView.setAdapter(adapter);
            } else if (viewType == ViewType.PILL) {
                PillTimeSlotsAdapter<T> adapter = new PillTimeSlotsAdapter<T>();
                adapter.setTimeSlots(timeSlots);
                adapter.setListener(listener);
                adapter.setLayoutResId(timeSlotViewResId);
                recyclerView.setAdapter(adapter);
            } else {
                ButtonTimeSlotsAdapter<T> adapter = new ButtonTimeSlotsAdapter<T>();
                adapter.items.clear();
                adapter.items.addAll(timeSlots);
                adapter.listener = listener;
                adapter.layoutResId = timeSlotViewResId;
                recyclerView.setAdapter(adapter);
            }

            // The previous scroll listener is detached before it is replaced, so scroll events
            // stop reaching the old TimeSlotListener.
            if (scrollListener != null) {
                recyclerView.removeOnScrollListener(scrollListener);
            }
            // When the listener is null this field is cleared, so no scroll listener from an
            // earlier call is re-added below.
            scrollListener = listener != null ? new TimeSlotsScrollListener(this, listener) : null;

            // A positive position is scrolled to in a runnable posted to this view's message
            // queue, which runs it later on the UI thread. The new scrollListener is not added in
            // this branch. A position of 0 or less does no scrolling.
            if (scrollToPosition > 0) {
                post(new ScrollToPositionRunnable(this, scrollToPosition));
            } else if (scrollListener != null) {
                // Replace any previously added scroll listeners
                List<RecyclerView.OnScrollListener> scrollListeners = recyclerView.mScrollListeners;
                if (scrollListeners != null) {
                    scrollListeners.clear();
                }
                recyclerView.addOnScrollListener(scrollListener);
            }
        }
    }

}
