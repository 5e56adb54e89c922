package com.dalrolio.android.ui.panels.searchbar;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;

import com.dalrolio.android.R;
import com.dalrolio.android.analytics.iris.EventIri;
import com.dalrolio.android.appdata.AppData;

/**
 * The class that configures the search bar on both the MapView and the ListView
 */
public abstract class SearchListViewController implements GenericSearchTitlebar.ViewController{
    
    public interface Filterable {
        public void launchFilter();
    }
    
    protected abstract String getRightButtonText(Resources resources);
    
    /** 
     * This defines what you click when an view wants to exit this list into it's respective map. 
     */
    public abstract View.OnClickListener getSwitchToOtherActivityOnClickListener();
    
    private View.OnClickListener mFilterListener = new View.OnClickListener() {
        
        @Override
        public void onClick(View v) {
            Context c = v.getContext();
            // Hosts that do not implement Filterable ignore the click, and in that case nothing is
            // tracked either.
            if(c instanceof Filterable) {
                AppData.trackIri(EventIri.SearchFilter);
                ((Filterable)c).launchFilter();
            }
        }
    };

    /** The right button's listener, which opens the corresponding list or map. */
    private View.OnClickListener mSwitchListener = getSwitchToOtherActivityOnClickListener();

    public void setButtonText(View v) {
        ((Button) v.findViewById(LIST_BUTTON)).setText(getRightButtonText(v.getResources()));
    }
    
    /**
     * @param v The element to be configured.
     */
    @Override
    public void setup(View v) {
        View filterView = v.findViewById(FILTER_VIEW);
        filterView.setOnClickListener(mFilterListener);
        
        View otherView = v.findViewById(LIST_BUTTON);
        otherView.setOnClickListener(mSwitchListener);
        
        otherView.setVisibility(View.VISIBLE);
        // Raises the list/map button in z-order so that it draws over and receives touches ahead
        // of overlapping siblings.
        otherView.bringToFront();
    }
}
