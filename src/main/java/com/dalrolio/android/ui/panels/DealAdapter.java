/*
 * Shows deals as rows with a photo, a title and a live countdown. Each bind of a row cancels the
 * countdown its recycled holder was running and starts a new TickerTimer for the time left until
 * the deal expires. mTimers holds the timers started for bound rows so that clear() can cancel
 * them together with the items.
 */
package com.dalrolio.android.ui.panels;

import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalrolio.android.R;
import com.dalrolio.android.serializable.YelpDeal;
import com.dalrolio.android.ui.util.ListBasedAdapter;
import com.dalrolio.android.ui.util.TickerTimer;
import com.dalrolio.android.ui.widgets.WebImageView;

import java.util.ArrayList;

public class DealAdapter extends ListBasedAdapter<YelpDeal> {

    /**
     * getView removes a holder's old timer before adding its new one, so rebinding the same row
     * does not grow this list.
     */
    private ArrayList<TickerTimer> mTimers = new ArrayList<TickerTimer>();

    private static final class ViewHolder {
        TextView title;
        WebImageView dealPhoto;
        TextView timerView;
        TickerTimer timerController;

        public ViewHolder(View view) {
            title = (TextView) view.findViewById(R.id.deal_title);
            dealPhoto = (WebImageView) view.findViewById(R.id.deal_image);
            timerView = (TextView) view.findViewById(R.id.timer);
        }
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;
        // Any non-null tag is taken to be this class's ViewHolder; only untagged or missing views
        // are inflated.
        if (view == null || view.getTag() == null) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.panel_list_deal, viewGroup, false);

            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        }
        viewHolder = (ViewHolder) view.getTag();

        YelpDeal deal = getItem(i);
        viewHolder.dealPhoto.setImageUrl(deal.getImageUrl());
        viewHolder.title.setText(deal.getDealTitleWithBizName(viewGroup.getContext()));
        // get rid of existing timer
        if (viewHolder.timerController != null) {
            viewHolder.timerController.cancel();
            mTimers.remove(viewHolder.timerController);
        }
        // Both values use the elapsed-realtime clock; e.g. an expiration of 500000 with now at
        // 380000 starts a 120000 ms countdown.
        viewHolder.timerController = new TickerTimer(deal.getSystemClockExpiration() - SystemClock.elapsedRealtime(), viewHolder.timerView);
        viewHolder.timerController.start();
        mTimers.add(viewHolder.timerController);

        return view;
    }

    @Override
    public void clear() {
        super.clear();

        // Cancelling every timer stops countdowns from updating rows of a list that has been
        // emptied.
        for (TickerTimer timer : mTimers) {
            timer.cancel();
        }
        mTimers.clear();
    }
}
