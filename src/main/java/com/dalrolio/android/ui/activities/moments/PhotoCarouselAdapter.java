package com.dalrolio.android.ui.activities.moments;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.dalrolio.android.serializable.Photo;
import com.dalrolio.android.ui.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/** The carousel's pages: each photo, full size; a tap on one goes to the listener. */
public class PhotoCarouselAdapter extends PagerAdapter {
    private final List<Photo> photos;
    private View.OnClickListener onPhotoClickListener;

    public PhotoCarouselAdapter(List<Photo> photos) {
        this.photos = photos;
    }

    public void setPhotos(List<Photo> photos) {
        this.photos.clear();
        this.photos.addAll(photos);
        notifyDataSetChanged();
    }

    public void setOnPhotoClickListener(View.OnClickListener listener) {
        onPhotoClickListener = listener;
    }

    @Override
    public int getCount() {
        return photos.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView page = new ImageView(container.getContext());
        page.setScaleType(ImageView.ScaleType.CENTER_CROP);
        page.setOnClickListener(onPhotoClickListener);
        ImageLoader.with(container.getContext()).load(photos.get(position).getOriginalUrl()).into(page);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object page) {
        container.removeView((View) page);
    }

    @Override
    public boolean isViewFromObject(View view, Object page) {
        return view == page;
    }

    /** Photos added or gone make all pages anew. */
    @Override
    public int getItemPosition(Object page) {
        return POSITION_NONE;
    }
}
