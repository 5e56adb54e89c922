/*
 * Plays a hosted video inside the photo viewer with a VelmenixPlayer, implementing each
 * VideoPageFragment playback hook by forwarding it to the player. onCreateView gets the player
 * from VelmenixPlayerFactory, loads the thumbnail and embed code, and registers an observer. That
 * observer turns the player's notifications into the base class's started, paused, ready and
 * completed callbacks. The thumbnail is shown on completion or when the base class asks for it,
 * and hidden once playback starts. The player is suspended when the view is torn down.
 */
package com.dalrolio.android.ui.activities.photoviewer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.velmenix.android.VelmenixPlayer;
import com.dalrolio.android.serializable.Video;
import com.dalrolio.android.resources.R;
import com.dalrolio.android.ui.util.ImageLoader;
import com.dalrolio.android.widgets.ShadowVelmenixPlayerLayout;
import com.dalrolio.android.widgets.ShadowView;

import java.util.Observable;
import java.util.Observer;

/**
 * Adapts an VelmenixPlayer to the playback hooks of VideoPageFragment, and shows the thumbnail
 * whenever the video is not playing.
 */
public class VelmenixVideoFragment extends VideoPageFragment {
    /**
     * All three are assigned in onCreateView, so the playback hooks below expect the view to have
     * been created first.
     */
    private ImageView thumbnail;
    private VelmenixPlayer player;
    private ShadowVelmenixPlayerLayout playerLayout;

    public static VelmenixVideoFragment newInstance(Video video) {
        VelmenixVideoFragment fragment = new VelmenixVideoFragment();
        fragment.setArguments(createArguments(video));
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        playerLayout = (ShadowVelmenixPlayerLayout) view.findViewById(R.id.velmenix_player_layout);
        // Hands the layout its shadow view, which the inflated layout provides as a separate view.
        playerLayout.shadowView = (ShadowView) view.findViewById(R.id.player_shadow);
        // Taps on the player frame are passed to the base class, which decides whether to play or
        // pause.
        playerLayout.getPlayerFrame().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPlayerFrameClicked();
            }
        });
        thumbnail = (ImageView) view.findViewById(R.id.video_thumbnail);
        ImageLoader.with(getContext()).load(video.getThumbnailUrl()).into(thumbnail);
        // The factory is built from the player layout, the video's provider code and the service
        // domain, and it supplies the player instance.
        VelmenixPlayerFactory factory = new VelmenixPlayerFactory(playerLayout, video.getProviderCode(), "https://www.velmenix.com");
        player = factory.getPlayer();
        // The observer is registered before the embed code is set, so state changes caused by
        // loading the video reach the fragment.
        player.addObserver(playerObserver);
        player.setEmbedCode(video.getEmbedCode());
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The player is suspended whenever the view is destroyed, because a later view creation
        // builds a new player.
        player.suspend();
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.velmenix_video_fragment;
    }

    @Override
    protected final void play() {
        player.play();
    }

    @Override
    protected final void pause() {
        player.pause();
    }

    /**
     * Pausing the playback and the plain pause hook both map to the same player call.
     */
    @Override
    protected final void pausePlayback() {
        player.pause();
    }

    @Override
    protected final void seekToStart() {
        // Restarting means seeking to position 0.
        player.seek(0);
    }

    @Override
    protected final boolean isPlaying() {
        return player.isPlaying();
    }

    @Override
    protected final int getPlayheadTime() {
        return player.getPlayheadTime();
    }

    @Override
    protected final int getDuration() {
        return player.getDuration();
    }

    @Override
    protected final void showThumbnail() {
        super.showThumbnail();
        thumbnail.setVisibility(View.VISIBLE);
    }

    @Override
    protected final void onPlaybackCompleted() {
        super.onPlaybackCompleted();
        thumbnail.setVisibility(View.VISIBLE);
    }

    @Override
    protected final void onPlaybackStarted() {
        super.onPlaybackStarted();
        thumbnail.setVisibility(View.GONE);
    }

    /**
     * Dispatches on the notification argument: for a state change it reads the player's new state
     * and calls the matching base callback, and any other state is ignored; a play-completed
     * notification goes to onPlaybackCompleted.
     */
    private final Observer playerObserver = new Observer() {
        @Override
        public final void update(Observable observable, Object data) {
            if (data == "stateChanged") {
                VelmenixPlayer.State state = ((VelmenixPlayer) observable).getState();
                if (state == VelmenixPlayer.State.PLAYING) {
                    VelmenixVideoFragment.this.onPlaybackStarted();
                } else if (state == VelmenixPlayer.State.PAUSED) {
                    VelmenixVideoFragment.this.onPlaybackPaused();
                } else if (state == VelmenixPlayer.State.READY) {
                    VelmenixVideoFragment.this.onPlayerReady();
                }
            } else if (data == "playCompleted") {
                VelmenixVideoFragment.this.onPlaybackCompleted();
            }
        }
    };
}
