/*
 * Carries an error reply as a numeric code plus an error name and description, which Gson fills
 * and the getters only read.
 */
package bike.cobi.lib.mycobi.entities;

import com.google.gson.annotations.Expose;

public class RequestError {
  /**
   * This stays 0 when the JSON has no code, since the field is a primitive int.
   */
  @Expose private int code;
  @Expose private String error;
  @Expose private String errorDescription;

  public int getCode() {
    return code;
  }

  public String getError() {
    return error;
  }

  public String getErrorDescription() {
     return errorDescription;
  }
}
