/*
 * Drives the music carousel either as a full-screen module or as a compact overlay, chosen by the
 * OVERLAY_FRAGMENT boolean argument. Carousel adapter callbacks, hardware button actions and music
 * service callbacks all end in calls on the music service or in updates to the carousel. After a
 * carousel skip, a one-second timer puts back the last known track info and cover, unless new
 * metadata cancels the timer first. The play and skip buttons are enabled only outside overlay
 * mode, while not riding and while the module indicators are hidden. Indicator animation and
 * activity changes recompute that state, and in overlay mode the speed and timer views get updates
 * through the overlay listener.
 */
package bike.cobi.app.presentation.modules.music;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import bike.cobi.app.R;
import bike.cobi.app.presentation.dashboard.OverlayUpdateListener;
import bike.cobi.app.presentation.modules.ModuleDisplayMode;
import bike.cobi.app.presentation.modules.music.carousel.MusicCarouselAdapter;
import bike.cobi.app.presentation.modules.music.carousel.MusicCarouselView;
import bike.cobi.app.presentation.utils.BitmapLruCache;
import bike.cobi.app.presentation.utils.ViewUtil;
import bike.cobi.app.presentation.widgets.view.LabeledDataView;
import bike.cobi.app.presentation.widgets.view.PercentageArcView;
import bike.cobi.domain.entities.theming.Theme;
import bike.cobi.domain.services.music.Metadata;
import bike.cobi.domain.services.peripherals.ExternalInterfaceListener;
import bike.cobi.domain.spec.protocol.types.enums.ActivityType;
import bike.cobi.domain.spec.protocol.types.enums.ExternalInterfaceAction;

import butterknife.BindView;

public class MusicFullscreenFragment extends MusicFragment
                                     implements MusicCarouselAdapter.MusicAdapterListener,
                                                OverlayUpdateListener,
                                                ExternalInterfaceListener {

    /**
     * How long to wait after a carousel skip before falling back to the last metadata, unless new
     * metadata arrives first.
     */
    private static final long MUSIC_METADATA_TIMEOUT_MILLIS = 1000;
    /**
     * Gap between the immediate half and the delayed half of an indicator show or hide.
     */
    private static final long INDICATOR_ANIMATION_DELAY = 500;
    /**
     * Window in milliseconds in which further SELECT presses are counted together; each new press
     * restarts the window.
     */
    private static final int MUSIC_SELECT_DELAY = 200;
    /**
     * Cache key for the last cover bitmap; onPause removes the entry.
     */
    private static final String KEY_LAST_ALBUM_COVER_BITMAP = "lastAlbumCoverBitmap";
    private static final String OVERLAY_FRAGMENT = "OVERLAY_FRAGMENT";

    @BindView(R.id.music_carousel) MusicCarouselView carouselView;
    @Nullable @BindView(R.id.overlay_speed) LabeledDataView speedData;
    @Nullable @BindView(R.id.overlay_timer_text) TextView timerText;
    @Nullable @BindView(R.id.overlay_timer_arc) PercentageArcView timerArc;
    private Handler indicatorAnimationHandler;
    private Runnable indicatorAnimationRunnable;
    /**
     * SELECT presses in the current window; the delayed select runnable resets it to 0 after it
     * acts.
     */
    private int selectCounter = 0;
    private SafeRunnable selectRunnable;
    /**
     * Kept as one instance so that stopMetaDataRevertTimer can cancel exactly the task that
     * startMetaDataRevertTimer posted.
     */
    private SafeRunnable runnableRevertToLastMetaData = new SafeRunnable() {

        @Override
        public void safeRun() {
            revertToLastMetaData();
        }
    };
    /**
     * Null until the first onMetadataChanged; while it is null, a revert restores only the cover.
     */
    private Metadata lastMetadata;
    /**
     * Set by every setAlbumCover call and read by the revert to choose between the cached bitmap
     * and the fallback icon.
     */
    private boolean hasAlbumCover;

    @Override
    protected int getToolbarTitleResId() {
        // Overlay mode returns -1 instead of a string resource.
        return isOverlay() ? -1 : R.string.music_module_title;
    }

    @Override
    protected int getLayoutID() {
        return isOverlay() ? R.layout.fragment_music_overlay : R.layout.fragment_music_fullscreen;
    }

    /**
     * Posts to the UI thread; when the service is unavailable it shows the not-playing title, zero
     * progress and the not-playing icon, and otherwise it leaves the carousel untouched.
     */
    private void checkMusicAvailability() {
        runOnUIThread(new SafeRunnable() {
            @Override
            public void safeRun() {
                if (!musicService.isAvailable()){
                    carouselView.setSongInfo(getResources().getString(R.string.music_default_title) + " " + getResources().getString(R.string.music_subtitle_unavailable), null);
                    carouselView.setProgress(false, 0, "", "");
                    Drawable drawable = getResources().getDrawable(R.drawable.ic_music_notplaying);
                    carouselView.setAlbumCover(drawable, true);
                }
            }
        });
    }

    /**
     * Rebuilds the cover from state saved earlier: the cached bitmap when a real cover was shown,
     * else the fallback icon. If the cache entry is gone, for example after onPause removed it,
     * the flag is cleared and the fallback is used, so later reverts skip the cache.
     */
    private void revertToLastMetaData() {
        Drawable drawable;
        if (hasAlbumCover) {
            drawable = new BitmapDrawable(getResources(), BitmapLruCache.getInstance().get(KEY_LAST_ALBUM_COVER_BITMAP));
        } else {
            drawable = ViewUtil.getDrawable(getFallbackCoverResId());
        }

        // if has Albumcover but last Cover is null use fallback
        if (hasAlbumCover && (drawable == null || ((BitmapDrawable) drawable).getBitmap() == null)) {
            hasAlbumCover = false;
            drawable = ViewUtil.getDrawable(getFallbackCoverResId());
        }

        setAlbumCover(drawable, hasAlbumCover);

        if(lastMetadata != null) {
            carouselView.setSongInfo(lastMetadata.track, lastMetadata.artist);
        }
    }

    /**
     * Posted with a delay of 1000 ms; if onMetadataChanged arrives first, it cancels this task.
     */
    private void startMetaDataRevertTimer() {
        runOnUIThread(runnableRevertToLastMetaData, MUSIC_METADATA_TIMEOUT_MILLIS);
    }

    private void stopMetaDataRevertTimer() {
        cancelUIThreadTask(runnableRevertToLastMetaData);
    }

    /**
     * Example: fullscreen, riding, indicator hidden gives enabled=false and visible=false; the
     * same case with the indicator shown gives visible=true but still enabled=false.
     */
    private void updateButtonPlay(boolean indicatorVisible, boolean immediately) {
        boolean enabled = !isOverlay() && !isRiding() && !indicatorVisible;
        boolean visible = isOverlay() || !isRiding() || indicatorVisible;
        carouselView.updateButtonPlay(enabled, visible, immediately);
    }

    /**
     * Uses the same enabled rule as the play button but has no visibility flag.
     */
    private void updateButtonPreviousNext(boolean indicatorVisible) {
        boolean enabled = !isOverlay() && !isRiding() && !indicatorVisible;
        carouselView.updateButtonPreviousNext(enabled);
    }

    @Override
    protected void animateModuleIndicators(boolean show) {
        // The overlay has no indicator animation at all.
        if(isOverlay()) return;

        if(indicatorAnimationHandler == null) {
            // Created lazily; a no-argument Handler binds to the Looper of the thread that first
            // calls this method.
            indicatorAnimationHandler = new Handler();
        }

        // Drops a pending half-step, so a quick show followed by a hide only runs the latest
        // request.
        if(indicatorAnimationRunnable != null) {
            indicatorAnimationHandler.removeCallbacks(indicatorAnimationRunnable);
        }

        if(show) {
            // hide the edge views before the indicators are shown
            carouselView.setEdgeViewsHidden(true, ViewUtil.isViewMeasured(carouselView));
            updateButtonPreviousNext(true);
            indicatorAnimationRunnable = new Runnable() {
                @Override
                public void run() {
                    MusicFullscreenFragment.super.animateModuleIndicators(true);
                    updateButtonPlay(true, false);
                }
            };
        } else {
            // On hide, the indicators go away at once; edge views and buttons come back only if
            // the rider is still not riding once the delay ends.
            super.animateModuleIndicators(false);
            updateButtonPlay(false, false);
            indicatorAnimationRunnable = new Runnable() {
                @Override
                public void run() {
                    if(!isRiding()) {
                        carouselView.setEdgeViewsHidden(false, ViewUtil.isViewMeasured(carouselView));
                        updateButtonPlay(false, false);
                        updateButtonPreviousNext(false);
                    }
                }
            };
        }

        indicatorAnimationHandler.postDelayed(indicatorAnimationRunnable, INDICATOR_ANIMATION_DELAY);
    }

    @Override
    protected void logEnterEventToAnalytics() {
        analyticsService.logEvent(isOverlay() ? "music_overlay_opened" : "module_ex_entered_music");
    }

    @Override
    protected void updatePlayButtonEnabled(boolean enabled) {
        // Recomputes the play button from overlay, riding and indicator state rather than from the
        // passed flag.
        if(!isOverlay()) {
            updateButtonPlay(isIndicatorVisible(), false);
        }
    }

    private boolean isIndicatorVisible() {
        // False while no indicator view is bound.
        return moduleIndicatorView != null && moduleIndicatorView.isIndicatorVisible();
    }

    @Override
    protected void logLeaveEventToAnalytics() {
        if(!isOverlay()) {
            analyticsService.logEvent("module_ex_music_left");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The adapter gets the service availability only once, when the view is created.
        carouselView.setAdapter(new MusicCarouselAdapter(this, isOverlay(), musicService.isAvailable()));

        if (!isOverlay()) {
            if (!musicService.isAvailable()) {
                // When music is unavailable, the theme background is used; onActiveThemeChanged
                // updates only this case.
                rootView.setBackgroundColor(themeService.getActiveThemeSync().getBackgroundColor());
            } else {
                rootView.setBackground(ViewUtil.getDrawable(R.drawable.bg_dark_tarmac_with_left_shadow));
            }
        } else {
            initOverlayScreen();
        }

    }

    @Override
    public void onPause() {
        super.onPause();

        // Later reverts fall back to the icon unless a new cover is cached under this key.
        BitmapLruCache.getInstance().remove(KEY_LAST_ALBUM_COVER_BITMAP);
    }

    @Override
    public void onInitialized() {
        // Song info is refreshed only while the service is available, and checkMusicAvailability
        // then covers the unavailable case.
        if(musicService.isAvailable()) {
            updateSoundTrackInfo();
        }

        if(!isOverlay()) {
            updateButtonPlay(isIndicatorVisible(), true);
            carouselView.updateCoverSize(!isRiding(), true);
        }

        checkMusicAvailability();
    }

    private void initOverlayScreen() {
        // The overlay hides the edge views without animation.
        carouselView.setEdgeViewsHidden(true, false);

        if(speedData != null) {
            speedData.setLabel(getString(R.string.dashboard_speed));
        }

    }

    @Override
    protected void setAlbumCover(Drawable drawable, boolean hasCover) {
        hasAlbumCover = hasCover;
        carouselView.setAlbumCover(drawable, hasCover);
    }

    @Override
    protected void setProgress(boolean isPlaying, int progress, String time, String unit) {
        carouselView.setProgress(isPlaying, progress, time, unit);
    }

    @Override
    protected int getFallbackCoverResId() {
        return R.drawable.ic_music_fallback_cover_white;
    }

    @Override
    protected int getDisabledButtonStyle() {
        return R.style.COBI_Button_Bordered_Icon_Music_Disabled_Fullscreen;
    }

    @Override
    protected int getEnabledButtonStyle() {
        return R.style.COBI_Button_Bordered_Icon_Music_Enabled_Fullscreen;
    }

    @Override
    public void onActiveThemeChanged(@NonNull Theme theme) {
        super.onActiveThemeChanged(theme);
        if (!isOverlay()) {
            if (!musicService.isAvailable()) {
                rootView.setBackgroundColor(theme.getBackgroundColor());
            }
        }
    }

    @Override
    public void onActivityRecognized(ActivityType type, boolean simulated) {
        super.onActivityRecognized(type, simulated);
        runOnUIThread(new SafeRunnable() {
            @Override
            public void safeRun() {
                // Any activity other than RIDING counts as not riding.
                boolean isRiding = type == ActivityType.RIDING;

                // While riding, the buttons keep their current state and only the cover size
                // changes.
                if(!isRiding) {
                    updateButtonPlay(isIndicatorVisible(), false);
                    updateButtonPreviousNext(isIndicatorVisible());
                }

                carouselView.updateCoverSize(!isRiding, false);
            }
        });
    }

    /**
     * Play and pause both call the same toggle, so the service's own state decides the result.
     */
    @Override
    public void play() {
        musicService.togglePlayPause();
    }

    @Override
    public void pause() {
        musicService.togglePlayPause();
    }

    @Override
    public void previous(boolean scrollAnimationPlaying) {
        // When the carousel is already running its scroll animation, the scroll is not started
        // again here.
        if (!scrollAnimationPlaying) {
            carouselView.scrollToPrevious();
        }
        checkMusicAvailability();
        musicService.previous();

        // The revert timer runs only while music is available.
        if(musicService.isAvailable()) {
            startMetaDataRevertTimer();
        }
    }

    @Override
    public void next(boolean scrollAnimationPlaying) {
        if (!scrollAnimationPlaying) {
            carouselView.scrollToNext();
        }
        checkMusicAvailability();
        musicService.next();

        if(musicService.isAvailable()) {
            startMetaDataRevertTimer();
        }
    }

    @Override
    public void onMetadataChanged(@NonNull Metadata metadata) {
        // Cancelled before the UI post, so a pending revert cannot overwrite the new info.
        stopMetaDataRevertTimer();

        runOnUIThread(new SafeRunnable() {
            @Override
            public void safeRun() {
                lastMetadata = metadata;
                carouselView.setSongInfo(metadata.track, metadata.artist);
            }
        });
    }

    @Override
    protected void onModuleExternalInterfaceAction(ExternalInterfaceAction action) {
        super.onModuleExternalInterfaceAction(action);

        // RIGHT and LEFT skip through the service directly, without scrolling the carousel or
        // starting the revert timer; actions not listed only reach super.
        switch (action) {
            case RIGHT:
                musicService.next();
                break;
            case DOWN:
                musicService.volumeDown();
                break;
            case LEFT:
                musicService.previous();
                break;
            case UP:
                musicService.volumeUp();
                break;
            case SELECT:
                // Example: two presses within 200 ms of each other reach the runnable with a count
                // of 2 and skip forward. Four or more presses only reset the count.
                selectCounter++;

                // Each press cancels the pending runnable, so only the one posted last acts, once
                // the presses stop.
                if(selectRunnable != null) cancelUIThreadTask(selectRunnable);

                // one press toggles play/pause, two skip forward, three go back
                selectRunnable = new SafeRunnable() {
                    @Override
                    public void safeRun() {
                        if(selectCounter == 1) {
                            musicService.togglePlayPause();
                        } else if(selectCounter == 2) {
                            musicService.next();
                        } else if(selectCounter == 3) {
                            musicService.previous();
                        }

                        selectCounter = 0;
                    }
                };

                runOnUIThread(selectRunnable, MUSIC_SELECT_DELAY);

                break;
        }
    }

    @Override
    public void onTimerUpdate(float value, float maxValue) {
        // Both timer views must be bound, so a layout without them ignores updates. Example: value
        // 30 of maxValue 60 shows "30" and an arc of 50.
        if(timerText != null && timerArc != null) {
            timerText.setText(String.valueOf(Math.round(value)));
            timerArc.setProgressWithoutAnimation((int) (value * 100.0f / maxValue));
        }
    }

    @Override
    public void onSpeedUpdate(String value) {
        if(speedData != null) {
            // A layout without the speed view ignores updates.
            speedData.setData(value);
        }
    }

    private boolean isOverlay() {
        // Missing arguments or a missing key both count as not overlay.
        return getArguments() != null && getArguments().getBoolean(OVERLAY_FRAGMENT);
    }

    /**
     * Sets only the display mode to EXPERIENCE, so fragments built here never run in overlay mode.
     */
    public static MusicFullscreenFragment newInstanceForExperienceMode() {
        MusicFullscreenFragment musicFullscreenFragment = new MusicFullscreenFragment();
        Bundle args = new Bundle();
        args.putSerializable("display_mode", ModuleDisplayMode.EXPERIENCE);
        musicFullscreenFragment.setArguments(args);

        return musicFullscreenFragment;
    }
}
