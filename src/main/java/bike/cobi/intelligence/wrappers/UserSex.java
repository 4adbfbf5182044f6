/*
 * Holds the user sex values 0 and 1, plus kSexCount at 2, and looks them up from native ints.
 */
package bike.cobi.intelligence.wrappers;

public enum UserSex {
  kSexFemale,
  kSexMale,
  kSexCount;

  public final int swigValue() {
    return swigValue;
  }

  /**
   * 1 maps to kSexMale by index; 2 returns kSexCount rather than failing, and 3 throws.
   */
  public static UserSex swigToEnum(int swigValue) {
    UserSex[] swigValues = UserSex.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (UserSex swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + UserSex.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private UserSex() {
    // Each constant here uses this path, so values follow declaration order starting from 0.
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private UserSex(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private UserSex(UserSex swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
