/*
 * Maps fitness zones kFitnessRest to kFitnessRed, numbered 0 to 5, plus kFitnessCount at 6, to int
 * values and back.
 */
package bike.cobi.intelligence.wrappers;

public enum FitnessZone {
  kFitnessRest,
  kFitnessWhite,
  kFitnessBlue,
  kFitnessGreen,
  kFitnessOrange,
  kFitnessRed,
  kFitnessCount;

  public final int swigValue() {
    return swigValue;
  }

  public static FitnessZone swigToEnum(int swigValue) {
    FitnessZone[] swigValues = FitnessZone.class.getEnumConstants();
    // Example: swigToEnum(3) returns kFitnessGreen by direct index, while 7 is out of range and
    // matches nothing, so it throws IllegalArgumentException.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (FitnessZone swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + FitnessZone.class + " with value " + swigValue);
  }

  /**
   * Takes the counter's value and then increments it, so each zone's value is its declaration
   * position.
   */
  @SuppressWarnings("unused")
  private FitnessZone() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private FitnessZone(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private FitnessZone(FitnessZone swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
