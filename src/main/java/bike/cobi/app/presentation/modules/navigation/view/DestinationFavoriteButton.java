package bike.cobi.app.presentation.modules.navigation.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.CompoundButton;
import android.widget.ToggleButton;

import bike.cobi.app.injection.InjectionManager;
import bike.cobi.domain.entities.geo.Coordinate;
import bike.cobi.domain.services.navigation.INavigationService;

import javax.inject.Inject;

/**
 * ToggleButton to set whether the current destination
 * should be saved with 'favorite' status or not.
 * The destination has to be set via 'setDestination'
 * method for this View to work
 */
public class DestinationFavoriteButton extends ToggleButton implements CompoundButton.OnCheckedChangeListener {
    private Coordinate destination;
    @Inject INavigationService navigationService;

    public DestinationFavoriteButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The listener is registered before injection, but it does nothing until setDestination()
        // provides a destination.
        setOnCheckedChangeListener(this);
        InjectionManager.injectModules(this);

        setText("");
        setTextOn("");
        setTextOff("");
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // With no destination, toggling only changes the checked look and never reaches the
        // navigation service.
        if(destination != null) {
            if(isChecked) {
                navigationService.markDestinationAsFavorite(destination);
            } else {
                navigationService.unmarkDestinationAsFavorite(destination);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The size always equals the background's intrinsic size, whatever the layout asks for, so
        // a background drawable must be set.
        Drawable d = getBackground();
        setMeasuredDimension(d.getIntrinsicWidth(), d.getIntrinsicHeight());
    }

    /**
     * Sets the destination to mark as favorite or not.
     * Has to be called for this button to work
     * @param destination the destination for this button
     */
    public void setDestination(Coordinate destination) {
        this.destination = null; // null first to avoid marking/unmarking
        // setChecked may call onCheckedChanged right away. With destination still null, loading
        // the favourite state does not write it back.
        setChecked(navigationService.isFavorite(destination));
        this.destination = destination;
    }
}
