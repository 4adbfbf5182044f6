/*
 * Declares the native entry points behind the recognition wrapper: one static method per operation
 * of the native recognizer, getters for the feature, activity and sensor constants, and free
 * functions that relate feature masks to sensor masks. Every instance operation takes the object's
 * native handle as a long and the Java wrapper that holds it. The handle comes from
 * new_RecognitionImpl and stays in use until delete_RecognitionImpl releases it. All state lives
 * on the native side, so this class holds no fields.
 */
package bike.cobi.intelligence.wrappers;

/**
 * Every method is static and native, so nothing here runs in Java. A native library must supply
 * the bodies before the first call, or the call throws UnsatisfiedLinkError.
 */
public class RecognitionApiJNI {
  /**
   * The long is the native handle and the RecognitionImpl is its wrapper. Passing the wrapper
   * keeps it reachable for the length of the call, so its finalizer cannot free the handle while
   * native code still uses it.
   */
  public final static native void RecognitionImpl_calibrateElevation(long jarg1, RecognitionImpl jarg1_, double jarg2);
  public final static native double RecognitionImpl_featureAmount(long jarg1, RecognitionImpl jarg1_, int jarg2);
  public final static native int RecognitionImpl_featureLevel(long jarg1, RecognitionImpl jarg1_, int jarg2);
  public final static native Object RecognitionImpl_featureObject(long jarg1, RecognitionImpl jarg1_, int jarg2);
  /**
   * Frees the native object for a handle; RecognitionImpl.delete calls it only when the wrapper
   * owns that memory.
   */
  public final static native void delete_RecognitionImpl(long jarg1);
  /**
   * Takes a sensor type as an int, then a long and an arbitrary object as payload; the Java side
   * checks neither, so their form is up to the native code.
   */
  public final static native void RecognitionImpl_feedData(long jarg1, RecognitionImpl jarg1_, int jarg2, long jarg3, Object jarg4);
  public final static native Object RecognitionImpl_getArrayOption(long jarg1, RecognitionImpl jarg1_, int jarg2);
  public final static native long RecognitionImpl_getAvailableSensors(long jarg1, RecognitionImpl jarg1_);
  public final static native float RecognitionImpl_getConfidenceLevel(long jarg1, RecognitionImpl jarg1_, int jarg2);
  public final static native Object RecognitionImpl_getData(long jarg1, RecognitionImpl jarg1_, int jarg2);
  public final static native double[] RecognitionImpl_getOrientationReferencesAlignments(long jarg1, RecognitionImpl jarg1_);
  public final static native long RecognitionImpl_getRecognizableFeautres(long jarg1, RecognitionImpl jarg1_);
  public final static native Object RecognitionImpl_getScalarOption(long jarg1, RecognitionImpl jarg1_, int jarg2);
  public final static native void RecognitionImpl_recognize(long jarg1, RecognitionImpl jarg1_, long jarg2);
  public final static native void RecognitionImpl_reset(long jarg1, RecognitionImpl jarg1_);
  /**
   * The boolean result tells the caller whether the bytes were accepted; saveState below is the
   * counterpart that returns state as bytes.
   */
  public final static native boolean RecognitionImpl_restoreState(long jarg1, RecognitionImpl jarg1_, byte[] jarg2);
  public final static native byte[] RecognitionImpl_saveState(long jarg1, RecognitionImpl jarg1_);
  public final static native void RecognitionImpl_setArrayOption(long jarg1, RecognitionImpl jarg1_, int jarg2, double[] jarg3);
  public final static native void RecognitionImpl_setAvailableSensors(long jarg1, RecognitionImpl jarg1_, long jarg2);
  public final static native void RecognitionImpl_setConfidenceLevel(long jarg1, RecognitionImpl jarg1_, int jarg2, float jarg3);
  public final static native void RecognitionImpl_setManager(long jarg1, RecognitionImpl jarg1_, Object jarg2);
  public final static native Object RecognitionImpl_setScalarOption(long jarg1, RecognitionImpl jarg1_, int jarg2, double jarg3);
  /**
   * Each getter below reads one named constant from the native library on every call and caches
   * nothing; SensorDataMask stores the sensor ones once at class initialization.
   */
  public final static native int kFeatureNoneMask_get();
  public final static native int kFeatureLocationMask_get();
  public final static native int kFeatureSpeedMask_get();
  public final static native int kFeatureHeadingMask_get();
  public final static native int kFeatureElevationMask_get();
  public final static native int kFeatureOrientationMask_get();
  public final static native int kFeatureWeatherMask_get();
  public final static native int kFeatureBrakingMask_get();
  public final static native int kFeatureAccidentMask_get();
  public final static native int kFeatureGearShiftMask_get();
  public final static native int kFeatureTamperingMask_get();
  public final static native int kFeatureTerrainMask_get();
  public final static native int kFeatureFitnessMask_get();
  public final static native int kFeatureActivityMask_get();
  public final static native int kFeatureAllMask_get();
  public final static native int kFeatureSetTrip_get();
  public final static native int kFeatureSetElevation_get();
  public final static native int kFeatureSetRide_get();
  public final static native int kFeatureSetPerformance_get();
  public final static native int kFeatureSetActivity_get();
  public final static native int kActivityUnknown_get();
  public final static native int kActivityMinor_get();
  public final static native int kActivityMajor_get();
  /**
   * SensorDataMask calls each sensor getter once to build its constants. Distinct values let its
   * swigToEnum map every value back to exactly one constant.
   */
  public final static native int kSensorNoneMask_get();
  public final static native int kSensorAccelerationMask_get();
  public final static native int kSensorGyroscopeMask_get();
  public final static native int kSensorMotionMask_get();
  public final static native int kSensorGravityMask_get();
  public final static native int kSensorCompassMask_get();
  public final static native int kSensorPressureMask_get();
  public final static native int kSensorTemperatureMask_get();
  public final static native int kSensorLightMask_get();
  public final static native int kSensorLocationMask_get();
  public final static native int kSensorCadenceMask_get();
  public final static native int kSensorSpeedMask_get();
  public final static native int kSensorActivityMask_get();
  public final static native int kSensorBikePowerMask_get();
  public final static native int kSensorUserPowerMask_get();
  public final static native int kSensorHeartRateMask_get();
  public final static native int kSensorProfileUserMask_get();
  public final static native int kSensorProfileBikeMask_get();
  public final static native int kSensorProfileWeatherMask_get();
  public final static native int kSensorAllMask_get();
  /**
   * These three take and return masks as long while the constant getters return int, so callers
   * widen int masks before passing them.
   */
  public final static native long preferredSensorsForFeatures(long jarg1);
  public final static native long recognizableFeaturesFromSensors(long jarg1);
  public final static native boolean canProvideFeaturesWithSensors(long jarg1, long jarg2);
  /**
   * Creates a native recognizer and returns its handle; RecognitionImpl's public constructor wraps
   * it and takes ownership.
   */
  public final static native long new_RecognitionImpl(long jarg1);
}
