/*
 * Maps device orientations to ints and back: landscape is 0, portrait 1 and flat 2, with
 * kOrientationCount at 3.
 */
package bike.cobi.intelligence.wrappers;

public enum OrientationDirection {
  kOrientationLandscape,
  kOrientationPortrait,
  kOrientationFlat,
  kOrientationCount;

  public final int swigValue() {
    return swigValue;
  }

  public static OrientationDirection swigToEnum(int swigValue) {
    OrientationDirection[] swigValues = OrientationDirection.class.getEnumConstants();
    // The index path handles 0 to 3 because each value matches its position; otherwise the scan
    // finds nothing and IllegalArgumentException reports the value.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (OrientationDirection swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + OrientationDirection.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private OrientationDirection() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private OrientationDirection(int swigValue) {
    // An explicit value resets the counter to value+1, so any following no-argument constant
    // continues from there.
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private OrientationDirection(OrientationDirection swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
