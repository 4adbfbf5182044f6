/*
 * Compact music view with a title, remaining time and a time unit, built on the shared
 * MusicFragment behaviour. When the service is unavailable at view creation it shows a not-playing
 * text and "--". Progress updates go to the base class and then set the time and unit fields.
 */
package bike.cobi.app.presentation.modules.music;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import bike.cobi.app.R;
import bike.cobi.domain.services.music.Metadata;

import butterknife.BindView;

public class MusicWheelFragment extends MusicFragment {

    /**
     * Null until the view is bound; both fields are written in onViewCreated and setProgress.
     */
    @BindView(R.id.tv_timeremaining) TextView timeRemaining;
    @BindView(R.id.tv_music_unit) TextView musicUnit;

    @Override
    protected int getLayoutID() {
        return R.layout.wheel_music;
    }

    @Override
    public void onMetadataChanged(@NonNull Metadata metadata) {
        super.onMetadataChanged(metadata);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Checked only when the view is created; later changes arrive through setProgress.
        if (!musicService.isAvailable()){
            title.setText(R.string.music_wheel_not_playing);
            timeRemaining.setText("--");
        }

        // Set even while music is available, so the unit field is filled before the first progress
        // update.
        musicUnit.setText(unitConverter.getMinuteDesc(true));
    }

    @Override
    protected void setProgress(boolean isPlaying, int progress, String time, String unit) {
        super.setProgress(isPlaying, progress, time, unit);
        // "--" is shown only when not playing and progress is negative. In every other case the
        // given time and unit are shown as passed.
        if (!isPlaying && progress < 0) {
            timeRemaining.setText("--");
            musicUnit.setText(unitConverter.getMinuteDesc(true));
        } else {
            timeRemaining.setText(time);
            musicUnit.setText(unit);
        }
    }
}
