/*
 * Abstract entry point for opening a business page in different ways. Implementations return a
 * launcher Request, an Intent, or a BusinessPageMviFragment for a business id, with variants for
 * the calling screen, a source, a tag, deeplink data or search context. getInstance resolves the
 * concrete router through the dependency component, so callers never construct an implementation
 * themselves.
 */
package com.dalrolio.android.businesspage.intents;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.dalrolio.android.bizdata.BusinessData;
import com.dalrolio.android.bizpagedi.BusinessPageComponent;
import com.dalrolio.android.businesspage.ui.newbizpage.mvi.BusinessPageMviFragment;
import com.dalrolio.android.deeplink.DeeplinkData;
import com.dalrolio.android.di.ComponentLocator;
import com.dalrolio.android.utils.ActivityLauncher;
import com.dalrolio.android.model.bizpage.enums.BizSource;
import com.dalrolio.android.model.enums.MessageTheBusinessSource;
import com.dalrolio.android.model.network.BusinessSearchResult;
import com.dalrolio.android.searchdata.SearchData;
import com.dalrolio.android.searchlaunch.SearchLaunchContext;
import com.dalrolio.android.support.YelpActivity;
import com.dalrolio.android.support.deeplinks.YelpUrlCatcherActivity;

public abstract class BusinessPageRouterBase {
    /**
     * The three Request builders return an ActivityLauncher.Request instead of an Intent.
     */
    public abstract ActivityLauncher.Request createBizPageRequest(String businessId);

    public abstract ActivityLauncher.Request createBizPageRequestWithSource(String businessId, BizSource bizSource);

    public abstract ActivityLauncher.Request createMessageTheBusinessRequest(String businessId, MessageTheBusinessSource source, String primaryId, String secondaryId, String trackingId);

    /**
     * The Intent builders differ by the caller type they take and by extra inputs such as a
     * source, tag, request code, deeplink data or search data.
     */
    public abstract Intent getBizPageActivityIntent(Activity activity, String businessId);

    public abstract Intent getBizPageIntent(Context context, String businessId);

    public abstract Intent getBizPageIntentForResult(Activity activity, String businessId, int requestCode);

    public abstract Intent getBizPageIntentForSearchFlow(Context context, BusinessData businessData, SearchData searchData, String businessId, SearchLaunchContext launchContext);

    public abstract Intent getBizPageIntentFromActivity(YelpActivity yelpActivity, String businessId);

    public abstract Intent getBizPageIntentFromDeeplink(YelpUrlCatcherActivity yelpUrlCatcherActivity, String businessId, DeeplinkData deeplinkData);

    public abstract Intent getBizPageIntentFromSearch(Context context, String businessId, BizSource bizSource);

    public abstract Intent getBizPageIntentWithSource(Context context, String businessId, BizSource bizSource);

    public abstract Intent getBizPageIntentWithSourceAndTag(Context context, String businessId, BizSource bizSource, String tag);

    public abstract Intent getBizPageLaunchIntent(Context context, String businessId);

    /**
     * Search-result variants take a BusinessSearchResult and the search request id instead of a
     * bare business id.
     */
    public abstract Intent getSearchResultIntent(Context context, BusinessSearchResult businessSearchResult, String searchRequestId, SearchLaunchContext launchContext);

    /**
     * Takes the same inputs as getSearchResultIntent plus a boolean flag.
     */
    public abstract Intent getSearchResultIntentWithFlag(Context context, BusinessSearchResult businessSearchResult, String searchRequestId, boolean flag, SearchLaunchContext launchContext);

    /**
     * The fragment factories return a BusinessPageMviFragment for embedding, instead of something
     * to launch.
     */
    public abstract BusinessPageMviFragment newBusinessPageFragment(Context context, String businessId);

    public abstract BusinessPageMviFragment newBusinessPageFragmentFromId(String businessId, BizSource bizSource);

    public abstract BusinessPageMviFragment newBusinessPageFragmentWithSource(Context context, String businessId, BizSource bizSource);

    public abstract BusinessPageMviFragment newSearchResultFragment(Context context, BusinessSearchResult businessSearchResult, String searchRequestId, boolean flag, BizSource bizSource);

    /**
     * Looks up BusinessPageComponent through ComponentLocator on every call and asks its router
     * factory for the router; nothing is cached here. The null and 6 arguments are passed to
     * ComponentLocator.get as they stand.
     */
    public static BusinessPageRouterBase getInstance() {
        return ((BusinessPageComponent) ComponentLocator.get(BusinessPageComponent.class, null, 6)).getRouterFactory().getRouter();
    }

    /**
     * Four flow kinds: the BIZ, PHOTO and REVIEW DDL flows, plus DEFAULT_FLOW.
     */
    public enum DeeplinkNavigationFlowType {
        BIZ_DDL_FLOW,
        PHOTO_DDL_FLOW,
        REVIEW_DDL_FLOW,
        DEFAULT_FLOW
    }
}
