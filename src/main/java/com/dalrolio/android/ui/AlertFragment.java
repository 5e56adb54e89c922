/*
 * Shows one alert as a drawer item. newInstance packs the alert and a last-item flag into the
 * arguments, and onCreate reads them back. onCreateView then binds the alert to a view holder and
 * adjusts the item for its position in the list. The hosting activity must implement
 * AlertFragmentListener, which onAttach checks, and it receives item clicks through onClick.
 */
package com.dalrolio.android.ui;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.dalrolio.android.R;
import com.dalrolio.android.serializable.Alert;

public class AlertFragment extends Fragment implements View.OnClickListener {

    private AlertFragmentListener listener;

    /**
     * True for the final item; that item loses its divider instead of getting a wider right
     * margin.
     */
    private boolean isLastItem;

    Alert alert;

    /**
     * Values go through the arguments Bundle because a Fragment's arguments are kept when the
     * framework re-creates it.
     */
    public static AlertFragment newInstance(Alert alert, boolean isLastItem) {
        AlertFragment fragment = new AlertFragment();
        Bundle args = new Bundle();
        args.putParcelable("alert", alert);
        args.putBoolean("is_last", isLastItem);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // With no arguments, alert stays null and isLastItem stays false.
        if (args != null) {
            alert = args.getParcelable("alert");
            isLastItem = args.getBoolean("is_last");
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws at attach time, with a message naming the activity, when the host lacks the
        // listener interface.
        try {
            listener = (AlertFragmentListener)activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement AlertFragmentListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View resultView = inflater.inflate(R.layout.fragment_alert, container, false);
        RelativeLayout mainItem = (RelativeLayout)resultView.findViewById(R.id.alert_body);
        AlertViewHolder viewHolder;
        // Last item: the divider is hidden. Any other item: the right margin grows by the drawer
        // overlap dimension, so a right margin of 0 with an 8px overlap ends at 8px.
        if (isLastItem) {
            View divider = mainItem.findViewById(R.id.divider);
            divider.setVisibility(View.GONE);
        } else {
            Resources r = container.getResources();
            int notificationDrawerBorderWidth = r.getDimensionPixelOffset(R.dimen.notification_drawer_item_overlap);
            // New params are built from the item's current ones before the overlap is added to the
            // right margin.
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(mainItem.getLayoutParams());
            lp.rightMargin = lp.rightMargin + notificationDrawerBorderWidth;
            mainItem.setLayoutParams(lp);
        }
        viewHolder = new AlertViewHolder(mainItem);

        viewHolder.bind(alert);
        // The action listener gets both this fragment and the holder it drives.
        viewHolder.actionView.setActionListener(new AlertActionListener(this, viewHolder));

        // The whole item is clickable only when the alert has a non-empty open URL.
        if (!TextUtils.isEmpty(alert.getOpenUrl())) {
            mainItem.setOnClickListener(this);
        }
        return resultView;
    }

    @Override
    public void onClick(View v) {
        // Hands the click to the host activity, with this fragment as the caller.
        listener.onAlertClicked(this, alert);
    }
}
