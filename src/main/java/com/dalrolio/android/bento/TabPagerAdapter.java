package com.dalrolio.android.bento;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.dalrolio.android.bento.core.Component;
import com.dalrolio.android.bento.core.ComponentAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The pages of a tabbed pager, one component a page, each shown in its own list. A screen names
 * the pages' titles.
 */
public abstract class TabPagerAdapter extends PagerAdapter {
    private final List<Component> components = new ArrayList<>();

    public void setComponents(List<? extends Component> pageComponents) {
        components.clear();
        components.addAll(pageComponents);
        notifyDataSetChanged();
    }

    public Component getComponent(int position) {
        return components.get(position);
    }

    @Override
    public int getCount() {
        return components.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        RecyclerView page = new RecyclerView(container.getContext());
        page.setLayoutManager(new LinearLayoutManager(container.getContext()));
        page.setAdapter(new ComponentAdapter(components.get(position)));
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object page) {
        container.removeView((View) page);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object page) {
        return view == page;
    }

    @Override
    public int getItemPosition(@NonNull Object page) {
        return POSITION_NONE;
    }
}
