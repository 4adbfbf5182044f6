package bike.cobi.domain.plugins;

/**
 *
 * This is the interface required for services used for secondary geocoding.
 *
 */
public interface ISecondaryGeocodePlugin extends IGeocodePlugin {

}
