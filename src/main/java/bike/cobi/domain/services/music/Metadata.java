package bike.cobi.domain.services.music;

/**
 * Plain mutable holder. Each field stays null until it is set, so readers must check for null.
 */
public class Metadata {

    /**
     * Artist.
     */
    public String artist = null;

    /**
     * Track/song name.
     */
    public String track = null;

    /**
     *  Album name.
     */
    public String album = null;
}
