package com.dalrolio.android.components;

import com.dalrolio.android.bento.core.Component;

/**
 * A component whose items bind a listener and a state, such as a header, a panel or a spacer at
 * the top of a list. It is enabled unless a subclass says otherwise.
 */
public abstract class HeaderComponent extends Component {

    public abstract Object getListener(int position);

    public abstract Object getState(int position);

    @Override
    public Object getPresenter(int position) {
        return getListener(position);
    }

    @Override
    public Object getItem(int position) {
        return getState(position);
    }

    public boolean isEnabled() {
        return true;
    }
}
