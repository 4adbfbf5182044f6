/*
 * Wires a MusicViewHolder to the song layout with ButterKnife. The constructor looks up every
 * view, stores each on the holder, and attaches debounced click listeners that forward to the
 * holder's play/pause, previous and next handlers. The previous/next container and its two buttons
 * are looked up without a requirement, so layouts lacking them leave those fields null and get no
 * listener. Every other view must exist or the lookup throws. unbind reverses this once, nulling
 * the holder's fields and detaching the listeners it kept references to.
 */
package bike.cobi.app.presentation.modules.music.carousel;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import bike.cobi.app.R;
import bike.cobi.app.presentation.widgets.view.PercentageArcView;
import bike.cobi.app.presentation.widgets.view.RotatingImageView;
import bike.cobi.app.presentation.widgets.view.theme.ThemedCircledView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MusicCarouselAdapter$MusicViewHolder_ViewBinding implements Unbinder {
	/**
	 * Holder being bound; cleared on unbind so that a second call is detected.
	 */
	private MusicCarouselAdapter.MusicViewHolder target;

	/**
	 * Views that received click listeners, kept so unbind can detach them; the first two stay null
	 * when the layout lacks those views.
	 */
	private View clickViewPrevious;
	private View clickViewNext;
	private View clickViewContainerArc;

	@UiThread
	public MusicCarouselAdapter$MusicViewHolder_ViewBinding(MusicCarouselAdapter.MusicViewHolder target, View source) {
		this.target = target;

		View view;
		target.containerPreviousNext = source.findViewById(R.id.layout_song_previous_next_container);
		// Optional view: findViewById may return null, so the listener is attached only when the
		// view is present.
		view = source.findViewById(R.id.layout_song_previous);
		target.viewPrevious = view;
		if (view != null) {
			clickViewPrevious = view;

			view.setOnClickListener(new DebouncingOnClickListener() {
				@Override
				public void doClick(View p0) {
					target.onPreviousPressed();
				}
			});
		}

		view = source.findViewById(R.id.layout_song_next);
		target.viewNext = view;
		if (view != null) {
			clickViewNext = view;

			view.setOnClickListener(new DebouncingOnClickListener() {
				@Override
				public void doClick(View p0) {
					// The next button calls onPreviousNext, the holder's handler that reports a
					// next request that did not come from a swipe.
					target.onPreviousNext();
				}
			});
		}

		target.containerSongLayout = Utils.findRequiredView(source, R.id.layout_song_container, "field 'containerSongLayout'");
		target.containerSongInfo = Utils.findRequiredView(source, R.id.container_song_info, "field 'containerSongInfo'");
		target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.tv_song_title, "field 'textViewTitle'", TextView.class);
		target.textViewArtist = Utils.findRequiredViewAsType(source, R.id.tv_song_artist, "field 'textViewArtist'", TextView.class);
		target.textViewRemainingTime = Utils.findRequiredViewAsType(source, R.id.tv_timeremaining, "field 'textViewRemainingTime'", TextView.class);
		target.textViewTimeUnit = Utils.findRequiredViewAsType(source, R.id.music_left_unit, "field 'textViewTimeUnit'", TextView.class);
		target.albumCover = Utils.findRequiredViewAsType(source, R.id.img_cover, "field 'albumCover'", ImageView.class);
		target.playButton = Utils.findRequiredView(source, R.id.btn_play_pause, "field 'playButton'");
		target.containerButtonPlayPause = Utils.findRequiredView(source, R.id.container_play_button, "field 'containerButtonPlayPause'");
		target.backgroundButton = Utils.findRequiredView(source, R.id.background_button, "field 'backgroundButton'");
		target.frameButton = Utils.findRequiredViewAsType(source, R.id.frame_button, "field 'frameButton'", ThemedCircledView.class);
		target.coverRotatingArc = Utils.findRequiredViewAsType(source, R.id.img_cover_rotating_arc, "field 'coverRotatingArc'", RotatingImageView.class);
		target.arcMusic = Utils.findRequiredViewAsType(source, R.id.arc_music, "field 'arcMusic'", PercentageArcView.class);
		// The description names both the field and the click method, so the error thrown for a
		// missing view mentions each.
		view = Utils.findRequiredView(source, R.id.container_arc, "field 'containerArc' and method 'onPlayPausePressed'");
		target.containerArc = view;
		clickViewContainerArc = view;

		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onPlayPausePressed();
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		MusicCarouselAdapter.MusicViewHolder target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.containerPreviousNext = null;
		target.viewPrevious = null;
		target.viewNext = null;
		target.containerSongLayout = null;
		target.containerSongInfo = null;
		target.textViewTitle = null;
		target.textViewArtist = null;
		target.textViewRemainingTime = null;
		target.textViewTimeUnit = null;
		target.albumCover = null;
		target.playButton = null;
		target.containerButtonPlayPause = null;
		target.backgroundButton = null;
		target.frameButton = null;
		target.coverRotatingArc = null;
		target.arcMusic = null;
		target.containerArc = null;

		// The optional views are checked for null, while the arc container was required and is
		// always set by the constructor.
		if (clickViewPrevious != null) {
			clickViewPrevious.setOnClickListener(null);
			clickViewPrevious = null;
		}
		if (clickViewNext != null) {
			clickViewNext.setOnClickListener(null);
			clickViewNext = null;
		}
		clickViewContainerArc.setOnClickListener(null);
		clickViewContainerArc = null;
	}
}
