package com.dalrolio.android.offers;

import android.os.AsyncTask;

import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.serializable.YelpBusiness;

import java.util.List;

/**
 * The businesses whose check-in offers the app shows, and who hears when a redeemed offer was taken
 * off them.
 */
public class OfferStore {
    public List<YelpBusiness> businesses;
    public Callback callback;

    public interface Callback {
        void onOffersRemoved(String[] businessIds);
    }

    /**
     * Takes the redeemed offers of the businesses (by id) out of the app's data: the cached answers
     * that still carry them are dropped, off the main thread, so the businesses load again without
     * them; then tells the callback.
     */
    public static class OfferRemovalTask extends AsyncTask<String, Void, String[]> {
        private final Callback callback;

        public OfferRemovalTask(Callback callback) {
            this.callback = callback;
        }

        @Override
        protected String[] doInBackground(String... businessIds) {
            AppData.instance().getDataRepository().clearCache();
            return businessIds;
        }

        @Override
        protected void onPostExecute(String[] businessIds) {
            if (callback != null) {
                callback.onOffersRemoved(businessIds);
            }
        }
    }
}
