/*
 * A music player screen that listens to the music service while resumed and turns its callbacks
 * into view updates on the UI thread: track title, album cover with fallback, play/pause state,
 * rotating arc and percent progress. Every bound view is optional, so each update checks for null
 * and layouts may leave some views out. Subclasses can replace the style and fallback-cover
 * getters and setProgress, which receives duration and unit strings that this class does not use.
 */
package bike.cobi.app.presentation.modules.music;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import bike.cobi.app.R;
import bike.cobi.app.presentation.modules.RidingStateAwareFragment;
import bike.cobi.app.presentation.utils.ViewUtil;
import bike.cobi.app.presentation.widgets.drawable.ThemedShapedDrawable;
import bike.cobi.app.presentation.widgets.fragment.BaseFragment;
import bike.cobi.app.presentation.widgets.view.PercentageArcView;
import bike.cobi.app.presentation.widgets.view.RotatingImageView;
import bike.cobi.app.presentation.widgets.view.RoundedCobiButton;
import bike.cobi.domain.services.modules.MusicModule;
import bike.cobi.domain.services.music.IMusicListener;
import bike.cobi.domain.services.music.IMusicService;
import bike.cobi.domain.services.music.Metadata;
import bike.cobi.util.UnitConverter;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import java.io.File;

import javax.inject.Inject;

public abstract class MusicFragment extends RidingStateAwareFragment<MusicModule> implements IMusicListener {

    /**
     * Filled by the injector; it must be set before onResume registers the listener.
     */
    @Inject
    protected IMusicService musicService;
    @Inject
    UnitConverter unitConverter;

    @Nullable
    @BindView(R.id.arc_music)
    PercentageArcView arc_music;
    @Nullable
    @BindView(R.id.tv_title)
    TextView title;
    @Nullable
    @BindView(R.id.img_cover)
    ImageView cover;
    @Nullable
    @BindView(R.id.img_cover_rotating_arc)
    RotatingImageView coverRotatingArc;
    @Nullable
    @BindView(R.id.btn_play_pause)
    RoundedCobiButton buttonPlayPause;

    @Override
    public void onAlbumArtChanged(final File cacheAlbumArtFile) {
        // Skipped when the fragment is not attached, since the fallback drawable needs getContext.
        if (!isAdded()) return;

        runOnUIThread(new BaseFragment.SafeRunnable() {
            @Override
            public void safeRun() {
                // A null file means no art, so the rotating arc is shown alongside the fallback
                // cover.
                final boolean hasArt = cacheAlbumArtFile != null;
                if (!hasArt && coverRotatingArc != null) {
                    coverRotatingArc.setVisibility(View.VISIBLE);
                }

                Drawable drawable;
                if (hasArt) {
                    drawable = BitmapDrawable.createFromPath(cacheAlbumArtFile.getAbsolutePath());
                } else {
                    drawable = ContextCompat.getDrawable(getContext(), getFallbackCoverResId());
                }

                setAlbumCover(drawable, hasArt);
            }
        });
    }

    @Override
    public void onAvailabilityChanged(boolean isAvailable) {

    }

    @Override
    public void onMetadataChanged(@NonNull final Metadata metadata) {
        runOnUIThread(new BaseFragment.SafeRunnable() {
            @Override
            public void safeRun() {
                String track = metadata.track;
                if (track != null && title != null) {
                    title.setText(track);
                }
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Matches the registration in onResume, so no callbacks arrive while paused.
        musicService.removeMusicListener(this);
    }

    @Optional
    @OnClick(R.id.btn_play_pause)
    public void onPlayPausePressed() {
        // The selected state mirrors isPlaying as set in setProgress: selected means playing, so a
        // press pauses.
        if (buttonPlayPause.isSelected()) {
            musicService.pause();
        } else {
            musicService.play();
            if (coverRotatingArc != null) {
                coverRotatingArc.rotateForwardAndBackwards();
            }
        }
    }

    @Override
    public void onPlaybackProgress(final boolean isPlaying, final long position, final long totalDuration) {
        runOnUIThread(new BaseFragment.SafeRunnable() {
            @Override
            public void safeRun() {
                // Not playing with a negative position is treated as no track, so the cover falls
                // back.
                if (!isPlaying && position < 0) {
                    setAlbumCover(ContextCompat.getDrawable(getContext(), getFallbackCoverResId()), false);
                }

                // For example, position 30000 and total 120000 give progress 25 and remaining
                // 90000, shown with a leading "-". A total of 0 or less gives 0 progress and
                // avoids dividing by zero. The play state is read again from the service rather
                // than taken from the callback.
                long remainingDuration = totalDuration - position;
                setProgress(musicService.isPlaying(), totalDuration > 0 ? (int) (((double) position / (double) totalDuration) * 100) : 0, "-" + unitConverter.getTrackDuration(remainingDuration), unitConverter.getDurationUnitForRemainder(remainingDuration, true));
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        // Registers, then pulls the current state right away instead of waiting for the next
        // callback.
        musicService.addMusicListener(this);
        if (musicService.isAvailable())
            updateSoundTrackInfo();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (cover != null) {
            cover.setBackground(new ThemedShapedDrawable.Builder().build());
        }
    }

    /**
     * The rotating arc is visible only when there is no real art.
     */
    protected void setAlbumCover(Drawable cover, boolean hasArt) {
        if (this.cover != null) {
            this.cover.setImageDrawable(cover);
        }
        if (coverRotatingArc != null) {
            ViewUtil.setVisibility(coverRotatingArc, !hasArt);
        }
    }

    protected int getDisabledButtonStyle() {
        return R.style.COBI_Button_Bordered_Icon_Music_Disabled;
    }

    protected int getEnabledButtonStyle() {
        return R.style.COBI_Button_Bordered_Icon_Music_Enabled;
    }

    protected int getFallbackCoverResId() {
        return R.drawable.ic_music_fallback_cover_warm_gray;
    }

    /**
     * duration and unit are not used here; the button's selected state drives the play/pause
     * choice.
     */
    protected void setProgress(boolean isPlaying, int progress, String duration, String unit) {
        Button buttonPlayPause = this.buttonPlayPause;
        if (buttonPlayPause != null) {
            buttonPlayPause.setSelected(isPlaying);
        }
        if (coverRotatingArc != null) {
            coverRotatingArc.toggleRotation(isPlaying);
        }
        if (arc_music != null) {
            arc_music.setProgress(progress);
        }
    }

    protected void updatePlayButtonEnabled(boolean enabled) {
        // Restyles only when the enabled state actually changes.
        if (buttonPlayPause != null && buttonPlayPause.isEnabled() != enabled) {
            buttonPlayPause.setEnabled(enabled);
            buttonPlayPause.setStyle(enabled ? getEnabledButtonStyle() : getDisabledButtonStyle());
        }
    }

    /**
     * Replays the three callbacks with the service's current state; each posts its work to the UI
     * thread.
     */
    protected void updateSoundTrackInfo() {
        onMetadataChanged(musicService.getMetadata());
        onPlaybackProgress(musicService.isPlaying(), musicService.getPlaybackProgress(), musicService.getTrackDuration());
        onAlbumArtChanged(musicService.getAlbumArtFile());
    }
}
