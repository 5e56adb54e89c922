/*
 * Lets the user pick one option of a deal before buying it. The launching intent carries the deal
 * and business ids, and onResume fetches the deal through the data repository only while none is
 * held yet. Once the deal loads, a deal with exactly one option goes straight to
 * PurchaseDealsForm; otherwise the list fills with a title and subtitle row per option. Tapping a
 * row closes this screen and opens the purchase form with that option's id and its position. The
 * loaded deal is kept in a field, so later resumes skip the fetch, and row positions index into
 * that deal's option list.
 */
package com.dalrolio.android.ui.activities.deals;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.dalrolio.android.R;
import com.dalrolio.android.analytics.iris.ViewIri;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.appdata.webrequests.YelpException;
import com.dalrolio.android.subscribers.RequestSubscriber;
import com.dalrolio.android.serializable.YelpDeal;
import com.dalrolio.android.serializable.YelpDealOption;
import com.dalrolio.android.support.YelpActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class ChooseDealOption extends YelpActivity {

    private ListView listView;
    private String businessId;
    private String dealId;
    private YelpDeal deal;

    /**
     * The extra keys "deal_id" and "business_id" must match the ones onCreate reads back.
     */
    public static Intent createIntent(Context context, String businessId, String dealId) {
        return new Intent(context, ChooseDealOption.class)
                .putExtra("deal_id", dealId)
                .putExtra("business_id", businessId)
        .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_deal);
        dealId = getIntent().getStringExtra("deal_id");
        businessId = getIntent().getStringExtra("business_id");
        listView = (ListView) findViewById(R.id.list);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Finishing here removes this screen, so backing out of the purchase form does not
                // return to the option list.
                finish();
                // The position is used directly as the option index because rows were built in
                // getOptions() order; rows only exist after the deal is loaded, so deal is set
                // here.
                String dealOptionId = deal.getOptions().get(position).getId();
                startActivity(PurchaseDealsForm.createIntent(ChooseDealOption.this, businessId, dealId, dealOptionId, position));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The fetch runs once, because deal stays null until onDealLoaded stores it.
        if (deal == null) {
            enableLoading();
            subscribe(AppData.instance().getDataRepository().getDeal(dealId), new RequestSubscriber() {
                @Override
                public void onNext(Object result) {onDealLoaded((YelpDeal) result);}

                @Override
                public void onError(Throwable e) {
                    disableLoading();
                    // Other errors are wrapped as ERROR_UNKNOWN so populateError always receives a
                    // YelpException.
                    if (e instanceof YelpException) {
                        populateError((YelpException) e);
                    } else {
                        populateError(new YelpException(YelpException.ERROR_UNKNOWN));
                    }
                }

                public void onDealLoaded(YelpDeal deal) {
                    disableLoading();
                    // The deal is stored before rows are built so the click listener can look up
                    // option ids.
                    ChooseDealOption.this.deal = deal;
                    List<YelpDealOption> options = ChooseDealOption.this.deal.getOptions();

                    // choose option screen that has one option should not exist. just forward to the purchase screen.
                    if (options.size() == 1) {
                        String dealOptionId = deal.getOptions().get(0).getId();
                        // Position 0 is passed to match what the click path would send for the
                        // first row.
                        startActivity(PurchaseDealsForm.createIntent(ChooseDealOption.this, businessId, dealId, dealOptionId, 0));
                        finish();
                    } else {
                        // An empty option list also lands here and shows an empty list. Each key
                        // pairs by index with an id in the to array: "Title" fills R.id.title and
                        // "Subtitle" fills R.id.description.
                        final String[] from = new String[]{"Title", "Subtitle"};
                        List<Map<String, String>> data = new ArrayList<Map<String, String>>();

                        for (YelpDealOption option : options) {
                            Map<String, String> hashMap = new TreeMap<String, String>();
                            hashMap.put(from[0], option.getTitle());
                            hashMap.put(from[1], option.getSubtitle());
                            data.add(hashMap);
                        }

                        // Map the title and subtitle keys to the views of each row
                        final int[] to = new int[]{R.id.title, R.id.description};

                        SimpleAdapter adapter = new SimpleAdapter(ChooseDealOption.this, data, R.layout.choose_deal_option, from, to);
                        listView.setAdapter(adapter);
                    }
                }
            });
        }
    }

    @Override
    public ViewIri getIri() {
        // Tags this screen as DealOptions for analytics.
        return ViewIri.DealOptions;
    }
}
