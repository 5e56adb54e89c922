package com.dalrolio.android.ui.activities.photoviewer;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.dalrolio.android.model.network.Media;
import com.dalrolio.android.model.network.PhotoAd;

import java.util.ArrayList;
import java.util.List;

/**
 * The media viewer's pages: a {@link PhotoPageFragment} for each photo, a {@link PhotoPageAdFragment}
 * for each ad. The media may be fewer than
 * {@link #totalCount}, the number there are in all.
 */
public class MediaAdapter extends FragmentStatePagerAdapter {
    final List<Media> items = new ArrayList<>();
    public int totalCount;

    private final PhotoAdClickListener adClickListener;

    /** {@code adClickListener} is told of taps on ad pages; the viewers that pass null show no ads. */
    public MediaAdapter(FragmentManager fragmentManager, PhotoAdClickListener adClickListener) {
        super(fragmentManager);
        this.adClickListener = adClickListener;
    }

    @Override
    public Fragment getItem(int position) {
        Media media = items.get(position);
        if (media instanceof PhotoAd) {
            return PhotoPageAdFragment.newInstance((PhotoAd) media, adClickListener);
        }
        return PhotoPageFragment.newInstance(media);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    /** A replaced or removed media gets its page made anew. */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    public Media getMedia(int position) {
        return items.get(position);
    }

    public void add(Media media) {
        items.add(media);
    }

    public void setItem(int position, Media media) {
        items.set(position, media);
    }

    public int getItemCount() {
        return items.size();
    }

    public int getTotalCount() {
        return totalCount;
    }
}
