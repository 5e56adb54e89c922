package com.dalrolio.android.ui.panels;

import android.content.Context;
import android.location.Location;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalrolio.android.R;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.model.network.CheckIn;
import com.dalrolio.android.serializable.YelpBusiness;
import com.dalrolio.android.ui.util.BusinessListAdapter;
import com.dalrolio.android.ui.util.ClearableAdapter;
import com.dalrolio.android.ui.widgets.WebImageView;
import com.dalrolio.android.util.StringUtils;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Adapter for check-in rows showing user, business, time and app. The location field shows either
 * the check-in location or the precomputed distance.
 */
public class CheckInsNearbyAdapter extends BaseAdapter implements BusinessListAdapter, ClearableAdapter {
    private static final String TAG = "CheckInsNearbyAdapter";

    private Context mContext;
    private LayoutInflater mInflater;
    private ArrayList<CheckIn> mCheckIns;
    private boolean mCityTitleMode = false;

    // Distance strings are precomputed once whenever the check-ins are set;
    // null when no location is available.
    private ArrayList<String> mCachedDistances;

    /**
     * @param showCityTitle If true, the location field will be populated with the check-in's location
     */
    public CheckInsNearbyAdapter(Context context, Collection<CheckIn> list, boolean showCityTitle) {
    	mInflater = LayoutInflater.from(context);
        mContext = context;
        // Distances are precomputed only when an initial list is given. For an empty list,
        // mCachedDistances stays null until setCheckIns runs.
        if( list != null ) {
            mCheckIns = new ArrayList<CheckIn>(list);
            precomputeStrings();
        } else {
            mCheckIns = new ArrayList<CheckIn>();
        }
        mCityTitleMode = showCityTitle;
    }
    
    public CheckInsNearbyAdapter(Context context) {
        this(context, null);
    }

    /**
     * Wrapper constructor for default showCityTitle value (false)
     */
    public CheckInsNearbyAdapter(Context context, Collection<CheckIn> list) {
        this(context, list, false);
    }

    public void setCheckIns(Collection<CheckIn> checkIns){
      // The list is replaced rather than appended to. Distances must be recomputed so the cache
      // stays index-aligned with mCheckIns.
      clear();
      mCheckIns.addAll(checkIns);
      precomputeStrings();
      notifyDataSetChanged();
    }

    /**
     * The result holds exactly one string per check-in, in the same order, or null when there is
     * no location. getView indexes it by row position.
     */
    void precomputeStrings() {
        Location location = AppData.instance().getLocationService().getBestLocation();
        if (location != null) {
            mCachedDistances = new ArrayList<String>(mCheckIns.size());
            for (CheckIn checkIn : mCheckIns) {
                YelpBusiness business = checkIn.getBusiness();

                // Each check-in is expected to have a business, or this throws.
                String distanceAway = mContext.getString(R.string.distance_away, business.getDistanceFormatted(mContext, true, true));
                mCachedDistances.add(distanceAway);
            }
        } else {
            mCachedDistances = null;
        }
    }

    @Override
    public int getCount() {
        return mCheckIns.size();
    }

    @Override
    public void clear() {
        // The distance cache is not cleared here, so after clear() alone it may be stale until
        // precomputeStrings runs.
        mCheckIns.clear();
    }

    @Override
    public CheckIn getItem(int position) {
        return mCheckIns.get(position);
    }

    @Override
    public YelpBusiness getBusiness(int position) {
        return mCheckIns.get(position).getBusiness();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    
    public ArrayList<CheckIn> getCheckIns() {
    	return mCheckIns;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parentView) {
    	// A ViewHolder keeps references to children views to avoid unneccessary calls
        // to findViewById() on each row.
        ViewHolder holder;

        // When convertView is not null, we can reuse it directly, there is no need
        // to re-inflate it. We only inflate a new View when the convertView supplied
        // by ListView is null.
        if ( convertView == null ) {
            convertView = mInflater.inflate(R.layout.panel_checkin_row, parentView, false);

            // Creates a ViewHolder and store references to the children views
            // we want to bind data to
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            // Get the ViewHolder back to get fast access to the TextViews
            holder = (ViewHolder) convertView.getTag();
        }
        CheckIn checkIn = getItem(position);
        // The image is reset before loading so a recycled row does not briefly show the previous
        // user's photo.
        holder.userImage.reset();
        holder.userImage.setImageUrl(checkIn.getUserPhotoUrl());

        holder.userName.setText(checkIn.getUserName());

        // Bind the data efficiently with the holder
        YelpBusiness business = checkIn.getBusiness();
        holder.businessName.setText(business.getName());

        // City mode takes priority over cached distances.
        if (mCityTitleMode) {
        	holder.distanceAway.setText(checkIn.getLocation());
        	holder.distanceAway.setVisibility(View.VISIBLE);
        } else if (mCachedDistances != null) {
            // This relies on the cache matching mCheckIns. Adding to getCheckIns() directly
            // without recomputing can go out of range.
            String distanceAway = mCachedDistances.get(position);
            holder.distanceAway.setText(distanceAway);
            holder.distanceAway.setVisibility(View.VISIBLE);
        } else {
            holder.distanceAway.setVisibility(View.GONE);
        }

        holder.timeAgo.setText(StringUtils.timeAgoForDate(mContext, checkIn.getDateCreated()));

        // Visibility is set on both paths because rows are recycled.
        if (checkIn.getAppName() != null) {
            holder.appName.setText(convertView.getContext().getString(R.string.via_format, checkIn.getAppName()));
            holder.appName.setVisibility(View.VISIBLE);
        } else {
            holder.appName.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * If set to true, location text will be populated with the check-in's location
     * instead of the distance.
     */
    public void setCityTitleMode(boolean useTitle) {
        mCityTitleMode = useTitle;
    }


    /**
     * The ViewHolder class holds references to the layout's Views,
     * so we don't requery them very often.
     */
    private static final class ViewHolder {
    	WebImageView userImage;
    	TextView userName;
        TextView businessName;
        TextView distanceAway;
        TextView timeAgo;
        TextView appName;

        public ViewHolder(View view) {
        	userImage = (WebImageView) view.findViewById(R.id.panel_checkin_user_image);
        	userName = (TextView) view.findViewById(R.id.panel_checkin_user_name);
            businessName = (TextView) view.findViewById(R.id.panel_checkin_businessname);
            distanceAway = (TextView) view.findViewById(R.id.panel_checkin_distance);
            timeAgo = (TextView) view.findViewById(R.id.panel_checkin_time_ago);
            appName = (TextView) view.findViewById(R.id.panel_checkin_appname);
        }
    }
}
