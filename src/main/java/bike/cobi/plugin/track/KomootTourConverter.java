/*
 * Builds one recorded, private Komoot Tour from a stream of timestamped protocol messages for a
 * single ride. The constructor prepares an empty tour with a coordinate list, and each
 * insertMessageToKomootTour call updates it in place. A STARTED status sets the start date and
 * name once, a riding duration overwrites the time in motion, and each accurate enough location is
 * appended as a point. The point's time offset is measured from the first stored location. getTour
 * returns the same mutable instance the converter keeps filling, so it should be read once all
 * messages have been inserted.
 */
package bike.cobi.plugin.track;

import bike.cobi.domain.spec.protocol.Mobile;
import bike.cobi.domain.spec.protocol.TourService;
import bike.cobi.domain.spec.protocol.definitions.Message;
import bike.cobi.domain.spec.protocol.definitions.Property;
import bike.cobi.domain.spec.protocol.types.enums.TourStatus;
import bike.cobi.domain.spec.protocol.types.structs.Location;
import bike.cobi.lib.logger.Log;
import bike.cobi.plugin.track.provider.komoot.entities.Coordinates_;
import bike.cobi.plugin.track.provider.komoot.entities.Embedded_;
import bike.cobi.plugin.track.provider.komoot.entities.Item;
import bike.cobi.plugin.track.provider.komoot.entities.Tour;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

public class KomootTourConverter {

    private static final String TAG = "KomootTourConverter";

    private static final String DAY_OF_WEEK_DATE_PATTERN = "EEEE";
    private static final Tour.Type TOUR_TYPE_RECORDED = Tour.Type.TOUR_RECORDED;
    private static final Tour.Status RECORDED_TOUR_STATUS = Tour.Status.PRIVATE;

    /**
     * Filled through an anonymous ArrayList subclass initializer; contains() compares by equals,
     * so only these three properties pass the filter.
     */
    private static final List<Property> supportedMessages = new ArrayList<Property>() {{
        add(TourService.status);
        add(TourService.ridingDuration);
        add(Mobile.location);
    }};

    private Tour tour;
    /**
     * Timestamp of the first accepted location; each later point stores its offset from this
     * value.
     */
    private long timeStampOfFirstCoordinate;

    /**
     * The sport string is stored as given; no validation is done here.
     */
    public KomootTourConverter(String sport) {
        tour = initEmptyKomootTour();
        tour.setType(TOUR_TYPE_RECORDED);
        tour.setSport(sport);
        tour.setStatus(RECORDED_TOUR_STATUS);
    }

    /**
     * Creates the embedded coordinates holder and an empty list up front, so the location branch
     * can call isEmpty and add without null checks.
     */
    private Tour initEmptyKomootTour() {
        Tour t = new Tour();
        Embedded_ embedded = new Embedded_();

        Coordinates_ koordinates = new Coordinates_();

        List<Item> komootLocations = new LinkedList<>();
        koordinates.setItems(komootLocations);
        embedded.setCoordinates(koordinates);

        t.setEmbedded(embedded);

        return t;
    }

    public Tour getTour() {
        return tour;
    }

    /**
     * Always returns true; unsupported messages are logged and ignored.
     */
    public boolean insertMessageToKomootTour(Message msg, long relativeTimeStamp) {

        // Messages for any other property are logged and skipped, but still report success to the
        // caller.
        if (!supportedMessages.contains(msg.property())) {
            Log.v(TAG, "insertMessageToKomootTour > ignored message: " + msg.property().channel() + " " + msg);
            return true;
        }

        if (msg.property() == TourService.status) {

            // Only STARTED is handled; every other status leaves the tour unchanged.
            switch ((TourStatus) msg.payload()) {
                case STARTED:

                    // Only the first STARTED sets the date and name, so a later restart keeps the
                    // original start time and title.
                    if (tour.getDate() == null) {
                        Date startTime = new Date(relativeTimeStamp);
                        tour.setDate(startTime);

                        // set tour name:
                        String name = String.format(Config.TRACK_UPLOAD_NAME_TEMPLATE,
                                new SimpleDateFormat(DAY_OF_WEEK_DATE_PATTERN, Locale.getDefault()).format(startTime),
                                DateFormat.getDateInstance(DateFormat.SHORT, Locale.getDefault()).format(startTime),
                                DateFormat.getTimeInstance(DateFormat.SHORT, Locale.getDefault()).format(startTime));

                        // The name parts use the device's default locale, so the same start time
                        // produces different text on devices with different languages.
                        tour.setName(name);
                    }

                    break;
            }

        } else if (msg.property() == TourService.ridingDuration) {

            // The Double payload is truncated toward zero, so 125.9 becomes 125; each message
            // replaces the earlier value instead of adding to it.
            tour.setTimeInMotion(((Double) msg.payload()).intValue());

            Log.v(TAG, "Komoot Time in Motion: " + tour.getTimeInMotion());

        } else if (msg.property() == Mobile.location) {

            Location cobiLocation = (Location) msg.payload();

            // Rejected locations are never stored, so the first accepted location, not the first
            // one received, becomes the time anchor.
            if (cobiLocation.horizontalAccuracy > Config.KOMOOT_LOCATION_HACCURACY_MIN) {
                Log.d(TAG, "dismissing location with insufficient horizontal accuracy (" + cobiLocation.horizontalAccuracy + ")");
                return true;
            }

            Item komootLocation = new Item();
            komootLocation.setLat(cobiLocation.coordinate.latitude);
            komootLocation.setLng(cobiLocation.coordinate.longitude);
            komootLocation.setAlt(cobiLocation.altitude);

            // Example: the first stored point arrives at 5000 and gets t = 0; a point at 6500 then
            // gets t = 1500. The difference is cast to int, so gaps beyond the int range wrap
            // around.
            if (this.tour.getEmbedded().getCoordinates().getItems().isEmpty()) {
                komootLocation.setT(0);
                timeStampOfFirstCoordinate = relativeTimeStamp;
            } else {
                komootLocation.setT((int) (relativeTimeStamp - timeStampOfFirstCoordinate));
            }

            // Appends to the list shared with the tour returned by getTour.
            this.tour.getEmbedded().getCoordinates().getItems().add(komootLocation);
        }

        return true;
    }
}
