/*
 * Shows a reservation search form in a dialog and hands the resulting Reservation and a search
 * term to a listener. The form's logic lives in a ReservationSearchController fragment that
 * onCreate looks up by tag or adds, and that is given a fresh ReservationSearchView each time the
 * dialog is built. Every way of closing the dialog removes that controller: the search button then
 * builds and saves the reservation, while the cancel button and cancellation report the optional
 * EventIri from the arguments.
 */
package com.dalrolio.android.ui.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import androidx.appcompat.app.AlertDialog;

import com.dalrolio.android.analytics.iris.EventIri;
import com.dalrolio.android.appdata.AppConstants;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.model.network.Reservation;
import com.dalrolio.android.R;
import com.dalrolio.android.ui.activities.search.vertical.ReservationSearchController;
import com.dalrolio.android.ui.activities.search.vertical.ReservationSearchView;

public class ReservationSearchDialogFragment extends YelpBaseDialogFragment {

    public interface OnReservationSearchListener {
        public void onReservationSearch(Reservation reservation, String searchTerm);
    }

    private ReservationSearchController searchController;
    private OnReservationSearchListener listener;
    private String searchTerm;

    public static ReservationSearchDialogFragment newInstance(EventIri sendOnCancelEvent) {
        Bundle args = new Bundle();
        // May be null, in which case closing without searching reports nothing.
        args.putSerializable("SEND_ON_CANCEL", sendOnCancelEvent);

        ReservationSearchDialogFragment fragment = new ReservationSearchDialogFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Reusing the controller registered under this tag keeps its state across recreation; a
        // new one is added only when none is found.
        searchController = (ReservationSearchController) getFragmentManager()
                .findFragmentByTag("SEARCH_WIDGET_CONTROLLER");

        if (searchController == null) {
            searchController = ReservationSearchController.newInstance();
            getFragmentManager()
                    .beginTransaction().add(searchController, "SEARCH_WIDGET_CONTROLLER").commit();
        }

        if (savedInstanceState != null) {
            // The search term is restored here because it is not in the arguments; the listener is
            // not saved and must be set again after recreation.
            searchTerm = savedInstanceState.getString("saved_search_term");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        super.onCreateDialog(savedInstanceState);

        Bundle args = getArguments();
        final EventIri sendOnCancel = (EventIri) args.getSerializable("SEND_ON_CANCEL");

        ReservationSearchView searchView = new ReservationSearchView(getActivity());
        searchView.setPadding(AppConstants.defaultPadding, AppConstants.defaultPadding,
                AppConstants.defaultPadding, 0);

        // A new view is created with each dialog, so the controller is pointed at the current one.
        searchController.setSearchView(searchView);

        AlertDialog.Builder builder = createDialogBuilder();
        builder.setTitle(R.string.select_reservation_details)
                .setView(searchView)
                .setPositiveButton(R.string.search, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Remember to remove the controller from the dialog fragment.
                        removeSearchController();

                        // Without a listener the reservation is neither built nor saved.
                        if (listener != null) {
                            Reservation params = searchController.buildReservation();
                            searchController.saveReservation();
                            listener.onReservationSearch(params, searchTerm);
                        }
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Remember to remove the controller from the dialog fragment.
                        removeSearchController();

                        // A button click dismisses rather than cancels the dialog, so onCancel
                        // does not run and the event is tracked here instead.
                        if (sendOnCancel != null) {
                            AppData.trackEvent(sendOnCancel);
                        }
                    }
                });

        return builder.create();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("saved_search_term", searchTerm);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Runs on back-key or outside-tap cancellation, the path the two buttons do not cover.
        super.onCancel(dialog);

        // Remember to remove the controller from the dialog fragment.
        removeSearchController();

        // Send the iri provided.
        Bundle args = getArguments();
        EventIri sendOnCancel = (EventIri) args.getSerializable("SEND_ON_CANCEL");
        if (sendOnCancel != null) {
            AppData.trackEvent(sendOnCancel);
        }
    }

    public void setSearchTerm(String searchTerm) {
        this.searchTerm = searchTerm;
    }

    public void setListener(OnReservationSearchListener listener) {
        this.listener = listener;
    }

    /**
     * Uses a plain commit, so the removal is scheduled on the fragment manager rather than done
     * before this method returns.
     */
    private void removeSearchController() {
        getFragmentManager()
                .beginTransaction().remove(searchController).commit();
    }
}
