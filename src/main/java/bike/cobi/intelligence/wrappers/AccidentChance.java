/*
 * Maps accident chance constants to int values and back; the four constants are numbered 0 to 3 in
 * declaration order, so kAccidentCount is 3.
 */
package bike.cobi.intelligence.wrappers;

public enum AccidentChance {
  kAccidentNone,
  kAccidentPossible,
  kAccidentAlert,
  kAccidentCount;

  public final int swigValue() {
    return swigValue;
  }

  public static AccidentChance swigToEnum(int swigValue) {
    AccidentChance[] swigValues = AccidentChance.class.getEnumConstants();
    // The fast path uses the value as an array index when it matches that constant's stored value;
    // otherwise a linear scan runs, then IllegalArgumentException is thrown.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (AccidentChance swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + AccidentChance.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private AccidentChance() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private AccidentChance(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private AccidentChance(AccidentChance swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  /**
   * The numbering counter lives in a nested class because enum constructors may not read the
   * enum's own non-constant static fields.
   */
  private static class SwigNext {
    private static int next = 0;
  }
}
