/*
 * Wraps one native recognizer behind a Java object that keeps its handle in swigCPtr and forwards
 * every operation to RecognitionApiJNI, passing itself along. The wrapper owns the native memory
 * only when swigCMemOwn is set, as it is for objects built with the public constructor. delete
 * frees owned memory once and zeroes the handle, and finalize calls delete as a fallback.
 */
package bike.cobi.intelligence.wrappers;

public class RecognitionImpl {
  /**
   * True while this wrapper must free the native object. It is cleared before the free, so a
   * second delete, such as a finalize after an explicit call, does not free it twice.
   */
  protected transient boolean swigCMemOwn;
  /**
   * Native handle; 0 means none or already deleted.
   */
  private transient long swigCPtr;

  protected RecognitionImpl(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Returns 0 for a null wrapper, so callers can pass a missing object as a zero handle.
   */
  protected static long getCPtr(RecognitionImpl obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Synchronized so two threads, or finalize and an explicit call, cannot both see a nonzero owned
   * handle. A non-owning wrapper just drops its handle without freeing anything.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        RecognitionApiJNI.delete_RecognitionImpl(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Each method below forwards swigCPtr unchanged; after delete the value passed is 0.
   */
  public void calibrateElevation(double jarg2) {
    RecognitionApiJNI.RecognitionImpl_calibrateElevation(swigCPtr, this, jarg2);
  }

  public double featureAmount(int jarg2) {
    return RecognitionApiJNI.RecognitionImpl_featureAmount(swigCPtr, this, jarg2);
  }

  public int featureLevel(int jarg2) {
    return RecognitionApiJNI.RecognitionImpl_featureLevel(swigCPtr, this, jarg2);
  }

  public Object featureObject(int jarg2) {
    return RecognitionApiJNI.RecognitionImpl_featureObject(swigCPtr, this, jarg2);
  }

  public void feedData(int jarg2, long jarg3, Object jarg4) {
    RecognitionApiJNI.RecognitionImpl_feedData(swigCPtr, this, jarg2, jarg3, jarg4);
  }

  public Object getArrayOption(int jarg2) {
    return RecognitionApiJNI.RecognitionImpl_getArrayOption(swigCPtr, this, jarg2);
  }

  public long getAvailableSensors() {
    return RecognitionApiJNI.RecognitionImpl_getAvailableSensors(swigCPtr, this);
  }

  public float getConfidenceLevel(int jarg2) {
    return RecognitionApiJNI.RecognitionImpl_getConfidenceLevel(swigCPtr, this, jarg2);
  }

  public Object getData(int jarg2) {
    return RecognitionApiJNI.RecognitionImpl_getData(swigCPtr, this, jarg2);
  }

  public double[] getOrientationReferencesAlignments() {
    return RecognitionApiJNI.RecognitionImpl_getOrientationReferencesAlignments(swigCPtr, this);
  }

  public long getRecognizableFeautres() {
    return RecognitionApiJNI.RecognitionImpl_getRecognizableFeautres(swigCPtr, this);
  }

  public Object getScalarOption(int jarg2) {
    return RecognitionApiJNI.RecognitionImpl_getScalarOption(swigCPtr, this, jarg2);
  }

  public void recognize(long jarg2) {
    RecognitionApiJNI.RecognitionImpl_recognize(swigCPtr, this, jarg2);
  }

  public void reset() {
    RecognitionApiJNI.RecognitionImpl_reset(swigCPtr, this);
  }

  public boolean restoreState(byte[] jarg2) {
    return RecognitionApiJNI.RecognitionImpl_restoreState(swigCPtr, this, jarg2);
  }

  public byte[] saveState() {
    return RecognitionApiJNI.RecognitionImpl_saveState(swigCPtr, this);
  }

  public void setArrayOption(int jarg2, double[] jarg3) {
    RecognitionApiJNI.RecognitionImpl_setArrayOption(swigCPtr, this, jarg2, jarg3);
  }

  public void setAvailableSensors(long jarg2) {
    RecognitionApiJNI.RecognitionImpl_setAvailableSensors(swigCPtr, this, jarg2);
  }

  public void setConfidenceLevel(int jarg2, float jarg3) {
    RecognitionApiJNI.RecognitionImpl_setConfidenceLevel(swigCPtr, this, jarg2, jarg3);
  }

  public void setManager(Object jarg2) {
    RecognitionApiJNI.RecognitionImpl_setManager(swigCPtr, this, jarg2);
  }

  public Object setScalarOption(int jarg2, double jarg3) {
    return RecognitionApiJNI.RecognitionImpl_setScalarOption(swigCPtr, this, jarg2, jarg3);
  }

  /**
   * Creates the native object through new_RecognitionImpl and marks this wrapper as its owner.
   */
  public RecognitionImpl(long jarg1) {
    this(RecognitionApiJNI.new_RecognitionImpl(jarg1), true);
  }

}
