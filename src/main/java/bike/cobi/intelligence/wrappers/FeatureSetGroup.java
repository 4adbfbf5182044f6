/*
 * Wraps the five feature set groups (activity, ride, elevation, performance and trip), whose int
 * values come from RecognitionApiJNI at enum initialization, and maps ints back to groups.
 */
package bike.cobi.intelligence.wrappers;

public enum FeatureSetGroup {
  kFeatureSetActivity(RecognitionApiJNI.kFeatureSetActivity_get()),
  kFeatureSetRide(RecognitionApiJNI.kFeatureSetRide_get()),
  kFeatureSetElevation(RecognitionApiJNI.kFeatureSetElevation_get()),
  kFeatureSetPerformance(RecognitionApiJNI.kFeatureSetPerformance_get()),
  kFeatureSetTrip(RecognitionApiJNI.kFeatureSetTrip_get());

  public final int swigValue() {
    return swigValue;
  }

  public static FeatureSetGroup swigToEnum(int swigValue) {
    FeatureSetGroup[] swigValues = FeatureSetGroup.class.getEnumConstants();
    // A value equal to its constant's position returns at once; any other value is found by
    // scanning, where the first match wins, or else IllegalArgumentException is thrown.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (FeatureSetGroup swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + FeatureSetGroup.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private FeatureSetGroup() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private FeatureSetGroup(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private FeatureSetGroup(FeatureSetGroup swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  /**
   * The static counter is held in a nested class, since enum constructors cannot touch the enum's
   * own non-constant static fields.
   */
  private static class SwigNext {
    private static int next = 0;
  }
}
