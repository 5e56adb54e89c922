/*
 * A business-page cell showing an active deal's title and, for deals that end, a live countdown.
 * setDeal cancels the previous timer before binding a new deal, so at most one TickerTimer writes
 * into the countdown text at a time.
 */
package com.dalrolio.android.ui.panels.businesspage;

import android.content.Context;
import android.os.SystemClock;
import android.text.Html;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrolio.android.R;
import com.dalrolio.android.serializable.YelpDeal;
import com.dalrolio.android.ui.util.TickerTimer;

/**
 * This class displays the current deal cell on the business page.
 *
 */
public class DealCell extends RelativeLayout {

    private TextView mDealTitle;
    private TextView mBuyNowText;
    private TickerTimer mTimer;

    public DealCell(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    public DealCell(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public DealCell(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.panel_current_deal_on_business_page, this);
        mDealTitle = (TextView) findViewById(R.id.title);
        mBuyNowText = (TextView) findViewById(R.id.click_to_buy_or_timer);
    }

    public void setDeal(YelpDeal deal) {
        cleanUpState();

        // Null or inactive deals stop here after the old timer is cancelled, so no countdown keeps
        // running.
        if (deal == null || !deal.isActive()) return;

        mDealTitle.setText(deal.getTitle());

        // Standing deals get a title but no timer.
        if(!deal.isStandingDeal()) {
            Context context = getContext();
            Spanned formatString = Html.fromHtml(context.getString(R.string.deal_ends_in_time_format));

            mBuyNowText.setTextAppearance(context, android.R.style.TextAppearance);
            // Remaining time is the expiration, held on the elapsedRealtime clock, minus now on
            // the same clock. For example, an expiration of 5,000,000 ms with now at 4,400,000 ms
            // gives 600,000 ms, which is ten minutes.
            mTimer = new TickerTimer(deal.getSystemClockExpiration() - SystemClock.elapsedRealtime(), mBuyNowText , formatString);
            mTimer.start();
        }
    }

    /**
     * Public so owners of the cell can stop the countdown.
     */
    public void cleanUpState() {
        if(mTimer != null) {
            mTimer.cancel();
        }
    }
}
