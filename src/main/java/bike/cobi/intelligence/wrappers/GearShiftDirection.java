/*
 * Maps gear shift directions to ints and back: kGearDown is 0, kGearSame 1, kGearUp 2 and
 * kGearCount 3.
 */
package bike.cobi.intelligence.wrappers;

public enum GearShiftDirection {
  kGearDown,
  kGearSame,
  kGearUp,
  kGearCount;

  public final int swigValue() {
    return swigValue;
  }

  public static GearShiftDirection swigToEnum(int swigValue) {
    GearShiftDirection[] swigValues = GearShiftDirection.class.getEnumConstants();
    // Direct index lookup covers 0 to 3; anything else, such as -1, misses the scan as well and
    // throws IllegalArgumentException.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (GearShiftDirection swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + GearShiftDirection.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private GearShiftDirection() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private GearShiftDirection(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  /**
   * Reuses another constant's value and continues the counter after it; when two constants share a
   * value, swigToEnum returns whichever is declared first.
   */
  @SuppressWarnings("unused")
  private GearShiftDirection(GearShiftDirection swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
