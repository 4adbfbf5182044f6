/*
 * Describes an available firmware by checksum, release date and uri, which are exposed only
 * through getters.
 */
package bike.cobi.lib.mycobi.entities.hub;

import com.google.gson.annotations.Expose;

public class AvailableFirmware {
  @Expose private String checksum;
  @Expose private String released;
  @Expose private String uri;

  public String getChecksum() {
    return checksum;
  }

  /**
   * Returns the released field as a raw string; it is not parsed into a date.
   */
  public String getReleaseDate() {
    return released;
  }

  public String getUri() {
    return uri;
  }
}
