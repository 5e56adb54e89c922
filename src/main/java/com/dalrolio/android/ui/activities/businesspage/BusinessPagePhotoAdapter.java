package com.dalrolio.android.ui.activities.businesspage;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.PagerAdapter;

import com.dalrolio.android.model.app.NearbyParams;
import com.dalrolio.android.model.network.Media;
import com.dalrolio.android.serializable.Photo;
import com.dalrolio.android.ui.widgets.WebImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * The pages of the business page's photo carousel: one photo of the business a page. A tap on a
 * page goes to the listener with the photo's id and place.
 */
public class BusinessPagePhotoAdapter extends PagerAdapter {
    /** Hears of a tap on a carousel page. */
    public interface OnPhotoClickListener {
        void onPhotoClicked(String photoId, int position);
    }

    private final FragmentManager fragmentManager;
    private final String businessId;
    private final List<String> ids = new ArrayList<>();
    private final List<String> urls = new ArrayList<>();
    private final List<NearbyParams> items = new ArrayList<>();
    private OnPhotoClickListener listener;

    public BusinessPagePhotoAdapter(FragmentManager fragmentManager, String businessId) {
        this.fragmentManager = fragmentManager;
        this.businessId = businessId;
    }

    public void setOnPhotoClickListener(OnPhotoClickListener listener) {
        this.listener = listener;
    }

    /** More photos at the end of the carousel. */
    public void addMedia(List<Media> more) {
        for (Media item : more) {
            ids.add(item.getId());
            urls.add(item.getUrl());
        }
        notifyDataSetChanged();
    }

    /** More of the business's photos, as the API lists them, at the end of the carousel. */
    public void addPhotos(List<Photo> more) {
        for (Photo photo : more) {
            ids.add(photo.getId());
            urls.add(photo.getLargeUrl());
        }
        notifyDataSetChanged();
    }

    public void setItems(List<NearbyParams> newItems) {
        items.clear();
        items.addAll(newItems);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return urls.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        WebImageView image = new WebImageView(container.getContext());
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image.setImageUrl(urls.get(position));
        image.setOnClickListener(v -> {
            if (listener != null) {
                listener.onPhotoClicked(ids.get(position), position);
            }
        });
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
