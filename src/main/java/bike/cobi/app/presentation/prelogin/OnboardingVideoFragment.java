/*
 * Plays a bundled intro clip in a looping VideoView. The view is bound in onCreateView, and
 * onViewCreated sets the clip URI and a prepared listener that turns on looping. Each onResume
 * sets the URI again and starts playback, while onPause stops it, so the clip starts from the
 * beginning whenever the fragment returns to the foreground.
 */
package bike.cobi.app.presentation.prelogin;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RawRes;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import bike.cobi.app.R;

import butterknife.BindView;
import butterknife.ButterKnife;

public class OnboardingVideoFragment extends Fragment {

    @BindView(R.id.onboarding_video)
    VideoView videoViewIntro;

    private Uri getVideoUri(@RawRes int res) {
        return Uri.parse("android.resource://" + getActivity().getPackageName() + "" +
                "/" + res);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_onboarding_video, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onPause() {
        videoViewIntro.stopPlayback();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        videoViewIntro.setVideoURI(getVideoUri(R.raw.cobi_intro));
        videoViewIntro.start();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        videoViewIntro.setVideoURI(getVideoUri(R.raw.cobi_intro));
        videoViewIntro.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                // The listener stays on the view, so looping is switched on again each time a
                // newly set URI is prepared.
                mediaPlayer.setLooping(true);
            }
        });
    }
}
