/*
 * Package-private string constants naming the Komoot sport types for bicycle riding.
 */
package bike.cobi.plugin.track.provider.komoot;

final class KomootSportTypes {

    /**
     * Private so the class is never instantiated.
     */
    private KomootSportTypes() {

    }

    final static String SPORT_TYPE_CITY_BIKE = "citybike";
    final static String SPORT_TYPE_RACE_BIKE = "racebike";
    final static String SPORT_TYPE_TOURING_BIKE = "touringbicycle";
    final static String SPORT_TYPE_MTB = "mtb";
    final static String SPORT_TYPE_MTB_EASY = "mtb_easy";
    final static String SPORT_TYPE_MTB_ADVANCED = "mtb_advanced";
}
