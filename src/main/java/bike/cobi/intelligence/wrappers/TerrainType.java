/*
 * Names terrain types with values 0 to 3 and turns native ints back into them.
 */
package bike.cobi.intelligence.wrappers;

public enum TerrainType {
  kTerrainAsphalt,
  kTerrainPavement,
  kTerrainCobblestone,
  /**
   * Gets 3, one past kTerrainCobblestone, because each no-argument constructor takes SwigNext.next
   * and then adds one.
   */
  kTerrainCount;

  public final int swigValue() {
    return swigValue;
  }

  /**
   * For 2 the index check finds kTerrainCobblestone; 4 is out of range and ends in the exception.
   */
  public static TerrainType swigToEnum(int swigValue) {
    TerrainType[] swigValues = TerrainType.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (TerrainType swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + TerrainType.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private TerrainType() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private TerrainType(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private TerrainType(TerrainType swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
