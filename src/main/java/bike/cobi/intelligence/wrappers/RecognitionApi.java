/*
 * Static entry points that pass feature and sensor masks straight to RecognitionApiJNI and return
 * its results unchanged; the class keeps no state.
 */
package bike.cobi.intelligence.wrappers;

public class RecognitionApi {
  public static boolean canProvideFeaturesWithSensors(long feature_mask, long sensor_mask) {
    return RecognitionApiJNI.canProvideFeaturesWithSensors(feature_mask, sensor_mask);
  }

  public static long preferredSensorsForFeatures(long feature_mask) {
    return RecognitionApiJNI.preferredSensorsForFeatures(feature_mask);
  }

  public static long recognizableFeaturesFromSensors(long sensor_mask) {
    return RecognitionApiJNI.recognizableFeaturesFromSensors(sensor_mask);
  }

}
