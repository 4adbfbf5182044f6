/*
 * Connects RideBreakMenuFragment's three image views and their tap handlers to the inflated
 * layout, and undoes this on unbind. The constructor finds each view by id, assigns it to the
 * fragment and attaches a debouncing click listener that calls the matching handler. unbind clears
 * the fields and listeners, and it may run only once.
 */
package bike.cobi.app.presentation.dashboard;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import bike.cobi.app.R;
import bike.cobi.app.presentation.widgets.fragment.BaseFragment_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RideBreakMenuFragment_ViewBinding extends BaseFragment_ViewBinding {
    /**
     * Becomes null in unbind, which is how a second unbind call is detected.
     */
    private RideBreakMenuFragment target;

    /**
     * The clicked views are kept only so unbind can remove their listeners.
     */
    private View batteryClickView;
    private View voiceClickView;
    private View lightClickView;

    @UiThread
    public RideBreakMenuFragment_ViewBinding(final RideBreakMenuFragment target, View source) {
        super(target, source);
        this.target = target;

        View view;
        // A view missing from the layout makes findRequiredView throw, with the description naming
        // the field and method that needed it.
        view = Utils.findRequiredView(source, R.id.ride_break_battery, "field 'battery' and method 'onEcoModeClick'");
        target.battery = Utils.castView(view, R.id.ride_break_battery, "field 'battery'", ImageView.class);
        batteryClickView = view;
        // The debouncing listener drops repeated taps that come in quick succession across bound
        // views.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onEcoModeClick();
            }
        });

        view = Utils.findRequiredView(source, R.id.ride_break_voice, "field 'voice' and method 'onVoiceClick'");
        target.voice = Utils.castView(view, R.id.ride_break_voice, "field 'voice'", ImageView.class);
        voiceClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onVoiceClick();
            }
        });

        view = Utils.findRequiredView(source, R.id.ride_break_front_light, "field 'light' and method 'onLightClick'");
        target.light = Utils.castView(view, R.id.ride_break_front_light, "field 'light'", ImageView.class);
        lightClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onLightClick();
            }
        });
    }

    @Override
    public void unbind() {
        RideBreakMenuFragment target = this.target;
        // A second unbind fails fast instead of clearing fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.battery = null;
        target.voice = null;
        target.light = null;

        // Removing the listeners drops the only reference from each view back to the fragment.
        batteryClickView.setOnClickListener(null);
        batteryClickView = null;
        voiceClickView.setOnClickListener(null);
        voiceClickView = null;
        lightClickView.setOnClickListener(null);
        lightClickView = null;

        super.unbind();
    }
}
