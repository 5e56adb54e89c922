/*
 * Shows a list of check-ins, passed in by the launching intent, both as map pins and as list rows,
 * and lets the user like, comment on and open them. createIntent packs the check-ins and a header
 * title, and onCreate reads them back into fields that createAdapter, setUpFragment and
 * initializeMap later use. One CheckInActionHandler serves as the list adapter and also holds the
 * pending results for like, comment and view actions. Those results come back through
 * onActivityResult, where resultHandler writes any updated check-in back into that handler.
 */
package com.dalrolio.android.ui.activities.nearby;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dalrolio.android.model.network.CheckIn;
import com.dalrolio.android.serializable.SerializableListItem;
import com.dalrolio.android.model.network.YelpCheckIn;
import com.dalrolio.android.intents.BusinessIntentFactory;
import com.dalrolio.android.ui.activities.friendcheckins.CheckInActionHandler;
import com.dalrolio.android.ui.activities.friendcheckins.NearbyCheckIns;
import com.dalrolio.android.ui.map.MapDataSource;
import com.dalrolio.android.ui.map.BusinessMapPinFactory;
import com.dalrolio.android.ui.map.MapDataSourceImpl;
import com.dalrolio.android.ui.util.ItemAdapter;

import java.util.ArrayList;

public class ActivityComboNearbyCheckIns extends ComboMapListActivity {
    
    /**
     * Check-ins read from the "events" extra; initializeMap draws these as map pins.
     */
    private ArrayList<YelpCheckIn> checkIns;
    /**
     * Serves as the list adapter and carries the like, comment and view pending results.
     */
    private CheckInActionHandler checkInActions;
    /**
     * Turns activity results into updated check-ins; onActivityResult consults it first.
     */
    private NearbyCheckIns.CheckInResultHandler resultHandler;
    
    /**
     * The keys "list_title" and "events" must match the ones read back in onCreate and
     * setUpFragment.
     */
    public static Intent createIntent(Context context, ArrayList<YelpCheckIn> checkIns, String listTitle) {
        Intent intent = new Intent(context, ActivityComboNearbyCheckIns.class);
        intent.putExtra("list_title", listTitle);
        intent.putExtra("events", checkIns);
        return intent;
    }
    
    @Override
    protected void onCreate(Bundle savedInstances) {
        super.onCreate(savedInstances);
        
        checkIns = getIntent().getParcelableArrayListExtra("events");
        
        final Intent likeIntent = new Intent("like");
        final Intent commentIntent = new Intent("comment");
        final Intent viewLikeCommentIntent = new Intent("view_like_comment");
        
        // Each action gets its own request code (103 like, 102 comment, 104 view), and
        // createPendingResult routes that result to onActivityResult under the same code.
        checkInActions = new CheckInActionHandler(false, true);
        checkInActions.setLikeIntent(createPendingResult(103, likeIntent, 0));
        checkInActions.setCommentIntent(createPendingResult(102, commentIntent, 0));
        checkInActions.setViewLikeCommentIntent(createPendingResult(104, viewLikeCommentIntent, 0));
        
        // Copied into a list of CheckIn because an ArrayList<YelpCheckIn> cannot be passed where
        // an ArrayList<CheckIn> is expected; this local shadows the field, which the loop reaches
        // through this.checkIns.
        ArrayList<CheckIn> checkIns = new ArrayList<CheckIn>();
        for (YelpCheckIn checkIn : this.checkIns) {
            checkIns.add(checkIn);
        }
        checkInActions.setItems(checkIns);
        
        // When a result carries a changed check-in, its row in the adapter is replaced so the list
        // shows the new state.
        resultHandler = new NearbyCheckIns.CheckInResultHandler() {
            @Override
            protected void onCheckInUpdated(YelpCheckIn checkIn) {
                checkInActions.updateCheckIn(checkIn);
            }
        };
        
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results the handler does not claim fall through to the superclass.
        if (!resultHandler.handleActivityResult(this, requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
    
    @Override
    public void onMapItemSelected(SerializableListItem obj) {
        // The cast holds because the map is filled only from checkIns in initializeMap.
        onCheckInHighlighted((YelpCheckIn) obj);
    }
    
    @Override
    public void onMapItemOpened(SerializableListItem obj) {
        openBusinessPage((YelpCheckIn) obj);
    }
    
    @Override
    public MapDataSource<YelpCheckIn> createMapDataSource() {
        return new MapDataSourceImpl<>(this);
    }

    @Override
    protected ItemAdapter<CheckIn> createAdapter(int tab) {
        // The same handler is returned for every tab number.
        return checkInActions;
    }
    
    @Override
    public void setUpFragment(ComboListFragment listFragment) {
        listFragment.setHeaderTitle(getIntent().getStringExtra("list_title"));
    }
    
    @Override
    public void initializeMap() {
        getMapFragment().displayItems(checkIns, new BusinessMapPinFactory(this, 0));
    }
    
    @Override
    public void onListItemClick(ComboListFragment listFragment, Object item) {
        // The type check skips any list row that is not a check-in, or a check-in without a business.
        if (item instanceof YelpCheckIn && ((YelpCheckIn) item).getBusiness() != null) {
            startActivity(BusinessIntentFactory.createIntent(this, ((YelpCheckIn) item).getBusiness().getId()));
        }
    }
    
    public void openBusinessPage(YelpCheckIn checkIn) {        
        // Unlike onListItemClick, this does not check for a missing business before reading its
        // id.
        startActivity(BusinessIntentFactory.createIntent(this, checkIn.getBusiness().getId()));
    }
    
    public void onCheckInHighlighted(YelpCheckIn checkIn) {
        // no-op
    }
    
}
