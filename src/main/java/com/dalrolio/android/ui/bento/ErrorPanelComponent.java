/*
 * Shows one error panel as a single-row component. The component holds one mutable ErrorPanelState
 * and hands it, together with a forwarding listener, to whichever view holder its PanelStyle
 * names. That view holder inflates and prepares the panel once in createView, then copies the
 * state's error type and count onto it in bind. setErrorType changes the shared state and asks for
 * a rebind. setListener only swaps the field the forwarding listener reads, so a later retry
 * reaches the new listener without a rebind. The shorter constructors chain down to the
 * four-argument form, filling in a generic error, no listener, a count of zero and the fit-content
 * style.
 */
package com.dalrolio.android.ui.bento;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dalrolio.android.appdata.YNDA;
import com.dalrolio.android.bento.core.ComponentViewHolder;
import com.dalrolio.android.components.HeaderComponent;
import com.dalrolio.android.model.arch.enums.ErrorType;
import com.dalrolio.android.R;
import com.dalrolio.android.ui.activities.nearby.NearbyComponent;
import com.dalrolio.android.ui.panels.ErrorPanel;
import com.dalrolio.android.ui.panels.ErrorPanel.ErrorPanelListener;
import com.dalrolio.android.ui.panels.PanelError;

/**
 * Component to use when you need an {@link ErrorPanel}.
 */

public class ErrorPanelComponent extends HeaderComponent implements NearbyComponent {
    private ErrorPanelState state;
    private ErrorPanelListener listener;
    private PanelStyle style;
    /**
     * Bound views hold this fixed listener rather than the caller's, and it reads the listener
     * field only when retry fires; with no listener set, a retry does nothing.
     */
    private final ErrorPanelListener internalListener = new ErrorPanelListener() {
        @Override
        public void onRetry() {
            if (listener != null) {
                listener.onRetry();
            }
        }
    };

    @Override
    public ErrorPanelListener getListener(int position) {
        // Position is ignored: every row gets the same forwarding listener and, below, the same
        // state object.
        return internalListener;
    }

    @Override
    public ErrorPanelState getState(int position) {
        return state;
    }

    /**
     * Creates a {@link ErrorPanelComponent} with a generic error type.
     *
     * @see ErrorType#GENERIC_ERROR
     */
    public ErrorPanelComponent() {
        // Same as new ErrorPanelComponent(GENERIC_ERROR, null, 0, FIT_CONTENT).
        this(ErrorType.GENERIC_ERROR, null);
    }

    /**
     * Creates a {@link ErrorPanelComponent} with the given errorType and listener.
     */
    public ErrorPanelComponent(ErrorType errorType, ErrorPanelListener listener) {
        this(errorType, listener, 0);
    }

    /**
     * Creates a {@link ErrorPanelComponent} with the given errorType, listener and count.
     */
    public ErrorPanelComponent(ErrorType errorType, ErrorPanelListener listener, int count) {
        this(errorType, listener, count, PanelStyle.FIT_CONTENT);
    }

    /**
     * Creates a {@link ErrorPanelComponent} with the given style.
     */
    public ErrorPanelComponent(PanelStyle style) {
        this(ErrorType.GENERIC_ERROR, null, 0, style);
    }

    /**
     * Creates a {@link ErrorPanelComponent} with the given errorType, listener, count and style.
     */
    public ErrorPanelComponent(ErrorType errorType, ErrorPanelListener listener, int count, PanelStyle style) {
        // This single state object is what every bind reads, so a later setErrorType changes what
        // the next bind shows.
        this.state = new ErrorPanelState(errorType, count);
        this.listener = listener;
        this.style = style;
    }

    @Override
    public int getCount() {
        return 1;
    }

    @Override
    public Class<? extends ComponentViewHolder> getHolderType(int dataIndex) {
        // FIT_CONTENT yields ErrorViewHolder and FULL_SCREEN yields FullScreenErrorViewHolder.
        return this.style.getViewHolderClass();
    }

    @Override
    public NearbyComponentPriority getPriority() {
        return NearbyComponentPriority.REGULAR;
    }

    public void setErrorType(ErrorType errorType) {
        this.state.setErrorType(errorType);
        // Mutates the shared state first, then notifies so the view is bound again with the new
        // type.
        notifyDataChanged();
    }

    public void setListener(ErrorPanelListener listener) {
        // No notify is needed here, because internalListener looks up this field at retry time.
        this.listener = listener;
    }

    public static class ErrorPanelState {
        private ErrorType errorType;
        private int count;

        public ErrorPanelState(ErrorType errorType, int count) {
            this.errorType = errorType;
            this.count = count;
        }

        public int getCount() {
            return count;
        }

        public ErrorType getErrorType() {
            return errorType;
        }

        public void setErrorType(ErrorType errorType) {
            this.errorType = errorType;
        }
    }

    /**
     * Positions a {@link ErrorPanelComponent} differently on the screen.
     */
    public enum PanelStyle {
        FIT_CONTENT(ErrorViewHolder.class),
        FULL_SCREEN(FullScreenErrorViewHolder.class);

        private final Class<? extends ComponentViewHolder<ErrorPanelListener, ErrorPanelState>> mViewHolderClass;

        PanelStyle(Class<? extends ComponentViewHolder<ErrorPanelListener, ErrorPanelState>> viewHolderClass) {
            this.mViewHolderClass = viewHolderClass;
        }

        public Class<? extends ComponentViewHolder<ErrorPanelListener, ErrorPanelState>> getViewHolderClass() {
            return mViewHolderClass;
        }
    }

    /**
     * ViewHolder that shows a {@link ErrorPanel}.
     */
    public static class ErrorViewHolder extends ComponentViewHolder<ErrorPanelListener, ErrorPanelState> {
        private PanelError panelError;

        @Override
        public View createView(ViewGroup parent) {
            View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.component_error_panel, parent, false);
            this.panelError = (PanelError) rootView.findViewById(R.id.panel_error);
            // Preparation runs once per created view; bind only updates the count and error
            // afterwards.
            this.panelError.prepare();
            return rootView;
        }

        @Override
        public void bind(ErrorPanelListener listener, ErrorPanelState state) {
            // A count of 0, the default from the shorter constructors, skips setCount and leaves
            // the panel's count as it was; a count of 3 calls setCount(3) before setError.
            if (state.getCount() != 0) {
                this.panelError.setCount(state.getCount());
            }
            this.panelError.setError(state.getErrorType(), listener);
        }
    }

    /**
     * ViewHolder that shows a {@link ErrorPanel} full screen.
     */
    public static class FullScreenErrorViewHolder extends ErrorViewHolder {

        @Override
        public View createView(ViewGroup parent) {
            View itemView = super.createView(parent);
            // MATCH_PARENT in both directions makes the panel fill its parent instead of fitting
            // its content.
            itemView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            return itemView;
        }
    }

    // Empty implementation for unnecessary nearby events
    @Override
    public void onShow() {
    }

    @Override
    public void onHide() {
    }

    @Override
    public rx.Observable<YNDA.State> getStateObservable() {
        return null;
    }
}
