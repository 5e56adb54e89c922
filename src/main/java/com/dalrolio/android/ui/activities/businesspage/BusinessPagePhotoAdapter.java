package com.dalrolio.android.ui.activities.businesspage;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.PagerAdapter;

import com.dalrolio.android.model.app.NearbyParams;
import com.dalrolio.android.model.network.Media;
import com.dalrolio.android.ui.widgets.WebImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * The pages of the business page's photo carousel: one photo of the business a page.
 */
public class BusinessPagePhotoAdapter extends PagerAdapter {
    private final FragmentManager fragmentManager;
    private final String businessId;
    private final List<Media> media = new ArrayList<>();
    private final List<NearbyParams> items = new ArrayList<>();

    public BusinessPagePhotoAdapter(FragmentManager fragmentManager, String businessId) {
        this.fragmentManager = fragmentManager;
        this.businessId = businessId;
    }

    /** More photos at the end of the carousel. */
    public void addMedia(List<Media> more) {
        media.addAll(more);
        notifyDataSetChanged();
    }

    public void setItems(List<NearbyParams> newItems) {
        items.clear();
        items.addAll(newItems);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return media.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        WebImageView image = new WebImageView(container.getContext());
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image.setImageUrl(media.get(position).getUrl());
        container.addView(image);
        return image;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
