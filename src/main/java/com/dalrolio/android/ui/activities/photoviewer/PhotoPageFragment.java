package com.dalrolio.android.ui.activities.photoviewer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.dalrolio.android.R;
import com.dalrolio.android.model.network.Media;
import com.dalrolio.android.ui.util.ImageLoader;

/**
 * One page of the media viewer: the media's image, full screen.
 */
public class PhotoPageFragment extends Fragment {

    public static PhotoPageFragment newInstance(Media media) {
        PhotoPageFragment fragment = new PhotoPageFragment();
        Bundle args = new Bundle();
        args.putParcelable("extra.media", media);
        fragment.setArguments(args);
        return fragment;
    }

    public Media getMedia() {
        return getArguments().getParcelable("extra.media");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ImageView imageView = (ImageView) inflater.inflate(R.layout.media_page_photo, container, false);
        ImageLoader.with(imageView.getContext()).load(getMedia().getUrl(), getMedia()).into(imageView);
        return imageView;
    }
}
