package bike.cobi.app.presentation.modules.navigation.view;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import bike.cobi.app.presentation.modules.navigation.MapViewHandler;
import bike.cobi.domain.entities.geo.Coordinate;
import bike.cobi.lib.logger.Log;
import bike.cobi.plugin.skobbler.util.CoordinateConverter;

import com.skobbler.ngx.SKCoordinate;

/**
 * Class representing an entity, which position should be shown on the map.
 * Creates an ImageView for the entity.
 * The entity position's is an instance of {@link Coordinate} provided by implementing the
 * {@link Locator#getLocation()} method.
 * If the position of the entity is visible the view is hidden, otherwise it is shown.
 * Pressing on the view centers the map on the location of the entity.
 */
public abstract class Locator implements View.OnClickListener {
    private static final String TAG = "Locator";
    private final ImageView view;
    private MapViewHandler mMapViewHandler;
    /**
     * Duration of the centering animation, in milliseconds.
     */
    private static final int MAP_ANIMATION_MS = 200;

    public Locator(MapViewHandler mapViewHandler, Bitmap bitmap) {
        mMapViewHandler = mapViewHandler;
        // The image view uses the map handler's context. The caller adds getView() to a layout.
        view = new ImageView(mapViewHandler.getContext());
        view.setImageBitmap(bitmap);
        view.setOnClickListener(this);
    }

    public ImageView getView() {
        return view;
    }

    /**
     * May return null. update() then leaves the view as it was.
     */
    public abstract Coordinate getLocation();

    /**
     * Centers the map smoothly on the entity's location and updates compass and locators.
     */
    @Override
    public void onClick(View v) {
        // Animates the map to the entity over MAP_ANIMATION_MS. Refreshing the locators afterwards
        // lets this view hide once the entity is in sight.
        final Coordinate location = getLocation();
        if (location == null) {
            return;
        }
        final SKCoordinate position = CoordinateConverter.toSKCoordinate(location);
        mMapViewHandler.centerMapOnPositionSmooth(position, MAP_ANIMATION_MS);
        mMapViewHandler.updateCompassAndLocators();
    }


    /**
     * Shows the view if the entity's location is out of sight, hides it otherwise.
     */
    public void update() {
        Coordinate locatorPosition = getLocation();
        Log.d(TAG, "update with location: " + locatorPosition);
        // With no known location, visibility is left unchanged.
        if (locatorPosition != null) {
            // visible if not contained in the region of the map
            view.setVisibility(mMapViewHandler.isOutOfSight(locatorPosition) ? View.VISIBLE : View.GONE);
            Log.d(TAG, "update set visibility: " + (view.getVisibility() == View.VISIBLE ? "visible" : "gone"));
        }
    }
}
