/*
 * Describes an activated hub by its sku, type, mac and bikeId, all public strings that Gson fills.
 */
package bike.cobi.lib.mycobi.entities.hub;

import com.google.gson.annotations.Expose;

public class ActivatedHub   {
    @Expose public String sku;
    @Expose public String type;
    @Expose public String mac;
    @Expose public String bikeId;
}
