/*
 * Maps confidence grades kConfidenceNone to kConfidenceHigh, numbered 0 to 3, plus
 * kConfidenceCount at 4, to int values and back.
 */
package bike.cobi.intelligence.wrappers;

public enum ConfidenceLevel {
  kConfidenceNone,
  kConfidenceLow,
  kConfidenceMedium,
  kConfidenceHigh,
  kConfidenceCount;

  public final int swigValue() {
    return swigValue;
  }

  public static ConfidenceLevel swigToEnum(int swigValue) {
    ConfidenceLevel[] swigValues = ConfidenceLevel.class.getEnumConstants();
    // Values 0 to 4 resolve by direct index; any other value falls through the scan and raises an
    // IllegalArgumentException that names the value.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (ConfidenceLevel swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + ConfidenceLevel.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private ConfidenceLevel() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private ConfidenceLevel(int swigValue) {
    // An explicit value also moves the counter to value+1, so later no-argument constants continue
    // from it.
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private ConfidenceLevel(ConfidenceLevel swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
