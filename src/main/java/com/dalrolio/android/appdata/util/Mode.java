/*
 * Lists three compliment modes, each of which builds the lookup request that fetches compliments,
 * the action request run on one compliment, and the string resource labelling a compliment's
 * state. LIST pages through a container's compliments and offers no action or label. APPROVE and
 * DELETE both use the approval lookup, which takes only the callback, and differ in the action
 * they build and the labels they show.
 */
package com.dalrolio.android.appdata.util;

import com.dalrolio.android.R;
import com.dalrolio.android.serializable.Compliment;
import com.dalrolio.android.network.ComplimentActionRequest;
import com.dalrolio.android.network.ComplimentLookupRequest;
import com.dalrolio.android.networking.DataRequest;
import com.dalrolio.android.ui.activities.compliments.ComplimentLookupRequestFactory;

public enum Mode implements ComplimentLookupRequestFactory {
    LIST {
        @Override
        public ComplimentActionRequest makeActionRequest(DataRequest.ResponseCallback<Compliment> callback,
                final Compliment compliment) {
            // Listing has no action, so callers get null here and must check for it before
            // sending.
            return null;
        }

        public ComplimentLookupRequest makeLookupRequest(DataRequest.ResponseCallback<ComplimentLookupRequest.Response> callback, String containerId, int nextStart, int limit) {
            // The container id and paging window from the caller pass straight into the list
            // request.
            return new ComplimentLookupRequest.ListRequest(callback, containerId, nextStart, limit);
        }

        public int getLabelForState(Compliment.ComplimentState state) {
            return 0;
        }
    },
    APPROVE {
        @Override
        public ComplimentActionRequest makeActionRequest(DataRequest.ResponseCallback<Compliment> callback,
                Compliment compliment) {
            return new ComplimentActionRequest.ApproveRequest(callback, compliment);
        }

        public ComplimentLookupRequest makeLookupRequest(DataRequest.ResponseCallback<ComplimentLookupRequest.Response> callback, String containerId, int nextStart, int limit) {
            // The container id and paging values are accepted but not passed on.
            return new ComplimentLookupRequest.ApprovalRequest(callback);
        }

        public int getLabelForState(Compliment.ComplimentState state) {
            switch(state) {
            case ELIGIBLE:
                return R.string.approveCompliment;
            case PENDING:
                return R.string.complimentPending;
            case COMMITTED:
                return R.string.complimentApproved;
            }
            // Any state not listed above reaches here; 0 stands for no label, as in LIST.
            return 0;
        }
    },
    DELETE {
        @Override
        public ComplimentActionRequest makeActionRequest(DataRequest.ResponseCallback<Compliment> callback,
                final Compliment compliment) {
            return new ComplimentActionRequest.DeleteRequest(callback, compliment);
        }

        public ComplimentLookupRequest makeLookupRequest(DataRequest.ResponseCallback<ComplimentLookupRequest.Response> callback, String containerId, int nextStart, int limit) {
            // Delegating to APPROVE means both modes build the same lookup, ignoring container and
            // paging.
            return APPROVE.makeLookupRequest(callback, containerId, nextStart, limit);
        }

        public int getLabelForState(Compliment.ComplimentState state) {
            // Every state gets the same label.
            switch(state) {
            default:
                return R.string.deleteCompliment;
            }
        }
    };

    /**
     * Redeclared abstract so each constant must give its own lookup.
     */
    @Override
    public abstract ComplimentLookupRequest makeLookupRequest(DataRequest.ResponseCallback<ComplimentLookupRequest.Response> callback, String containerId,
            int nextStart, int limit);

    public abstract ComplimentActionRequest makeActionRequest(DataRequest.ResponseCallback<Compliment> callback,
            Compliment compliment);

    /**
     * Returns a string resource id; 0 means no label for that state.
     */
    public abstract int getLabelForState(Compliment.ComplimentState state);

}
