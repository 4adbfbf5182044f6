/*
 * Keeps precipitation as a list of integer amounts and a list of type strings, each read and
 * replaced whole through its accessors.
 */
package bike.cobi.lib.mycobi.entities.weather;

import com.google.gson.annotations.Expose;

import java.util.List;

/*
 * Precipitation amounts and types of a weather data point.
 */
public class PrecipitationPresentation {
  /**
   * The class does not check that amount and type have the same length.
   */
  @Expose private List<Integer> amount;
  @Expose private List<String> type;

  public List<Integer> getAmount() {
    return amount;
  }

  public List<String> getType() {
    return type;
  }

  public void setAmount(List<Integer> amount) {
    this.amount = amount;
  }

  public void setType(List<String> type) {
    this.type = type;
  }
}
