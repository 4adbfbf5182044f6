/*
 * Single-item carousel adapter that shows the current song. One MusicViewHolder, inflated from
 * either an overlay or a full-screen layout, displays the cover, title, artist, remaining time and
 * a progress arc, and routes play, pause, previous and next to a MusicAdapterListener. Outside
 * code keeps the holder and pushes state through the adapter's package-private setters, which
 * forward to holder methods. The carousel's center callback shows or hides the holder's controls
 * and fires onInitialized the first time. The play-button enabled and visible flags are static, so
 * all holders share one pair, and previous/next visibility depends on both flags.
 */
package bike.cobi.app.presentation.modules.music.carousel;

import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import bike.cobi.app.R;
import bike.cobi.app.injection.InjectionManager;
import bike.cobi.app.presentation.utils.AnimationUtil;
import bike.cobi.app.presentation.utils.ViewUtil;
import bike.cobi.app.presentation.widgets.drawable.ThemedShapedDrawable;
import bike.cobi.app.presentation.widgets.view.CarouselView;
import bike.cobi.app.presentation.widgets.view.PercentageArcView;
import bike.cobi.app.presentation.widgets.view.RotatingImageView;
import bike.cobi.app.presentation.widgets.view.theme.ThemedCircledView;
import bike.cobi.domain.services.theming.ThemeService;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import javax.inject.Inject;

public class MusicCarouselAdapter extends CarouselView.CarouselAdapter<RecyclerView.ViewHolder> {

	/**
	 * Prefixed to the artist only in the full-screen layout: artist "X" shows as " | X", while the
	 * overlay shows the bare artist.
	 */
	private static final String SONG_INFO_SEPARATOR = " | ";
	/**
	 * Scale that updateCoverSize applies to the song layout when shrinking it, 80% of full size.
	 */
	private static final float COVER_SHRINKED_SCALE = 0.8f;

	public interface MusicAdapterListener {
		void onInitialized();
		void previous(boolean viaSwipe);
		void next(boolean viaSwipe);
		void play();
		void pause();
	}

	@Inject
	ThemeService themeService;

	private final MusicAdapterListener listener;
	/**
	 * Selects the overlay layout and styling over the full-screen one; every holder receives this
	 * value.
	 */
	private final boolean overlay;
	private final boolean isActivated;
	/**
	 * Set on the first center-view update and never reset, so onInitialized fires at most once per
	 * adapter.
	 */
	private boolean initialized;

	public MusicCarouselAdapter(final MusicAdapterListener listener, final boolean overlay, final boolean isActivated) {
		this.listener = listener;
		this.overlay = overlay;
		this.isActivated = isActivated;
		// Fills themeService here in the constructor, before onCreateViewHolder can pass it to a
		// holder.
		InjectionManager.injectModules(this);
	}

	int getArcWidth(final MusicViewHolder holder) {
		// Reads the measured width, so the result is 0 before the arc container has been laid out.
		return holder.containerArc.getWidth();
	}

	boolean isInitialized() {
		return this.initialized;
	}

	/**
	 * Reported as a swipe (viaSwipe true), unlike the holder's button handlers, which pass false.
	 */
	void next() {
		listener.next(true);
	}

	/**
	 * Each bind starts the holder in the off-center state, hiding its controls and clearing its
	 * values; the center callback shows them again.
	 */
	@Override
	public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
		((MusicViewHolder) holder).updateView(false);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
		final int layoutId = this.overlay ? R.layout.layout_song_overlay : R.layout.layout_song_experience;
		final View containerView = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
		return new MusicViewHolder(containerView, listener, this.overlay, this.isActivated, themeService);
	}

	void onDraggingChanged(final MusicViewHolder holder, final boolean dragging) {
		// Previous/next buttons are hidden while dragging and shown again afterwards, with a plain
		// fade instead of the slide.
		holder.updateButtonPreviousNext(!dragging, false);
	}

	@Override
	protected void onUpdateCenterViewHolder(final RecyclerView.ViewHolder viewHolder, final boolean centerView) {
		((MusicViewHolder) viewHolder).updateView(centerView);
		if (!this.initialized) {
			this.initialized = true;
			this.listener.onInitialized();
		}
	}

	void previous() {
		listener.previous(true);
	}

	void setAlbumCover(final MusicViewHolder holder, final Drawable albumCover, final boolean isPlaceHolder) {
		holder.setAlbumCover(albumCover, isPlaceHolder);
	}

	void setProgress(final MusicViewHolder holder, final boolean isPlaying, final int progress, final String timeLeft, final String timeUnit) {
		holder.setProgress(isPlaying, progress, timeLeft, timeUnit);
	}

	void setSongInfo(final MusicViewHolder holder, final String title, final String artist) {
		// Null and empty values both clear the text, so info from an earlier song does not remain
		// on screen.
		if (!TextUtils.isEmpty(title)) {
			holder.textViewTitle.setText(title);
		} else {
			holder.textViewTitle.setText("");
		}

		if (!TextUtils.isEmpty(artist)) {
			final String songInfo = (this.overlay ? "" : SONG_INFO_SEPARATOR) + artist;
			holder.textViewArtist.setText(songInfo);
		} else {
			holder.textViewArtist.setText("");
		}
	}

	void updateButtonPlay(final MusicViewHolder holder, final boolean isEnabled, final boolean isVisible, final boolean immediately) {
		holder.updateButtonPlay(isEnabled, isVisible, immediately);
	}

	void updateButtonPreviousNext(final MusicViewHolder holder, final boolean isVisible) {
		// Unlike onDraggingChanged, this path slides the buttons in or out.
		holder.updateButtonPreviousNext(isVisible, true);
	}

	void updateCoverSize(final MusicViewHolder holder, final boolean shrink, final boolean immediately) {
		holder.updateCoverSize(shrink, immediately);
	}

	@Override
	public int getItemCount() {
		// Always exactly one item, the current song.
		return 1;
	}

	static class MusicViewHolder extends RecyclerView.ViewHolder {

		/**
		 * Static, so every MusicViewHolder reads and writes the same pair. Previous/next controls
		 * are shown only when both flags are true.
		 */
		private static boolean playButtonEnabled;
		private static boolean playButtonVisible = true;

		private final MusicAdapterListener listener;
		private final boolean overlay;
		/**
		 * Set as the cover's background, so it shows behind the album art or alone when no image
		 * is set.
		 */
		private final Drawable placeHolderCover;

		/**
		 * Cached states that are compared before acting, so repeated calls with an unchanged value
		 * do nothing.
		 */
		private boolean isPreviousNextVisible;
		private boolean coverSizeShrinked;
		private boolean showRotatingArc;

		/**
		 * Nullable because some layouts have no previous/next controls; every method that uses
		 * these fields checks them for null.
		 */
		@Nullable
		@BindView(R.id.layout_song_previous_next_container)
		View containerPreviousNext;

		@Nullable
		@BindView(R.id.layout_song_previous)
		View viewPrevious;

		@Nullable
		@BindView(R.id.layout_song_next)
		View viewNext;

		@BindView(R.id.layout_song_container)
		View containerSongLayout;

		@BindView(R.id.container_song_info)
		View containerSongInfo;

		@BindView(R.id.tv_song_title)
		TextView textViewTitle;

		@BindView(R.id.tv_song_artist)
		TextView textViewArtist;

		@BindView(R.id.tv_timeremaining)
		TextView textViewRemainingTime;

		@BindView(R.id.music_left_unit)
		TextView textViewTimeUnit;

		@BindView(R.id.img_cover)
		ImageView albumCover;

		@BindView(R.id.btn_play_pause)
		View playButton;

		@BindView(R.id.container_play_button)
		View containerButtonPlayPause;

		@BindView(R.id.background_button)
		View backgroundButton;

		@BindView(R.id.frame_button)
		ThemedCircledView frameButton;

		@BindView(R.id.img_cover_rotating_arc)
		RotatingImageView coverRotatingArc;

		@BindView(R.id.arc_music)
		PercentageArcView arcMusic;

		@BindView(R.id.container_arc)
		View containerArc;

		private MusicViewHolder(final View itemView, final MusicAdapterListener listener, final boolean overlay, boolean isActivated, final ThemeService themeService) {
			super(itemView);
			// Binding must come first, because the rest of the constructor uses the bound views.
			ButterKnife.bind(this, itemView);
			this.overlay = overlay;
			this.listener = listener;

			final ThemedShapedDrawable.Builder placeHolderBuilder = new ThemedShapedDrawable.Builder();
			// An activated adapter uses a fixed gray placeholder instead of a themed color.
			if (isActivated) {
				placeHolderBuilder.setThemed(false).setColor(ViewUtil.getColor(R.color.cobiGray_25));
			}
			this.placeHolderCover = placeHolderBuilder.build();

			albumCover.setBackground(this.placeHolderCover);

			if (overlay) {
				final int backgroundColor = ViewUtil.getColor(R.color.cobiWhite);
				arcMusic.setStyle(R.style.MusicPercentageArcFullscreen_Overlay);
				textViewTitle.setTextColor(ViewUtil.getColor(R.color.cobiTarmac));
				textViewArtist.setTextColor(ViewUtil.getColor(R.color.cobiTarmac));
				textViewTimeUnit.setTextColor(ViewUtil.getColor(R.color.cobiTarmac));
				textViewRemainingTime.setTextColor(ViewUtil.getColor(R.color.cobiTarmac));

				// In the overlay the play button starts disabled, and the frame uses a fixed,
				// non-themed color.
				playButton.setEnabled(false);

				frameButton.setThemed(false);
				frameButton.setColor(ViewUtil.getColor(R.color.cobiTarmac));
				frameButton.invalidateBackground();

				backgroundButton.setBackground(new ThemedShapedDrawable.Builder().setThemed(false).setColor(backgroundColor).build());

			} else {
				frameButton.setThemeColorType(ThemedShapedDrawable.ThemeColorType.BACKGROUND);
				frameButton.invalidateBackground();

				// The pivot can be set only after measurement, because widths are zero before it.
				// It is centered horizontally at the bottom of the song info, so updateCoverSize
				// scales around that point.
				ViewUtil.runOnViewMeasured(containerSongLayout, new Runnable() {
					@Override
					public void run() {
						containerSongLayout.setPivotX(itemView.getWidth() / 2);
						containerSongLayout.setPivotY(containerSongInfo.getBottom());
					}
				});
			}

			// Moves the play button to its offset position at once, without animating.
			updateButtonLocation(false, true);
		}

		private int getAnimationDuration(final boolean immediately) {
			// Zero makes the change jump at once; otherwise the platform's short animation time is
			// used.
			return immediately ? 0 : ViewUtil.getResources().getInteger(android.R.integer.config_shortAnimTime);
		}

		/**
		 * Runs when the holder leaves center, clearing texts, cover image and progress so nothing
		 * stale shows when it returns.
		 */
		private void resetValues() {
			arcMusic.setProgress(0f);
			textViewTitle.setText("");
			textViewArtist.setText("");
			textViewRemainingTime.setText("");
			textViewTimeUnit.setText("");
			albumCover.setImageDrawable(null);
			showRotatingArc = false;
		}

		private void setAlbumCover(final Drawable cover, final boolean isPlaceHolder) {
			// The rotating arc is shown only for real covers; the flag also lets updateView
			// restore the arc when the holder returns to center.
			showRotatingArc = !isPlaceHolder;

			albumCover.setImageDrawable(cover);
			ViewUtil.setVisibility(coverRotatingArc, !isPlaceHolder, false);
		}

		private void setProgress(final boolean playing, final int progress, final String timeLeft, final String timeUnit) {
			playButton.setSelected(playing);

			this.coverRotatingArc.toggleRotation(playing);
			this.arcMusic.setProgress(progress);
			this.textViewRemainingTime.setText(timeLeft);

			// The unit text is set only while empty, so later calls keep the first unit. An empty
			// timeLeft clears it, which lets the next call with a time set it again.
			if (TextUtils.isEmpty(this.textViewTimeUnit.getText())) {
				this.textViewTimeUnit.setText(timeUnit);
			}

			if (TextUtils.isEmpty(timeLeft)) {
				this.textViewTimeUnit.setText("");
			}
		}

		private void updateButtonLocation(final boolean showFullOnly, final boolean immediately) {
			// Runs once both containerArc and frameButton are measured, since the offsets and the
			// scale come from their sizes.
			ViewUtil.runOnAllViewsMeasured(new Runnable() {
				@Override
				public void run() {
					// Offsets are resource fractions of the arc container size: with a width of
					// 400 px and a fraction of 0.25, the button moves 100 px.
					final int translationX = showFullOnly ? 0 : (int) (containerArc.getWidth() *
							ViewUtil.getResources().getFraction(R.fraction.fullscreen_music_button_translateX_from_center, 1, 1));
					final int translationY = showFullOnly ? 0 : (int) (containerArc.getHeight() *
							ViewUtil.getResources().getFraction(R.fraction.fullscreen_music_button_translateY_from_center, 1, 1));
					final float targetDiameter = frameButton.getWidth() - frameButton.getStrokeWidth() * 2;
					// Scales the background to fit inside the frame's stroke: a 100 px frame with
					// a 5 px stroke gives a 90 px target, so a 180 px background scales by 0.5.
					final float targetScale = showFullOnly ? 1 : targetDiameter / backgroundButton.getWidth();
					// The frame shows only in the overlay, and only when not showFullOnly.
					final float targetFrameAlpha = showFullOnly || !overlay ? 0 : 1;

					containerButtonPlayPause.animate()
							.translationY(translationY)
							.translationX(translationX)
							.setDuration(getAnimationDuration(immediately))
							.start();

					backgroundButton.animate()
							.scaleX(targetScale)
							.scaleY(targetScale)
							.setDuration(getAnimationDuration(immediately))
							.start();

					final int frameAlphaDuration = getAnimationDuration(immediately);
					frameButton.animate().alpha(targetFrameAlpha).setDuration(frameAlphaDuration / 2).start();
				}
			}, containerArc, frameButton);
		}

		private void updateButtonPlay(final boolean enabled, final boolean visible, final boolean immediately) {
			if ((playButton.isEnabled() != enabled) && (playButtonVisible == visible) || overlay) {
				return;
			}

			// Stores the values in the shared static pair, so later previous/next checks in any
			// holder see them.
			MusicViewHolder.playButtonEnabled = enabled;
			MusicViewHolder.playButtonVisible = visible;
			playButton.setEnabled(!enabled);

			backgroundButton.setEnabled(!enabled);
			containerButtonPlayPause.animate().alpha(visible ? 1 : 0).setDuration(getAnimationDuration(immediately)).start();
		}

		private void updateButtonPreviousNext(final boolean visible, final boolean animate) {
			// Acts only when visibility changes. Showing also requires the play button to be
			// enabled and visible, hiding is always allowed, and layouts without the container are
			// skipped.
			if ((isPreviousNextVisible != visible) && (visible && playButtonEnabled && playButtonVisible || !visible) && containerPreviousNext != null) {
				if (viewPrevious != null && viewNext != null) {
					isPreviousNextVisible = visible;

					if (animate) {
						AnimationUtil.toggleFadeInWithDirection(viewPrevious, visible, 0, AnimationUtil.SlideDirection.LEFT);
						AnimationUtil.toggleFadeInWithDirection(viewNext, visible, 0, AnimationUtil.SlideDirection.RIGHT);
					} else {
						AnimationUtil.toggleFadeIn(viewPrevious, visible);
						AnimationUtil.toggleFadeIn(viewNext, visible);
					}

					// The container is made visible only when showing; hiding leaves it as it is
					// and relies on the button fades.
					if (visible) {
						ViewUtil.setVisibility(containerPreviousNext, true, false);
					}
				}
			}
		}

		private void updateCoverSize(final boolean shrink, final boolean immediately) {
			// The overlay never scales. The full-screen layout animates between full size and
			// COVER_SHRINKED_SCALE around the pivot set in the constructor.
			if ((coverSizeShrinked != shrink) && !overlay) {
				coverSizeShrinked = shrink;
				containerSongLayout.animate()
						.scaleX(shrink ? COVER_SHRINKED_SCALE : 1)
						.scaleY(shrink ? COVER_SHRINKED_SCALE : 1)
						.setDuration(getAnimationDuration(immediately))
						.start();
			}
		}

		@OnClick(R.id.container_arc)
		void onPlayPausePressed() {
			// The selected state mirrors the playing flag from setProgress, so tapping while
			// selected pauses.
			if (playButton.isSelected()) {
				this.listener.pause();
			} else {
				this.listener.play();
				// The arc rotation animation plays only when starting playback.
				coverRotatingArc.rotateForwardAndBackwards();
			}
		}

		@Optional
		@OnClick(R.id.layout_song_next)
		void onPreviousNext() {
			listener.next(false);
		}

		@Optional
		@OnClick(R.id.layout_song_previous)
		void onPreviousPressed() {
			listener.previous(false);
		}

		/**
		 * Called with true when the holder becomes the carousel's center and false otherwise; it
		 * toggles the controls and clears values when leaving.
		 */
		private void updateView(final boolean visible) {
			itemView.setClickable(visible);
			ViewUtil.setVisibility(containerSongInfo, visible, false);
			ViewUtil.setVisibility(playButton, visible, false);
			ViewUtil.setVisibility(coverRotatingArc, visible && showRotatingArc, false);
			ViewUtil.setVisibility(frameButton, visible, false);
			ViewUtil.setVisibility(backgroundButton, visible, false);

			if (containerPreviousNext != null) {
				ViewUtil.setVisibility(containerPreviousNext, visible && playButtonEnabled && playButtonVisible, false);
			}

			if (!visible) {
				resetValues();
			}

			if (!overlay) {
				if (visible) {
					// On re-centering, the shared button state is reapplied at once, and
					// previous/next appear without the slide.
					updateButtonPlay(MusicViewHolder.playButtonEnabled, MusicViewHolder.playButtonVisible, true);
					updateButtonPreviousNext(MusicViewHolder.playButtonVisible && MusicViewHolder.playButtonEnabled, false);
				}

				// Reapplies the cached cover scale immediately, even while the holder is off
				// center.
				updateCoverSize(coverSizeShrinked, true);
			}
		}
	}
}
