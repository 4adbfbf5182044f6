/*
 * Maps activity constants to int values and back; kActivityStill to kActivityCount are numbered 0
 * to 5, while the last three take values read from RecognitionApiJNI when the enum initializes.
 */
package bike.cobi.intelligence.wrappers;

public enum ActivityType {
  kActivityStill,
  kActivityWalking,
  kActivityRiding,
  kActivityRunning,
  kActivityDriving,
  kActivityCount,
  kActivityUnknown(RecognitionApiJNI.kActivityUnknown_get()),
  kActivityMinor(RecognitionApiJNI.kActivityMinor_get()),
  kActivityMajor(RecognitionApiJNI.kActivityMajor_get());

  public final int swigValue() {
    return swigValue;
  }

  public static ActivityType swigToEnum(int swigValue) {
    ActivityType[] swigValues = ActivityType.class.getEnumConstants();
    // For 0 to 5 the index check succeeds directly; the three RecognitionApiJNI values are found
    // by the scan unless one happens to equal its own position.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (ActivityType swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + ActivityType.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private ActivityType() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private ActivityType(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private ActivityType(ActivityType swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  /**
   * The counter is kept in a nested class because enum constructors cannot read the enum's own
   * non-constant static fields.
   */
  private static class SwigNext {
    private static int next = 0;
  }
}
