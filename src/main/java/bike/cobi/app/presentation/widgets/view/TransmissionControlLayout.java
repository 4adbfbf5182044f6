/*
 * Dashboard widget for choosing a target pedaling cadence. The minus and plus buttons round the
 * service's desired cadence down to a multiple of 5, step by 5, and clamp the result to 30–99.
 * They write it back, reset the dashboard timeout and vibrate the phone. A service listener
 * redraws the value on the UI thread and hides whichever button would pass a limit. Display
 * refreshes happen at construction, on service updates and whenever the view becomes visible.
 */
package bike.cobi.app.presentation.widgets.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.percent.PercentRelativeLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import bike.cobi.app.R;
import bike.cobi.app.injection.InjectionManager;
import bike.cobi.app.presentation.dashboard.DashboardFragment;
import bike.cobi.app.presentation.utils.ViewUtil;
import bike.cobi.app.presentation.widgets.drawable.SvgAsset;
import bike.cobi.app.presentation.widgets.drawable.SvgId;
import bike.cobi.domain.plugins.ITelephonePlugin;
import bike.cobi.domain.services.peripherals.IAutomaticTransmissionService;
import bike.cobi.plugin.androidUtils.utils.UiThreadUtil;

import butterknife.BindView;
import butterknife.ButterKnife;

import javax.inject.Inject;

public class TransmissionControlLayout extends PercentRelativeLayout {

	private static final int CADENCE_MIN = 30;
	private static final int CADENCE_MAX = 99;
	private static final int CADENCE_CHANGE_AMOUNT = 5;
	private static final int VIBRATION_DURATION_MILLIS = 100;

	/**
	 * -1 never equals a service cadence here, so the first settings update always redraws.
	 */
	private int currentlyDisplayedCadence = -1;

	@BindView(R.id.img_cadence_minus)
	ImageView minusButton;
	@BindView(R.id.img_cadence_plus)
	ImageView plusButton;
	@BindView(R.id.cadence_unit)
	UnitLayout unitLayout;

	private DashboardFragment dashboardFragment;

	@Inject
	ITelephonePlugin phonePlugin;
	@Inject
	IAutomaticTransmissionService transmissionService;

	public TransmissionControlLayout(Context context) {
		this(context, null);
	}

	public TransmissionControlLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public TransmissionControlLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		init();
	}

	private void init() {
		View contentView = inflate(getContext(), R.layout.layout_transmission_dashboard, this);
		InjectionManager.injectModules(this);
		ButterKnife.bind(this, contentView);

		minusButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				//round cadence down to a multiple of 5, then step down
				int nextValue = transmissionService.getDesiredCadence();
				// Integer division rounds down. For example, 47 becomes 45 and then 40.
				nextValue = (nextValue / CADENCE_CHANGE_AMOUNT) * CADENCE_CHANGE_AMOUNT;
				nextValue -= CADENCE_CHANGE_AMOUNT;
				setDesiredCadence(nextValue);
			}
		});
		plusButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				//round cadence down to a multiple of 5, then step up
				int nextValue = transmissionService.getDesiredCadence();
				nextValue = (nextValue / CADENCE_CHANGE_AMOUNT) * CADENCE_CHANGE_AMOUNT;
				// For example, 47 becomes 45 and then 50. A value already on a step, such as 45,
				// goes straight to 50.
				nextValue += CADENCE_CHANGE_AMOUNT;
				setDesiredCadence(nextValue);
			}
		});

		// Registering and then calling onSettingsUpdated shows the current cadence without waiting
		// for the first service event.
		transmissionService.addListener(transmissionListener);
		transmissionListener.onSettingsUpdated();
	}

	private void setDesiredCadence(int cadence) {
		// Clamps to 30–99. For example, 97 plus gives 100, which becomes 99. 32 minus gives 25,
		// which becomes 30.
		int adjustedCadence = Math.min(CADENCE_MAX, Math.max(CADENCE_MIN, cadence));
		transmissionService.setDesiredCadence(adjustedCadence);
		// setDashboardFragment must have been called before any button click, or this dereferences
		// null.
		dashboardFragment.resetTransmissionControlTimeout();

		phonePlugin.vibrate(VIBRATION_DURATION_MILLIS);
	}

	private IAutomaticTransmissionService.IAutomaticTransmissionListener transmissionListener = new IAutomaticTransmissionService.IAutomaticTransmissionListener() {
		@Override
		public void onCalibrationNeeded() {

		}

		@Override
		public void onCalibrationStarted() {

		}

		@Override
		public void onCalibrationFinished() {

		}

		@Override
		public void onCalibrationFailed() {

		}

		@Override
		public void onAvailabilityChanged(boolean isAvailable) {

		}

		@Override
		public void onInitializationCompleted() {

		}

		@Override
		public void onSettingsUpdated() {
			final int desiredCadence = transmissionService.getDesiredCadence();
			// Posts to the UI thread only when the desired cadence differs from the one last
			// shown.
			if (Float.compare(currentlyDisplayedCadence, desiredCadence) != 0) {
				UiThreadUtil.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// currentlyDisplayedCadence is updated inside the posted runnable, so it
						// reflects what was actually drawn.
						currentlyDisplayedCadence = desiredCadence;
						unitLayout.setValue(desiredCadence);

						// At or below 30 only plus is shown, and at or above 99 only minus is
						// shown. Between the limits both are shown.
						if (desiredCadence <= CADENCE_MIN) {
							//hide minus button
							ViewUtil.setVisibility(minusButton, false);
							ViewUtil.setVisibility(plusButton, true);
						} else if (desiredCadence >= CADENCE_MAX) {
							//hide plus button
							ViewUtil.setVisibility(plusButton, false);
							ViewUtil.setVisibility(minusButton, true);
						} else {
							ViewUtil.setVisibility(plusButton, true);
							ViewUtil.setVisibility(minusButton, true);
						}
					}
				});
			}
		}
	};

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Registered again after a detach; the set holds it once.
		transmissionService.addListener(transmissionListener);

		// The button icons are loaded each time the view is attached.
		SvgAsset.getSvgAsset(SvgId.CADENCE_CONTROL_MINUS).getBitmap(true, SvgAsset.ScaleMode.IP, minusButton);
		SvgAsset.getSvgAsset(SvgId.CADENCE_CONTROL_PLUS).getBitmap(true, SvgAsset.ScaleMode.IP, plusButton);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Removing the listener on detach stops service callbacks into a view that is off screen.
		transmissionService.removeListener(transmissionListener);
	}

	@Override
	protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
		super.onVisibilityChanged(changedView, visibility);

		if (visibility == View.VISIBLE) {
			// Rereads the cadence on becoming visible, because an equal value is skipped by the
			// check in onSettingsUpdated.
			transmissionListener.onSettingsUpdated();
		}
	}

	/**
	 * The fragment receives the timeout reset on each cadence step.
	 */
	public void setDashboardFragment(DashboardFragment dashboardFragment) {
		this.dashboardFragment = dashboardFragment;
	}
}
