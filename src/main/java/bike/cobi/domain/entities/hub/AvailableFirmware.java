/*
 * Serializable record of one firmware download: a checksum, a URI and a release date string, all
 * set once in the constructor. It has no setters. The version is not stored but worked out from
 * the URI on each call to getFirmwareVersion.
 */
package bike.cobi.domain.entities.hub;

import java.io.Serializable;

public class AvailableFirmware implements Serializable
{
    private String checksum;
    private String uri;
    private String releaseDate;

    public AvailableFirmware(String checksum, String uri, String releaseDate)
    {
        this.checksum = checksum;
        this.uri = uri;
        this.releaseDate = releaseDate;
    }

    public String getChecksum()
    {
        return checksum;
    }

    /**
     * Takes the last '/'-separated segment of the URI and removes every ".zip" in it. For
     * "fw/hub/2.4.1.zip" the split gives [fw, hub, 2.4.1.zip], so the result is "2.4.1". A
     * trailing slash is dropped by split, so "a/b/" yields "b". A null URI makes split throw.
     */
    public String getFirmwareVersion()
    {
        String[] elements = getUri().split("/");

        return elements[elements.length-1].replace(".zip", "");
    }

    public String getReleaseDate()
    {
        return releaseDate;
    }

    public String getUri()
    {
        return uri;
    }
}
