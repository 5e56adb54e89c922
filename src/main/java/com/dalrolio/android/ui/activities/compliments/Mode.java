/*
 * Gives each compliment screen mode its lookup request, its action request and a string resource
 * label for each compliment state. LIST pages compliments by business id, offset and limit and has
 * no action or labels. APPROVE and DELETE both look up pending compliments and differ only in the
 * action they send and the labels they show.
 */
package com.dalrolio.android.ui.activities.compliments;

import com.dalrolio.android.appdata.webrequests.ApiRequest;
import com.dalrolio.android.serializable.Compliment;
import com.dalrolio.android.network.ComplimentActionRequest;
import com.dalrolio.android.network.ComplimentsRequest;
import com.dalrolio.android.R;

public enum Mode implements LookupRequestFactory{
    LIST{
        @Override
        public ComplimentsRequest makeLookupRequest(ApiRequest.Callback<ComplimentsRequest.Response> callback, String businessId, int offset, int limit){
            return new ComplimentsRequest.ListRequest(callback, businessId, offset, limit);
        }

        @Override
        public ComplimentActionRequest makeActionRequest(ApiRequest.Callback<Compliment> callback, Compliment viewState){
            // LIST builds no action request, and its label is 0 for every state.
            return null;
        }

    	@Override
		public int getLabelForState(Compliment.ComplimentState state){
    		return 0;
    	}
    },
    APPROVE{
        @Override
        public ComplimentsRequest makeLookupRequest(ApiRequest.Callback<ComplimentsRequest.Response> callback, String businessId, int offset, int limit){
            // The pending lookup takes only the callback, so business id, offset and limit are not
            // used.
            return new ComplimentsRequest.PendingRequest(callback);
        }

        @Override
        public ComplimentActionRequest makeActionRequest(ApiRequest.Callback<Compliment> callback, Compliment viewState){
            return new ComplimentActionRequest.ApproveRequest(callback, viewState);
        }

    	@Override
		public int getLabelForState(Compliment.ComplimentState state){
    		switch(state){
    		case ELIGIBLE:
    			return R.string.approve;
    		case PENDING:
    			return R.string.approving;
    		case COMMITTED:
    			return R.string.approved;
    		}
    		// A state other than the three listed gets 0 rather than a string resource.
    		return 0;
    	}
    },
    
    DELETE{
        @Override
        public ComplimentsRequest makeLookupRequest(ApiRequest.Callback<ComplimentsRequest.Response> callback, String businessId, int offset, int limit){
            // Delegates so DELETE reads the same pending list as APPROVE.
            return APPROVE.makeLookupRequest(callback, businessId, offset, limit);
        }

        @Override
        public ComplimentActionRequest makeActionRequest(ApiRequest.Callback<Compliment> callback, Compliment viewState){
            return new ComplimentActionRequest.DeleteRequest(callback, viewState);
        }

        @Override
        public int getLabelForState(Compliment.ComplimentState state){
            switch(state){
                case ELIGIBLE:
                case PENDING:
                case COMMITTED:
                    return R.string.delete;
            }
            // Every state, listed or not, gets the same delete label.
            return R.string.delete;
        }
    };
    
    public abstract ComplimentActionRequest makeActionRequest(ApiRequest.Callback<Compliment> actionListener, Compliment compliment);
    public abstract int getLabelForState(Compliment.ComplimentState state);

    @Override
    public abstract ComplimentsRequest makeLookupRequest(ApiRequest.Callback<ComplimentsRequest.Response> lookupListener,
                                                     String businessId, int offset, int limit);
}
