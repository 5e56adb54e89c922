/*
 * Shows the current search term and location in a title bar and wires its filter and list/map
 * buttons through a controller class named in styled attributes. The constructor picks which
 * attribute holds the controller's class name from the mode attribute, creates the controller by
 * reflection, inflates the bar's layout into this view and lets the controller attach its click
 * listeners. The displayed text changes through update, setSearchTerms or a broadcast on the
 * search-text action; only update also stores the terms that openSearch and revert reuse. The
 * hosting context must be an Activity implementing Searchable, and onDestroy must be called to
 * unregister the receiver registered during construction.
 */
package com.dalrolio.android.ui.panels.searchbar;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.TypedArray;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrolio.android.R;
import com.dalrolio.android.analytics.iris.EventIri;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.appdata.webrequests.SearchRequestBuilder;
import com.dalrolio.android.ui.activities.search.SearchOverlay;
import com.dalrolio.android.ui.util.YelpViewMaker;

import java.util.List;

/**
 * Title view showing the current search terms and the filter and list/map buttons.
 */
public class GenericSearchTitlebar extends RelativeLayout {

    /** Each mode determines which view controller class is read from the attributes. */
    private static final int MODE_LIST = 0;
    private static final int MODE_MAP = 1;
    
    /**
     * Last terms passed to update, null until update runs; openSearch hands them to the search
     * screen and revert redisplays them.
     */
    private String mLocationHolder;
    private String mSearchHolder;

    public interface Searchable {
        public List<String> getLocationKeywords();
        public void search(SearchRequestBuilder srb);
        public int getSearchRequestCode();
        public Context getContext();
        public double[] getCoords();
    }

    /** This interface configures the buttons of the search title bar. */
    public interface ViewController {

        /** The filter button. */
        public static final int FILTER_VIEW = R.id.filter_button;

        /** The list button, which switches between list view and map view. */
        public static final int LIST_BUTTON = R.id.list_button;

        public void setup(View v);
    }

    /**
     * Redisplays the bar text from the search and location extras of each broadcast; only the
     * search term is HTML-escaped. It leaves the stored terms alone, so revert undoes it.
     */
    protected BroadcastReceiver mSearchReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            TextView tv = (TextView) findViewById(R.id.searchbar);
            tv.setText(Html.fromHtml(getContext().getString(R.string.xsearch_xlocation,
                    TextUtils.htmlEncode(String.valueOf(intent.getStringExtra(SearchOverlay.SEARCH_KEY))),
                    intent.getStringExtra(SearchOverlay.LOCATION_KEY))));
        }
    };

    public GenericSearchTitlebar(Context c, AttributeSet attrSet) {
        this(c, attrSet, R.attr.searchTitlebarStyle);
    }

    public GenericSearchTitlebar(Context c, AttributeSet attrSet, int defStyle) {
        super(c, attrSet, defStyle);

        int resource = R.layout.panel_searchbar;
        TypedArray typed = c.obtainStyledAttributes(attrSet, R.styleable.GenericSearchTitlebar, defStyle, R.style.SearchTitlebar);
        // Mode 0 (list) reads the class name from index 3 and mode 1 (map) from index 2; any other
        // value, including the -1 default when the attribute is absent, reads index 0.
        int mode = typed.getInt(4, -1);
        int controller_stat = 0;
        if(mode == MODE_LIST) {
            controller_stat = 3;
        }
        else if(mode == MODE_MAP) {
            controller_stat = 2;
        }
        String viewControllerClassName = typed.getString(controller_stat);
        initFinal(c, attrSet, defStyle, viewControllerClassName, resource);
        typed.recycle();
    }

    private void initFinal(Context c, AttributeSet attrSet, int defStyle, String className,
            int childResource) {
        // The controller is created before inflation, so an unloadable class name throws before
        // any child view is added; inflation must come before setupViewController, which finds the
        // buttons by id.
        ViewController viewController = getController(className);
        LayoutInflater.from(c).inflate(childResource, this);

        YelpViewMaker.initView(this, c, attrSet, defStyle);
        setupViewController(viewController);
    }

    @SuppressWarnings("deprecation")
    private void setupViewController(ViewController controller) {
        Context context = getContext();
        // Only controllers derived from SearchListViewController get their right-button label
        // here; setup is still called on every controller at the end.
        if(controller instanceof SearchListViewController) {
            ((SearchListViewController) controller).setButtonText(this);
        }

        View filterView = findViewById(ViewController.FILTER_VIEW);
        filterView.setMinimumWidth(context.getResources().getDimensionPixelSize(R.dimen.titlebar_button_width));
        View otherView = findViewById(ViewController.LIST_BUTTON); 
        otherView.setMinimumWidth(context.getResources().getDimensionPixelSize(R.dimen.titlebar_button_width));

        TextView searchtext = (TextView) findViewById(R.id.searchbar);
        searchtext.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                AppData.trackIri(EventIri.SearchBar);
                openSearch();
            }
        });

        // Update the search text whenever the search changes
        getContext().registerReceiver(mSearchReceiver, new IntentFilter("com.dalrolio.android.search_text_changed"));

        controller.setup(this);
    }

    public void onDestroy() {
        getContext().unregisterReceiver(mSearchReceiver);
    }
    
    /**
     * Casts the context to both Activity and Searchable, so the host must be both; the result
     * returns to the host under its own request code, starting from the terms stored by update.
     */
    public void openSearch() {
        ((Activity) getContext()).startActivityForResult(
                SearchOverlay.intentForSearch(getContext(), 
                ((Searchable) getContext()).getLocationKeywords(), 
                mSearchHolder, mLocationHolder, false, false), 
                ((Searchable) getContext()).getSearchRequestCode());
    }
    
    public void setSearchTerms(String search, String near) {
        // A null location becomes an empty string so that the formatted string does not print
        // "null". The search term itself is only escaped, so it shows as typed.
        near = (near == null ? "" : near );
        TextView tv = (TextView) findViewById(R.id.searchbar);
        tv.setText(Html.fromHtml(getContext().getString(R.string.xsearch_xlocation, TextUtils.htmlEncode(String.valueOf(search)), near)));
    }

    /** Instantiates an instance of ViewController through java's reflection methods. */
    private ViewController getController(String msg) {
        // Needs a class implementing ViewController with an accessible no-argument constructor; a
        // null or unknown name, a failing constructor or a failed cast all end in the
        // RuntimeException below.
        try {
            Class<ViewController> c = ViewController.class;
            return c.cast(Class.forName(msg).newInstance());
        } catch (Exception e) {
            throw new RuntimeException("Could not instantiate layout with the given controller", e);
        }
    }

    /**
     * Displays first and then stores, so a later revert restores exactly these values;
     * setSearchTerms on its own changes only the display.
     */
    public void update(String qq, String near) {
        setSearchTerms(qq, near);
        mLocationHolder = near;
        mSearchHolder = qq;
    }
    
    public void revert() {
        setSearchTerms(mSearchHolder, mLocationHolder);
    }
}
