/*
 * Hosts the search results list in a fragment that is found by tag or else created with the launch
 * intent's extras and added to the content frame. It starts a startup timer before base setup and
 * checks the launch intent against URL catcher rules that accept the search and main actions,
 * finishing on a SecurityException. Back presses on a stacked search pop the top entry of the
 * shared search history stack before the normal back handling. Restarts strip preference-question
 * separators from the cached results. Resumes replay a pending providers request, and new intents
 * are forwarded to the fragment.
 */
package com.dalrolio.android.search.ui;

import android.content.Intent;
import android.os.Bundle;

import com.dalrolio.android.R;
import com.dalrolio.android.analytics.iris.TimingIri;
import com.dalrolio.android.analytics.iris.ViewIri;
import com.dalrolio.android.model.network.SearchSeparator;
import com.dalrolio.android.navigation.SearchListNavItem;
import com.dalrolio.android.searchhistory.SearchHistoryManager;
import com.dalrolio.android.searchhistory.SearchHistoryStack;
import com.dalrolio.android.searchlist.SearchButtonClickListener;
import com.dalrolio.android.searchlist.SearchState;
import com.dalrolio.android.model.network.BusinessSearchResponse;
import com.dalrolio.android.support.YelpActivity;
import com.dalrolio.android.timing.TimingTracker;
import com.dalrolio.android.support.YelpTransitionProvider.YelpTransition;
import com.dalrolio.android.support.YelpTransitionProvider;
import com.dalrolio.android.urlcatching.UrlCatcherFilters;
import com.dalrolio.android.urlcatching.UrlCatcherFilters.UrlFilterRule;
import com.dalrolio.android.util.YelpLog;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

public class ActivitySearchList extends YelpActivity implements YelpTransitionProvider {
    /**
     * Created and started before super.onCreate, so the measured interval includes the base
     * activity's setup; getTimingTracker hands it out.
     */
    public TimingTracker mStartupTimer;
    /**
     * Stays null until onCreate assigns it, which is why every callback below checks it first.
     */
    public SearchListFragment mSearchListFragment;

    @Override
    public void onBackPressed() {
        if (mSearchListFragment != null) {
            if (mSearchListFragment.presenter != null) {
                // Treated as not stacked if the fragment has no arguments bundle, which happens when
                // the launching intent had no extras.
                Bundle args = mSearchListFragment.getArguments();
                boolean isStackedSearch = args != null && args.getBoolean("extra.is_stacked_search", false);
                // With three stacked searches, back pops the top one and leaves two; a stack
                // holding a single search is never popped here.
                if (isStackedSearch) {
                    // drop the top stacked search when more than one is stacked
                    if (SearchHistoryManager.INSTANCE.getStack().searches.size() > 1) {
                        SearchHistoryStack stack = SearchHistoryManager.INSTANCE.getStack();
                        if (!stack.searches.isEmpty()) {
                            stack.searches.pop();
                        }
                    }
                }
            }
        }
        // Runs whether or not the stack changed, so normal back navigation always follows.
        super.onBackPressed();
    }

    @Override
    public void setHotButtonListeners() {
        super.setHotButtonListeners();
        if (mSearchListFragment != null) {
            // Set after super so this fragment-bound listener replaces any click listener the base
            // class put on the same button.
            mSearchListFragment.getYelpActivity().findViewById(R.id.hot_button_search).setOnClickListener(new SearchButtonClickListener(mSearchListFragment));
        }
    }

    @Override
    public Class<? extends Object> getNavItem() {
        return SearchListNavItem.class;
    }

    @Override
    public void onCreate(Bundle inState) {
        mStartupTimer = new TimingTracker(TimingIri.SearchListStartup);
        mStartupTimer.start();
        super.onCreate(inState);
        // if we previously added a Fragment, use that one
        mSearchListFragment = (SearchListFragment) getSupportFragmentManager().findFragmentByTag("SEARCH_LIST_FRAGMENT_TAG");
        // create the Fragment if it doesn't exist
        if (mSearchListFragment == null) {
            mSearchListFragment = new SearchListFragment();

            // pass the intent's Bundle in as the Fragment's Bundle arguments.
            mSearchListFragment.setArguments(getIntent().getExtras());

            FragmentManager fragmentManager = getSupportFragmentManager();
            // Only a fragment created here is added; one found by tag was restored already added.
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(R.id.content_frame, mSearchListFragment, "SEARCH_LIST_FRAGMENT_TAG");
            // commit is asynchronous, so the fragment is not yet attached when onCreate carries on
            // below.
            transaction.commit();
        }

        if (isMoreTabDisplayed()) {
            // A null name with POP_BACK_STACK_INCLUSIVE pops every back-stack entry, and does so
            // synchronously.
            getSupportFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }

        try {
            // The three added rules match only on action, with the other fields left null; a
            // SecurityException from reading or verifying the filters is reported remotely and
            // closes the activity, even though the fragment has already been added by then.
            UrlCatcherFilters filters = UrlCatcherFilters.fromIntent(getIntent());
            filters.rules.add(new UrlFilterRule(Intent.ACTION_SEARCH, null, null, null));
            filters.rules.add(new UrlFilterRule("com.google.android.gms.actions.SEARCH_ACTION", null, null, null));
            filters.rules.add(new UrlFilterRule(Intent.ACTION_MAIN, null, null, null));
            filters.verify();
        } catch (SecurityException e) {
            YelpLog.remoteError(e);
            finish();
        }
    }

    @Override
    public void onPostResume() {
        super.onPostResume();

        if (mSearchListFragment != null) {
            if (mSearchListFragment.pendingProvidersRequest) {
                // Cleared before the call, so a later resume does not repeat the same providers
                // request.
                mSearchListFragment.pendingProvidersRequest = false;
                mSearchListFragment.getYelpActivity().onProvidersRequired(mSearchListFragment, true, 0);
            }
        }
    }

    @Override
    public TimingTracker getTimingTracker() {
        return mStartupTimer;
    }

    @Override
    public ViewIri getIri() {
        return null;
    }

    @Override
    public YelpTransition getYelpTransition(Bundle inState) {
        return null;
    }

    @Override
    public void onRestart() {
        super.onRestart();
        if (mSearchListFragment != null) {
            // Walks down to the cached results step by step, because a restart can happen before
            // any search state or separators exist.
            SearchState searchState = mSearchListFragment.searchStateHolder.state;
            if (searchState != null) {
                BusinessSearchResponse searchResults = searchState.results;
                if (searchResults != null) {
                    List<SearchSeparator> separators = searchResults.getSeparators();
                    if (separators != null) {
                        // remove the preference question separators
                        ArrayList<SearchSeparator> toRemove = new ArrayList<>();
                        for (SearchSeparator separator : separators) {
                            if (separator.getType() == SearchSeparator.SearchSeparatorType.PREFERENCE_QUESTIONS) {
                                toRemove.add(separator);
                            }
                        }
                        for (SearchSeparator removeMe : toRemove) {
                            separators.remove(removeMe);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onNewIntentReceived(Intent intent) {
        // When no fragment exists yet, the new intent is dropped.
        if (mSearchListFragment != null) {
            mSearchListFragment.onNewIntentReceived(intent);
        }
    }
}
