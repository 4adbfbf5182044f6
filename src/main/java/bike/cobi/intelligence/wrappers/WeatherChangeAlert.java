/*
 * Describes a change in weather as deteriorate, same or improve, valued 0, 1 and 2 in that order,
 * with kWeatherCount at 3, and maps native ints back to these constants.
 */
package bike.cobi.intelligence.wrappers;

public enum WeatherChangeAlert {
  kWeatherDeteriorate,
  kWeatherSame,
  kWeatherImprove,
  kWeatherCount;

  public final int swigValue() {
    return swigValue;
  }

  /**
   * Every constant's value is its index, so 0 gives kWeatherDeteriorate without the scan. A
   * negative value skips the index test, finds nothing in the scan and throws.
   */
  public static WeatherChangeAlert swigToEnum(int swigValue) {
    WeatherChangeAlert[] swigValues = WeatherChangeAlert.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (WeatherChangeAlert swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + WeatherChangeAlert.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private WeatherChangeAlert() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private WeatherChangeAlert(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private WeatherChangeAlert(WeatherChangeAlert swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  /**
   * Fixed at construction from SwigNext.next and never changed.
   */
  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
