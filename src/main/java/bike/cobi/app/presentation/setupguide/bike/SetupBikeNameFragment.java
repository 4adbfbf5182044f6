/*
 * Collects the bike name for the setup guide. On view creation the field is filled from
 * setupGuideScreenListener and validated, then wired so every edit revalidates and the keyboard's
 * done action behaves like the next button. Advancing needs a non-empty name: the keyboard is
 * hidden and the name goes to onBikeNameCompleted either at once or, when the listener wants
 * animated transitions, after a KEYBOARD_DELAY wait and an exit animation whose end triggers the
 * hand-over. onResume focuses the field, opens the keyboard and scrolls to the bottom after the
 * same delay.
 */
package bike.cobi.app.presentation.setupguide.bike;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import bike.cobi.app.R;
import bike.cobi.app.presentation.setupguide.AbstractSetupGuideFragment;
import bike.cobi.app.presentation.utils.AnimationUtil;
import bike.cobi.app.presentation.utils.KeyboardUtil;
import bike.cobi.app.presentation.widgets.fragment.BaseFragment;
import bike.cobi.app.presentation.widgets.view.RoundedCobiButton;
import bike.cobi.domain.utils.TextUtils;

import butterknife.BindView;
import butterknife.OnClick;

public class SetupBikeNameFragment extends AbstractSetupGuideFragment implements TextView.OnEditorActionListener, TextWatcher
{

	// CONSTANTS ===========================================================

	private static final int KEYBOARD_DELAY = 300;


	// MEMBERS =============================================================

	@BindView(R.id.setup_bike_name_scrollview)          ScrollView          scrollViewRoot;

	@BindView(R.id.setup_bike_name_container_bike)      View                containerBike;
	@BindView(R.id.setup_bike_name_input)               EditText            editTextBikeName;
	@BindView(R.id.setup_bike_name_next)                RoundedCobiButton   buttonNext;
	@BindView(R.id.setup_bike_name_title)               View                textViewTitle;


	// METHODS =============================================================

	public static SetupBikeNameFragment newInstance()
	{
		return new SetupBikeNameFragment();
	}

	/**
	 * Returns false and puts an error on the field when TextUtils.isEmpty reports the text empty,
	 * otherwise true. It is called on view creation, after each edit and on next.
	 */
	private boolean validateBikeName()
	{
		if(TextUtils.isEmpty(editTextBikeName.getText()))
		{
			editTextBikeName.setError(getString(R.string.setup_guide_bike_name_empty_error));
			return false;
		}
		return true;
	}


	// OVERRIDDEN METHODS ==================================================

	@Override
	public void afterTextChanged(Editable s) {
			// Revalidates on every edit, so clearing the field shows the error at once.
			validateBikeName();
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	protected int getLayoutID()
	{
		return R.layout.fragment_setup_bike_name;
	}

	@Override
	protected int getToolbarTitleResId()
	{
		return R.string.title_activity_setupguide_bike;
	}

	@Override
	protected void animateEntry()
	{
		AnimationUtil.toggleFadeInVertical(buttonNext, true);
		AnimationUtil.toggleFadeInVertical(textViewTitle, true);
		AnimationUtil.toggleFadeInVertical(editTextBikeName, true);
	}

	@Override
	protected boolean animateExit()
	{
		// The back path runs the same fade and slide but passes false, so no end action is
		// attached and onBikeNameCompleted is never called from here.
		animateExit(false);
		return true;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
	{
		// Only the IME done action is consumed. Any other action returns false and keeps its
		// default handling.
		if (actionId == EditorInfo.IME_ACTION_DONE)
		{
			onNextClicked();
			return true;
		}
		return false;
	}

	@Override
	public void onResume()
	{
		super.onResume();

		editTextBikeName.requestFocus();
		KeyboardUtil.setKeyboardVisibility(editTextBikeName, true);
		// The scroll is posted with KEYBOARD_DELAY so it runs after the keyboard has had time to
		// appear, not before.
		scrollViewRoot.postDelayed(() -> scrollViewRoot.fullScroll(View.FOCUS_DOWN), KEYBOARD_DELAY);
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public boolean onUpPressed()
	{
		// Hides the keyboard through the activity before the base class handles up navigation.
		KeyboardUtil.setKeyboardVisibility(baseActivity, false);

		return super.onUpPressed();
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);

		// Prefills the field with the name held by the listener, so returning to this step shows
		// the earlier entry.
		String bikeName = setupGuideScreenListener.getBikeName();
		editTextBikeName.setText(bikeName);
		editTextBikeName.setOnEditorActionListener(this);
		editTextBikeName.addTextChangedListener(this);
		// setText ran before the watcher was added, so no afterTextChanged fired for the prefill.
		// This explicit call shows the error for an empty prefill right away.
		validateBikeName();
	}


	// EVENTS ==============================================================

	@OnClick(R.id.setup_bike_name_next)
	void onNextClicked()
	{
		// An empty name stops here; validateBikeName has already set the error.
		if(!validateBikeName())
			return;

		KeyboardUtil.setKeyboardVisibility(editTextBikeName, false);

		// Animated path: the exit waits KEYBOARD_DELAY while the keyboard closes. The name is then
		// delivered by the end action inside animateExit(true), not here.
		if(setupGuideScreenListener.shouldAnimateViewsOnScreenChange())
		{
			runOnUIThread(new BaseFragment.SafeRunnable() {
				@Override
				public void safeRun()
				{
					animateExit(true);
				}
			}, KEYBOARD_DELAY);
		}
		else
		{
			// Non-animated path: passes the field's text as it stands at click time.
			setupGuideScreenListener.onBikeNameCompleted(editTextBikeName.getText().toString());
		}
	}


	// UTIL METHODS ========================================================

	private void animateExit(boolean delayEnabled)
	{
		// Fades the controls out and slides the bike container toward the bottom by
		// getBikeTranslationAmount.
		AnimationUtil.toggleFadeInVertical(buttonNext,                  false);
		AnimationUtil.toggleFadeInVertical(textViewTitle,               false);
		AnimationUtil.toggleFadeInVertical(editTextBikeName,            false);

		ViewPropertyAnimator animator = containerBike.animate().translationY(getBikeTranslationAmount(containerBike, AnimationUtil.SlideDirection.BOTTOM));
		// Only the next-button path passes true. Then the listener gets the name only after the
		// slide ends, reading the field's text at that moment.
		if (delayEnabled)
			animator.withEndAction(() -> setupGuideScreenListener.onBikeNameCompleted(editTextBikeName.getText().toString()));
		animator.start();
	}
}
