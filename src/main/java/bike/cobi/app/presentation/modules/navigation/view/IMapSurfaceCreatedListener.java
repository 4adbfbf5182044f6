/*
 * Callback interface with a single no-argument notice that a map surface was created.
 */
package bike.cobi.app.presentation.modules.navigation.view;

public interface IMapSurfaceCreatedListener {
    void onMapSurfaceCreated();
}
