package com.dalrolio.android.componentholders;

import com.dalrolio.android.bento.core.Component;
import com.dalrolio.android.bento.core.ComponentViewHolder;

/**
 * A component of one item, shown by the view holder class given and bound with the presenter given
 * (none by default): a loading panel, a "show more" footer...
 */
public class ComponentHolder<P> extends Component {

    private final P presenter;
    private final Class<? extends ComponentViewHolder> holderType;

    public ComponentHolder(Class<? extends ComponentViewHolder> holderType) {
        this(null, holderType);
    }

    public ComponentHolder(P presenter, Class<? extends ComponentViewHolder> holderType) {
        this.presenter = presenter;
        this.holderType = holderType;
    }

    @Override
    public int getCount() {
        return 1;
    }

    @Override
    public Class<? extends ComponentViewHolder> getHolderType(int position) {
        return holderType;
    }

    @Override
    public P getPresenter(int position) {
        return presenter;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }
}
