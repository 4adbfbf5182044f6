/*
 * Holds one forecast entry: a timestamp with its GMT offset and duration, current, highest and
 * lowest temperatures, a cloud icon number, a day-time flag and precipitation entries. Every field
 * is a boxed type, so any value the JSON leaves out stays null rather than a default such as 0 or
 * false. Each getter and setter pair reads or replaces one field.
 */
package bike.cobi.lib.mycobi.entities.weather;

import com.google.gson.annotations.Expose;

import java.util.List;

public class WeatherDataPoint {
  @Expose private Integer cloudIcon;
  @Expose private Integer duration;
  @Expose private Integer gmtOffset;
  @Expose private Integer timestamp;
  @Expose private Integer highestTemperature;
  @Expose private Boolean isDayTime;
  @Expose private Integer lowestTemperature;
  /**
   * Each entry carries its own amount and type lists.
   */
  @Expose private List<PrecipitationPresentation> precipitationPresentation;
  @Expose private Integer temperature;

  public Integer getCloudIcon() {
    return cloudIcon;
  }

  public Integer getDuration() {
    return duration;
  }

  public Integer getGmtOffset() {
    return gmtOffset;
  }

  public Integer getHighestTemperature() {
    return highestTemperature;
  }

  /**
   * Returns the Boolean itself, so using it in a condition without a null check throws
   * NullPointerException when the JSON lacked the flag.
   */
  public Boolean getIsDayTime() {
    return isDayTime;
  }

  public Integer getLowestTemperature() {
    return lowestTemperature;
  }

  public List<PrecipitationPresentation> getPrecipitationPresentation() {
    return precipitationPresentation;
  }

  public Integer getTemperature() {
    return temperature;
  }

  public Integer getTimestamp() {
    return timestamp;
  }

  public void setCloudIcon(Integer cloudIcon) {
    this.cloudIcon = cloudIcon;
  }

  public void setDuration(Integer duration) {
    this.duration = duration;
  }

  public void setGmtOffset(Integer gmtOffset) {
    this.gmtOffset = gmtOffset;
  }

  public void setHighestTemperature(Integer highestTemperature) {
    this.highestTemperature = highestTemperature;
  }

  public void setIsDayTime(Boolean isDayTime) {
    this.isDayTime = isDayTime;
  }

  public void setLowestTemperature(Integer lowestTemperature) {
    this.lowestTemperature = lowestTemperature;
  }

  /**
   * Stores the given list reference, so later changes to that list show through
   * getPrecipitationPresentation.
   */
  public void setPrecipitationPresentation(
      List<PrecipitationPresentation> precipitationPresentation) {
    this.precipitationPresentation = precipitationPresentation;
  }

  public void setTemperature(Integer temperature) {
    this.temperature = temperature;
  }

  public void setTimestamp(Integer timestamp) {
    this.timestamp = timestamp;
  }
}
