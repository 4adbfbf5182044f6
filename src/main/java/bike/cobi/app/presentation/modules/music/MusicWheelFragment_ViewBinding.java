/*
 * Extends the MusicFragment view binding so a MusicWheelFragment also gets its remaining-time and
 * unit TextViews looked up from the source view; unbind nulls those two fields and then lets the
 * parent clear its own bindings.
 */
package bike.cobi.app.presentation.modules.music;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import bike.cobi.app.R;

import butterknife.internal.Utils;

public class MusicWheelFragment_ViewBinding extends MusicFragment_ViewBinding {
	private MusicWheelFragment target;

	@UiThread
	public MusicWheelFragment_ViewBinding(MusicWheelFragment target, View source) {
		super(target, source);

		this.target = target;

		target.timeRemaining = Utils.findRequiredViewAsType(source, R.id.tv_timeremaining, "field 'timeRemaining'", TextView.class);
		target.musicUnit = Utils.findRequiredViewAsType(source, R.id.tv_music_unit, "field 'musicUnit'", TextView.class);
	}

	@Override
	public void unbind() {
		MusicWheelFragment target = this.target;
		// A second unbind fails here, because the first call already cleared the target reference.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.timeRemaining = null;
		target.musicUnit = null;

		super.unbind();
	}
}
