package com.dalrolio.android.ui.activities.photoviewer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.dalrolio.android.resources.R;
import com.dalrolio.android.serializable.Video;

/**
 * A video page of the media viewer: a tap on the player plays or pauses the video, the play icon
 * shows while it isn't playing, and the video pauses when the page leaves the screen. Its player
 * is the subclass's.
 */
public abstract class VideoPageFragment extends Fragment {
    protected Video video;
    private View playIcon;

    protected static Bundle createArguments(Video video) {
        Bundle args = new Bundle();
        args.putParcelable("extra.video", video);
        return args;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        video = getArguments().getParcelable("extra.video");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        playIcon = view.findViewById(R.id.play_icon);
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (isPlaying()) {
            pausePlayback();
        }
    }

    protected abstract int getLayoutId();

    protected abstract void play();

    protected abstract void pause();

    protected abstract void pausePlayback();

    protected abstract void seekToStart();

    protected abstract boolean isPlaying();

    protected abstract int getPlayheadTime();

    protected abstract int getDuration();

    protected void onPlayerFrameClicked() {
        if (isPlaying()) {
            pause();
        } else {
            play();
        }
    }

    protected void onPlayerReady() {
        showThumbnail();
    }

    protected void showThumbnail() {
        playIcon.setVisibility(View.VISIBLE);
    }

    protected void onPlaybackStarted() {
        playIcon.setVisibility(View.GONE);
    }

    protected void onPlaybackPaused() {
        playIcon.setVisibility(View.VISIBLE);
    }

    /** The video goes back to its start, to be played again. */
    protected void onPlaybackCompleted() {
        seekToStart();
        playIcon.setVisibility(View.VISIBLE);
    }
}
