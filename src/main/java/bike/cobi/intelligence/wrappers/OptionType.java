/*
 * Maps analysis option kinds to ints and back; the twenty constants are numbered 0 to 19 in
 * declaration order, so kOptionCount is 19.
 */
package bike.cobi.intelligence.wrappers;

public enum OptionType {
  kOptionDecisionMatrix,
  kOptionBrakeSensitivity,
  kOptionTamperSensitivity,
  kOptionTamperRules,
  kOptionSoundLevel,
  kOptionCaloriesReference,
  kOptionElevationReference,
  kOptionUserHRRest,
  kOptionUserHRMaximum,
  kOptionUserVO2Max,
  kOptionUserBMR,
  kOptionUserMaximumRate,
  kOptionUserHRFitnessZones,
  kOptionUserRateFitnessZones,
  kOptionUserCadenceZones,
  kOptionConfidenceLevels,
  kOptionOrientationReference,
  kOptionOrientationReset,
  kOptionOrientationCurrent,
  kOptionCount;

  public final int swigValue() {
    return swigValue;
  }

  public static OptionType swigToEnum(int swigValue) {
    OptionType[] swigValues = OptionType.class.getEnumConstants();
    // Every value equals its position, so 0 to 19 resolve by direct index; out-of-range values
    // pass through the scan and throw IllegalArgumentException.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (OptionType swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + OptionType.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private OptionType() {
    // Values follow declaration order, so inserting an option before kOptionCount shifts every
    // later value and the count by one.
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private OptionType(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private OptionType(OptionType swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  /**
   * The counter lives in a nested holder because enum constructors may not access the enum's own
   * non-constant static fields.
   */
  private static class SwigNext {
    private static int next = 0;
  }
}
