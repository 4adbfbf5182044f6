/*
 * Final setup-guide screen: it shows the selected bike's icon and background image, and when the
 * complete button is tapped it tells the host listener that setup is done.
 */
package bike.cobi.app.presentation.setupguide;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import bike.cobi.app.R;
import bike.cobi.app.infrastructure.utils.EnumResUtil;
import bike.cobi.app.presentation.widgets.view.RoundedCobiButton;
import bike.cobi.domain.entities.hub.BikeType;

import butterknife.BindView;
import butterknife.OnClick;

public class SetupGuideCompletedFragment extends AbstractSetupGuideFragment {

    @BindView(R.id.setup_completed_button) RoundedCobiButton buttonComplete;
    @BindView(R.id.layout_bike_background) ImageView imageViewBikeBackground;

    public static SetupGuideCompletedFragment newInstance() {
        return new SetupGuideCompletedFragment();
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_setup_guide_completed;
    }

    @Override
    protected int getToolbarTitleResId() {
        return R.string.title_activity_setupguide_completed;
    }

    @OnClick(R.id.setup_completed_button)
    void onCompleteClicked() {
        // What happens after completion is left entirely to the host activity.
        setupGuideScreenListener.onSetupCompleted();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The base onViewCreated runs first so that the bike icon and entry animation are in
        // place; the background uses the same bike index into BikeType and throws on an index
        // outside the enum.
        imageViewBikeBackground.setImageResource(EnumResUtil.getSetupBikeBackgroundDrawable(BikeType.values()[setupGuideScreenListener.getCurrentBike()]));
    }
}
