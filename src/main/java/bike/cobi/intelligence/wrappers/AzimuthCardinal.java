/*
 * Maps eight compass directions, numbered clockwise from 0 (north) to 7 (north-west), plus
 * kAzimuthCount at 8, to int values and back.
 */
package bike.cobi.intelligence.wrappers;

public enum AzimuthCardinal {
  kAzimuthNorth,
  kAzimuthNorthEast,
  kAzimuthEast,
  kAzimuthSouthEast,
  kAzimuthSouth,
  kAzimuthSouthWest,
  kAzimuthWest,
  kAzimuthNorthWest,
  kAzimuthCount;

  public final int swigValue() {
    return swigValue;
  }

  public static AzimuthCardinal swigToEnum(int swigValue) {
    AzimuthCardinal[] swigValues = AzimuthCardinal.class.getEnumConstants();
    // Example: swigToEnum(4) indexes straight to kAzimuthSouth, while 9 or -1 fail both the index
    // check and the scan, so they throw IllegalArgumentException.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (AzimuthCardinal swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + AzimuthCardinal.class + " with value " + swigValue);
  }

  /**
   * Numbers each constant from the shared counter and then advances it, so declaration order fixes
   * every value.
   */
  @SuppressWarnings("unused")
  private AzimuthCardinal() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private AzimuthCardinal(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private AzimuthCardinal(AzimuthCardinal swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
