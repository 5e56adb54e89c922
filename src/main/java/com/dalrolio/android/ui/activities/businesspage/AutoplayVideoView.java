package com.dalrolio.android.ui.activities.businesspage;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dalrolio.android.experiments.ExperimentChecks;
import com.dalrolio.android.model.network.Video;
import com.dalrolio.android.R;
import com.dalrolio.android.ui.util.ImageLoader;
import com.dalrolio.android.util.YelpLog;

import java.io.IOException;

/**
 * A View that supports playing a single video and infers when to play / pause the video based on the visibility of the view on screen
 * Optional user toggle to enable / disable audio
 */
public class AutoplayVideoView extends RelativeLayout {
    /**
     * Tracking whether the view is in view for tracking lifecycle play / pause like arrangement
     */
    private enum ViewState {
        // the view is not visible on the user screen
        OUT_OF_VIEW,
        // the view is partially visible and partially cut off on the user's screen
        PARTIALLY_IN_VIEW,
        // more than half of the view's height is visible on the user's screen
        MOSTLY_IN_VIEW
    }

    /**
     * A listener for listening when the state of the view changes and when the user toggles audio
     */
    public interface PlaybackListener {
        /**
         * Invoked whenever the video is mostly in view on the users screen
         */
        void onMostlyInView();

        /**
         * Invoked whenever the video is out of view or partially in view on the users screen
         */
        void onOutOfView();

        /**
         * When a user navigates to mute the video
         */
        void onMuted();

        /**
         * When a user navigates to unmute the video
         */
        void onUnmuted();
    }

    /**
     * A small player used to manage the autoplay video.
     */
    public static class AutoplayVideoPlayer {
        /**
         * Represents a lightweight state of the player
         */
        private enum PlayerState {
            /**
             * Initial state of the player
             */
            IDLE,
            /**
             * Set as soon as prepare async is invoked
             */
            PREPARING,
            /**
             * Set when preparation is complete
             */
            PREPARED,
            /**
             * Set when player has started playback
             */
            STARTED,
            /**
             * Set when the player has be paused
             */
            PAUSED,
            /**
             * Set when the player is in an ERROR state
             */
            ERROR
        }

        private final MediaPlayer mediaPlayer;
        private PlayerState state = PlayerState.IDLE;
        private boolean playRequested = false;
        private boolean muted;
        private boolean autoPlay;
        private Video video;
        private Surface surface;

        private final MediaPlayer.OnPreparedListener preparedListener = new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                setState(PlayerState.PREPARED);
            }
        };

        private final MediaPlayer.OnInfoListener infoListener = new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                return false;
            }
        };

        private final MediaPlayer.OnErrorListener errorListener = new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // in error state, can proceed to reset again
                setState(PlayerState.ERROR);
                return false;
            }
        };

        public AutoplayVideoPlayer() {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnPreparedListener(preparedListener);
            mediaPlayer.setOnInfoListener(infoListener);
            mediaPlayer.setOnErrorListener(errorListener);
            // A new player starts muted, matching the muted indicator the view sets up.
            setMuted2(true);
        }

        private boolean isMuted() {
            return muted;
        }

        private boolean isAutoPlay() {
            return autoPlay;
        }

        private void setMuted2(boolean muted) {
            this.muted = muted;
            float vol = this.muted ? 0.0f : 1.0f;
            mediaPlayer.setVolume(vol, vol);
        }

        /**
         * The preview image is loaded from the video's thumbnail URL, not from the playable URL.
         */
        private String getVideoUrl() {
            return video == null ? null : video.getThumbnailUrl();
        }

        private boolean isPlaying() {
            return state == PlayerState.STARTED;
        }

        public void setVideo(Video video, boolean autoPlay) {
            this.video = video;
            this.autoPlay = autoPlay;
            prepare();
        }

        private void setSurface(SurfaceTexture surfaceTexture) {
            releaseSurface();
            surface = new Surface(surfaceTexture);
            mediaPlayer.setSurface(surface);
            // Seeking to the current position redraws the paused frame onto a newly supplied
            // surface, so the view does not stay blank.
            if (state == PlayerState.PAUSED && autoPlay) {
                seekToCurrent();
            }
        }

        private void releaseSurface() {
            mediaPlayer.setSurface(null);
            if (surface != null) {
                surface.release();
                surface = null;
            }
        }

        private void setState(PlayerState state) {
            // Setting the same state again does nothing, so PREPARED never starts playback twice.
            if (this.state != state) {
                this.state = state;
                // A play requested while still preparing is remembered in playRequested and
                // carried out here once preparation finishes; a pause in the meantime clears the
                // request.
                if (this.state == PlayerState.PREPARED && playRequested) {
                    play();
                }
            }
        }

        private void prepare() {
            // Nothing is prepared unless a video with a URL is set and autoplay is on, so a
            // non-autoplay player stays IDLE and play() never gets it past IDLE.
            if (video != null && video.getUrl() != null && autoPlay) {
                try {
                    // Reset comes first so the player can take a new data source from any earlier
                    // state, including ERROR.
                    mediaPlayer.reset();
                    mediaPlayer.setDataSource(video.getUrl());
                    mediaPlayer.setLooping(false);
                    mediaPlayer.prepareAsync();
                    setState(PlayerState.PREPARING);
                } catch (IOException | IllegalStateException e) {
                    YelpLog.remoteError(e);
                    setState(PlayerState.ERROR);
                }
            }
        }

        private void seekToCurrent() {
            // Seeking is only done in states where the media player holds prepared data.
            switch (state) {
                case PREPARED:
                case STARTED:
                case PAUSED:
                    mediaPlayer.seekTo(mediaPlayer.getCurrentPosition());
                    break;
            }
        }

        private void play() {
            // The request is recorded before the state check, so a call made while IDLE, PREPARING
            // or ERROR still starts playback once the player reaches PREPARED.
            playRequested = true;
            switch (state) {
                case PREPARED:
                case PAUSED:
                    mediaPlayer.start();
                    setState(PlayerState.STARTED);
                    break;
                // IDLE and ERROR have no data prepared yet, so they trigger a fresh prepare;
                // PREPARING simply waits for the prepared callback.
                case IDLE:
                case ERROR:
                    prepare();
                    break;
            }
        }

        private void pause() {
            playRequested = false;
            // Only a started player is paused; in other states just the pending play request is
            // cleared.
            switch (state) {
                case STARTED:
                    mediaPlayer.pause();
                    setState(PlayerState.PAUSED);
                    break;
            }
        }
    }

    private TextureView textureView;
    private ImageView audioIndicator;

    private AutoplayVideoPlayer player;
    private ViewState viewState = ViewState.OUT_OF_VIEW;
    private PlaybackListener listener;

    private ImageView previewImage;
    private ImageView playIcon;

    private final Rect visibleRect = new Rect();

    public AutoplayVideoView(Context context) {
        super(context);
        initViews();
    }

    public AutoplayVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public AutoplayVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public void setPlayer(AutoplayVideoPlayer player) {
        if (this.player != null) {
            this.player.pause();
        }
        this.player = player;
        // The view state is evaluated afresh for the new player.
        viewState = ViewState.OUT_OF_VIEW;
        if (this.player != null) {
            // Attaching a player shows the preview and play icon again; they stay until a rendered
            // frame arrives while the player is STARTED.
            ImageLoader.with(getContext()).load(this.player.getVideoUrl()).into(previewImage);
            previewImage.setVisibility(VISIBLE);
            playIcon.setVisibility(VISIBLE);
            updateAudioIndicator();
            // The state is evaluated right away so a player attached to a view that is already on
            // screen starts without waiting for a scroll.
            updateViewState();
        }
    }

    private void initViews() {
        int layoutId = ExperimentChecks.modernization.isEnabled() ? R.layout.autoplay_video_view_modernization : R.layout.autoplay_video_view;
        inflate(getContext(), layoutId, this);
        textureView = (TextureView) findViewById(R.id.texture_view);
        textureView.setSurfaceTextureListener(surfaceTextureListener);

        previewImage = (ImageView) findViewById(R.id.preview);
        audioIndicator = (ImageView) findViewById(R.id.audio_indicator);
        playIcon = (ImageView) findViewById(R.id.play_icon);

        audioIndicator.setOnClickListener(clickListener);
        // The player is still null when this runs, so this call changes nothing yet.
        setMuted(true);
    }

    public void setListener(PlaybackListener listener) {
        this.listener = listener;
    }

    private void setMuted(boolean isMuted) {
        if (player != null) {
            player.setMuted2(isMuted);
            updateAudioIndicator();
        }
    }

    private void updateAudioIndicator() {
        if (player != null && player.isAutoPlay()) {
            audioIndicator.setVisibility(VISIBLE);
            audioIndicator.setImageResource(player.isMuted() ? R.drawable.sound_off_24x24 : R.drawable.sound_on_24x24);
        } else {
            // the audio button is only shown for auto playable videos
            audioIndicator.setVisibility(GONE);
        }
    }

    private void updateViewState() {
        ViewState newViewState = ViewState.OUT_OF_VIEW;

        if (player != null) {
            if (isShown() && getWindowVisibility() == View.VISIBLE) {
                final boolean anyVisible = getGlobalVisibleRect(visibleRect);
                final int visibleHeight = visibleRect.bottom - visibleRect.top;

                // A view with no visible part counts as out of view. Global coordinates are used,
                // so a view scrolled wholly above the screen reports a bottom below zero and
                // counts as out of view, whatever height the rectangle reports.
                if (!anyVisible || visibleRect.bottom < 0) {
                    newViewState = ViewState.OUT_OF_VIEW;
                } else if (visibleHeight > getHeight() / 2) {
                    newViewState = ViewState.MOSTLY_IN_VIEW;
                } else {
                    newViewState = ViewState.PARTIALLY_IN_VIEW;
                }
            }

            // The state is applied only on a transition, so repeated scroll events inside one
            // state never restart playback or resend listener callbacks.
            if (viewState != newViewState) {
                viewState = newViewState;
                applyViewState();
            }
        }
    }

    private void applyViewState() {
        if (player != null) {
            switch (viewState) {
                case MOSTLY_IN_VIEW:
                    player.play();
                    notifyMostlyInView();
                    break;
                case PARTIALLY_IN_VIEW:
                case OUT_OF_VIEW:
                    // Leaving view always mutes before pausing, so a video that comes back into
                    // view plays silent until the user toggles audio again.
                    setMuted(true);
                    player.pause();
                    notifyOutOfView();
                    break;
            }
        }
    }

    private void notifyMostlyInView() {
        if (listener != null) {
            listener.onMostlyInView();
        }
    }

    private void notifyOutOfView() {
        if (listener != null) {
            listener.onOutOfView();
        }
    }

    private void notifyMuted() {
        if (listener != null) {
            listener.onMuted();
        }
    }

    private void notifyUnmuted() {
        if (listener != null) {
            listener.onUnmuted();
        }
    }

    private final ViewTreeObserver.OnScrollChangedListener scrollListener = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            updateViewState();
        }
    };

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(scrollListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
        // Once detached the view is no longer shown, so this update pauses and mutes playback.
        updateViewState();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        updateViewState();
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        updateViewState();
    }

    private final TextureView.SurfaceTextureListener surfaceTextureListener = new TextureView.SurfaceTextureListener() {
        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int i, int i2) {
            if (player != null) {
                player.setSurface(surfaceTexture);
                // Playback may have been requested before any surface existed, so visibility is
                // checked again now that frames can be drawn.
                updateViewState();
            }
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int i, int i2) {

        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
            // The wrapping surface is released, and returning true lets the surface texture be
            // released here.
            if (player != null) {
                player.releaseSurface();
            }
            return true;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
            // If we have started to play, hide the preview
            if (player != null && player.isPlaying()) {
                previewImage.setVisibility(INVISIBLE);
                playIcon.setVisibility(GONE);
            }
        }
    };

    private final OnClickListener clickListener = new OnClickListener() {
        @Override
        public void onClick(final View view) {
            if (player != null) {
                setMuted(!player.isMuted());
                // The listener is told the state after the toggle.
                if (player.isMuted()) {
                    notifyMuted();
                } else {
                    notifyUnmuted();
                }
            }
        }
    };

}
