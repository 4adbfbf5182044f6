/*
 * Connects a DataStream of sensor readings to a native recognizer and passes its results to typed
 * listener lists. Registering the first listener of a category sets that category's
 * FeatureSetGroup bits in desiredFeatureMask, and removing the last one clears them. Each change
 * runs reconfigureForFeatures, which asks the stream for the sensors the recognizer prefers. The
 * stream's reply and any availability change then refresh availableSensorsMask and the recognizer.
 * onDataSourceUpdated converts each reading into the recognizer's input form, and start()
 * schedules a Timer that calls forceRecognition every analysisInterval milliseconds. The
 * package-private recognized* methods map feature codes to listener calls, and all recognizer
 * access synchronizes on the recognizer object itself.
 */
package bike.cobi.intelligence;

import android.support.annotation.NonNull;
import android.util.Log;

import bike.cobi.intelligence.datastream.DataStream;
import bike.cobi.intelligence.datastream.IDataStreamListener;
import bike.cobi.intelligence.listener.IActivityListener;
import bike.cobi.intelligence.listener.IAnalystListener;
import bike.cobi.intelligence.listener.IElevationListener;
import bike.cobi.intelligence.listener.IPerformanceListener;
import bike.cobi.intelligence.listener.IRideListener;
import bike.cobi.intelligence.listener.ITripListener;
import bike.cobi.intelligence.util.Callback;
import bike.cobi.intelligence.util.WeakListenerList;
import bike.cobi.intelligence.wrappers.FeatureMask;
import bike.cobi.intelligence.wrappers.FeatureSetGroup;
import bike.cobi.intelligence.wrappers.FeatureType;
import bike.cobi.intelligence.wrappers.RecognitionApi;
import bike.cobi.intelligence.wrappers.RecognitionImpl;
import bike.cobi.intelligence.wrappers.SensorDataMask;
import bike.cobi.intelligence.wrappers.UserSex;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Timer;
import java.util.TimerTask;

/**
 * An Analyst uses a DataStream to feed sensor data to the native recognizer. When started, a
 * recognition run is triggered every 'analysisInterval' milliseconds and the recognized feature
 * results are propagated to the registered listeners.
 */
public final class Analyst implements IDataStreamListener {

  static {
    // Runs once, when the class is initialized, so the native library is loaded before any
    // constructor creates the recognizer.
    System.loadLibrary("Intelligence");
  }

  private static final String TAG = "Analyst";
  /**
   * The five analytics objects are built in the constructor, and each receives this analyst.
   */
  private final RideAnalytics rideAnalytics;
  private final ActivityAnalytics activityAnalytics;
  private final PerformanceAnalytics performanceAnalytics;
  private final TripAnalytics tripAnalytics;
  private final ElevationAnalytics elevationAnalytics;

  /**
   * Null means there is no source; setDataStream(null) also resets availableSensorsMask to the
   * none mask.
   */
  private DataStream dataStream;
  /**
   * Non-null only between start() and stop().
   */
  private Timer processTimer;
  /**
   * Read only when start() schedules the timer, so a change takes effect at the next start.
   */
  private long analysisInterval = 100;
  private boolean started;

  /**
   * Besides doing the recognition, this instance is the monitor that serializes feeding,
   * recognizing, reconfiguring and saving or restoring state.
   */
  protected final RecognitionImpl recognizer;
  /**
   * Bit n is set when a data source whose type int value is n is available from the stream.
   */
  protected long availableSensorsMask = SensorDataMask.kSensorNoneMask.swigValue();
  /**
   * The OR of the FeatureSetGroup values of every category that currently has listeners.
   */
  protected long desiredFeatureMask = FeatureMask.kFeatureNoneMask.swigValue();

  private final WeakListenerList<IAnalystListener> analystListeners;
  private final WeakListenerList<IRideListener> rideListeners;
  private final WeakListenerList<IActivityListener> activityListeners;
  private final WeakListenerList<IPerformanceListener> performanceListeners;
  private final WeakListenerList<ITripListener> tripListeners;
  private final WeakListenerList<IElevationListener> elevationListeners;

  /**
   * Holds the same categories as desiredFeatureMask as enum values; error notifications pass it to
   * the analyst listeners.
   */
  private final HashSet<FeatureSet> desiredFeatureSets;

  /**
   * The errors reported to the analyst listeners.
   * 1. INSUFFICIENT_DATA will be reported if the available sensors cannot provide the desired
   * features.
   * 2. DATA_SOURCE_MISSING will be reported if the Analyst is started without a DataStream.
   */
  public static final int INSUFFICIENT_DATA = 0;
  public static final int DATA_SOURCE_MISSING = 1;

  /**
   * Maps the native confidence constants to Java values, with a reverse lookup by int.
   */
  public enum ConfidenceLevel {
    NONE(
        bike.cobi.intelligence.wrappers.ConfidenceLevel.kConfidenceNone
            .swigValue()), LOW(
        bike.cobi.intelligence.wrappers.ConfidenceLevel.kConfidenceLow.swigValue()), MEDIUM(
        bike.cobi.intelligence.wrappers.ConfidenceLevel.kConfidenceMedium
            .swigValue()), HIGH(
        bike.cobi.intelligence.wrappers.ConfidenceLevel.kConfidenceHigh
            .swigValue());
    private final int intValue;
    /**
     * Filled by the static block below, after all constants exist, so get() works for each of the
     * four native values.
     */
    private static final HashMap<Integer, ConfidenceLevel> lookup = new HashMap<>();

    static {
      for (ConfidenceLevel c : ConfidenceLevel.values()) {
        lookup.put(c.getIntValue(), c);
      }
    }

    ConfidenceLevel(int value) {
      intValue = value;
    }

    /**
     * Returns null for an int that matches none of the four constants.
     */
    public static ConfidenceLevel get(int i) {
      return lookup.get(i);
    }

    public int getIntValue() {
      return intValue;
    }
  }

  /**
   * Source retention means the annotation exists only to tag int error-code parameters and is gone
   * at runtime.
   */
  @Retention(RetentionPolicy.SOURCE)
  public @interface AnalystError {

  }

  /**
   * One constant per listener category; each carries its native FeatureSetGroup value.
   */
  public enum FeatureSet {
    RIDE(FeatureSetGroup.kFeatureSetRide.swigValue()),
    ACTIVITY(FeatureSetGroup.kFeatureSetActivity.swigValue()),
    PERFORMANCE(FeatureSetGroup.kFeatureSetPerformance.swigValue()),
    ELEVATION(FeatureSetGroup.kFeatureSetElevation.swigValue()),
    TRIP(FeatureSetGroup.kFeatureSetTrip.swigValue());

    private final int intValue;

    private static final HashMap<Integer, FeatureSet> lookup = new HashMap<>();

    static {
      for (FeatureSet c : FeatureSet.values()) {
        lookup.put(c.getIntValue(), c);
      }
    }

    FeatureSet(int value) {
      intValue = value;
    }

    /**
     * Looks up a single group value; a value combining several groups matches no constant and
     * yields null.
     */
    public static FeatureSet get(int i) {
      return lookup.get(i);
    }

    public int getIntValue() {
      return intValue;
    }

  }

  public Analyst() {
    analystListeners = new WeakListenerList<>();
    rideListeners = new WeakListenerList<>();
    activityListeners = new WeakListenerList<>();
    performanceListeners = new WeakListenerList<>();
    tripListeners = new WeakListenerList<>();
    elevationListeners = new WeakListenerList<>();
    desiredFeatureSets = new HashSet<>();
    // No listener exists yet, so the recognizer starts with the none feature mask.
    recognizer = new RecognitionImpl(
        desiredFeatureMask); // starts with the currently desired features
    synchronized (recognizer) {
      // Registers this analyst with the recognizer under the same lock used by every other
      // recognizer call.
      recognizer.setManager(this);
    }
    // The analytics objects are created last, after the recognizer and all listener lists exist.
    rideAnalytics = new RideAnalytics(this);
    activityAnalytics = new ActivityAnalytics(this);
    performanceAnalytics = new PerformanceAnalytics(this);
    tripAnalytics = new TripAnalytics(this);
    elevationAnalytics = new ElevationAnalytics(this);
  }

  /**
   * Checks if all features that are desired to recognize can be calculated with the available
   * sensors. If not, all listeners will be informed about the insufficient data.
   */
  private void checkFeasibility() {
    // Called after every sensor refresh and after a failed stream reset; a sensor set that falls
    // short of the desired features is reported as INSUFFICIENT_DATA.
    if (!RecognitionApi.canProvideFeaturesWithSensors(desiredFeatureMask, availableSensorsMask)) {
      notifyListenersForError(INSUFFICIENT_DATA);
    }
  }

  /**
   * Walks the mask from the lowest bit up, using each set bit's index as a Type ordinal. For
   * example, mask 5 (binary 101) yields values()[0] and values()[2]. A mask with bit 63 set is
   * negative, so the loop never runs and the set is empty.
   */
  private HashSet<DataStream.Type> getDataSourceIdsForSensorMask(long mask) {
    HashSet<DataStream.Type> sensors = new HashSet<>();
    int i = 0;
    while (mask > 0) {
      if ((mask & 1) != 0) {
        sensors.add(DataStream.Type
            .values()[i]); // the bit index is the ordinal of the data source type
      }
      mask >>= 1;
      i++;
    }
    return sensors;
  }

  /**
   * Sets bit getIntValue() for each source the stream offers. For example, types with int values 0
   * and 3 give mask 9 (binary 1001). With no stream, the result is the none mask.
   */
  private long getSensorMaskForAvailableDataSources() {
    long mask = SensorDataMask.kSensorNoneMask.swigValue();
    if (dataStream != null) {
      for (DataStream.Type type : dataStream.getAvailableDataSourceIds()) {
        mask |= (long) 1 << type
            .getIntValue(); // the bit index is the int value of the data source type
      }
    }
    return mask;
  }

  private void notifyListenersForError(@AnalystError int errorCode) {
    // Reports the preferred sensors the stream lacks. For example, preferred 0111 and available
    // 0101 give 0010, so only the type with ordinal 1 is listed as missing.
    long preferredSensors = RecognitionApi.preferredSensorsForFeatures(desiredFeatureMask);
    analystListeners.callAll(new AnalystListenerCaller(errorCode, desiredFeatureSets,
        getDataSourceIdsForSensorMask(preferredSensors & ~getSensorMaskForAvailableDataSources())));
  }

  private void notifyListenersForProccessStateChange() {
    // Sends STARTED or STOPPED according to the started flag at the moment of the call, so the
    // flag must be updated first.
    analystListeners.callAll(new AnalystListenerCaller(isStarted()));
  }

  /**
   * This will reconfigure the datastream depending on the selected feature mask.
   */
  private void reconfigureForFeatures() {
    if (this.dataStream != null) {
      // Asks the native side which sensors best serve the current feature mask and turns them into
      // data source types.
      long preferredSensors = RecognitionApi.preferredSensorsForFeatures(desiredFeatureMask);
      HashSet<DataStream.Type> dataSources = getDataSourceIdsForSensorMask(preferredSensors);
      // Refreshed from the stream before the comparison, so the test reflects what the stream
      // offers now.
      availableSensorsMask = getSensorMaskForAvailableDataSources();
      // A reset is requested only when preferred and available differ; when they match, the
      // recognizer is left as it is.
      if (preferredSensors != availableSensorsMask) {
        // On success, the masks are re-read and pushed to the recognizer; on failure, the error is
        // logged and only feasibility is rechecked.
        this.dataStream.queryResetWithDataSources(dataSources, new Callback() {
          @Override
          public void onFailedWithError(int errorCode, String s) {
            Log.d(TAG,
                String.format("DataStream reported error: %s with Message: %s", errorCode, s));
            checkFeasibility();
          }

          @Override
          public void onSuccess() {
            reconfigureWithSensors();
          }
        });
      }
    } else {
      synchronized (recognizer) {
        // Without a stream, the recognizer gets the stored mask, which is the none mask unless a
        // stream was attached earlier and never detached.
        recognizer.setAvailableSensors(availableSensorsMask);
      }
    }
  }

  private void reconfigureWithSensors() {
    // Reads the stream's sources, informs the recognizer and checks feasibility as one locked
    // step, so no feed or recognition runs on a half-updated sensor set.
    synchronized (recognizer) {
      availableSensorsMask = getSensorMaskForAvailableDataSources();
      recognizer.setAvailableSensors(availableSensorsMask);
      checkFeasibility();
    }
  }

  /**
   * Adds or removes the given Feature set mask and forces a reconfiguration of the dataStream if a
   * dataStream is available.
   *
   * @param featureSetMask the FeatureSetGroup values as integer.
   * @param add if true the features masks will be added to the already desired features and
   * removed if add == false.
   */
  private void updateDesiredFeatureMask(int featureSetMask, boolean add) {
    // Adding ORs the group bits in; removing clears them. For example, with mask 0, adding a group
    // of value 4 gives 4, and removing it gives 0 again.
    if (add) {
      desiredFeatureMask |= featureSetMask;
      desiredFeatureSets.add(FeatureSet.get(featureSetMask));
    } else {
      desiredFeatureMask &= ~featureSetMask;
      desiredFeatureSets.remove(FeatureSet.get(featureSetMask));
    }
    // Runs on both add and remove, so the stream is asked for a new sensor set whenever the
    // feature mask changes.
    reconfigureForFeatures();
  }

  /**
   * Analyst listeners receive only start, stop and error events, so registering one does not
   * change the feature mask.
   */
  public final void addListener(@NonNull IAnalystListener listener) {
    analystListeners.add(listener);
  }

  /**
   * Will force recognition for the given timestamp. Locks other calls within monitor of the
   * recognizer instance.
   *
   * @param time the timestamp to recognize for
   */
  public final void forceRecognition(long time) {
    // Called from the timer thread as well as directly; the lock keeps it from interleaving with
    // data feeding, reconfiguration, stop and state saving or restoring.
    synchronized (recognizer) {
      recognizer.recognize(time);
    }
  }

  public final ActivityAnalytics getActivityAnalytics() {
    return activityAnalytics;
  }

  public long getAnalysisInterval() {
    return analysisInterval;
  }

  /**
   * Converts element by element, keeping array length and order; any int that is not a known
   * confidence value becomes a null entry.
   */
  ConfidenceLevel[] getConfidenceLevelsFromInts(int[] values) {
    ConfidenceLevel[] levels = new ConfidenceLevel[values.length];
    for (int i = 0; i < values.length; i++) {
      levels[i] = ConfidenceLevel.get(values[i]);
    }
    return levels;
  }

  public final ElevationAnalytics getElevationAnalytics() {
    return elevationAnalytics;
  }

  public final PerformanceAnalytics getPerformanceAnalytics() {
    return performanceAnalytics;
  }

  public final RideAnalytics getRideAnalytics() {
    return rideAnalytics;
  }

  public final TripAnalytics getTripAnalytics() {
    return tripAnalytics;
  }

  public final boolean isStarted() {
    return started;
  }

  /**
   * The availability of a data source changed. Reconfigure the recognizer with the available
   * sensors.
   */
  @Override
  public void onDataSourceAvailabilityChanged(DataStream.DataSource dataSource) {
    // Only re-reads availability from the stream; unlike reconfigureForFeatures, it does not ask
    // the stream to reset its sources.
    reconfigureWithSensors();
  }

  /**
   * A data source has been updated. Feed its data to the recognizer.
   */
  @Override
  public void onDataSourceUpdated(final DataStream.DataSource dataSource) {
    // A type with int value 3 tests bit 8 (1 << 3); if that bit is clear in availableSensorsMask,
    // the reading is dropped before any locking.
    if (0 == (availableSensorsMask & ((long) 1 << dataSource.getType().getIntValue()))) {
      return; // the data source is not among the available sensors. ignore.
    }
    synchronized (recognizer) {
      final DataStream.Type type = dataSource.getType();
      final long timestamp = dataSource.getTimestamp();
      switch (type) {
        case USER_PROFILE:
          final DataStream.UserProfileSource newUserProfile = (DataStream.UserProfileSource) dataSource;
          // The adapter keeps the source object and reads each field on demand, so the native side
          // sees the profile's values at the time it calls these getters.
          UserProfileJNI jniUserProfile = new UserProfileJNI() {
            @Override
            public float getCadenceMaximum() {
              return newUserProfile.getCadenceMaximum();
            }

            @Override
            public float getCadenceMinimum() {
              return newUserProfile.getCadenceMinimum();
            }

            @Override
            public float getUserAge() {
              return (float) newUserProfile.getAge();
            }

            @Override
            public UserSex getUserGender() {
              // A missing gender is sent as kSexMale; otherwise the gender enum's ordinal is used
              // directly as the native sex value.
              return newUserProfile.getGender() == null ? UserSex.kSexMale
                  : UserSex
                      .swigToEnum(newUserProfile.getGender().ordinal()); // gender ordinal is the UserSex value
            }

            @Override
            public float getUserHeight() {
              return (float) newUserProfile.getHeight();
            }

            @Override
            public float getUserMaximumHR() {
              return newUserProfile.getMaximumHR();
            }

            @Override
            public float getUserRestingHR() {
              return newUserProfile.getRestingHR();
            }

            @Override
            public float getUserWeight() {
              return (float) newUserProfile.getWeight();
            }
          };
          recognizer.feedData(type.getIntValue(), timestamp, jniUserProfile);
          break;
        case BIKE_PROFILE:
          final DataStream.BikeProfileSource newBikeProfile = (DataStream.BikeProfileSource) dataSource;
          // Bike profile values reach the recognizer through the same on-demand adapter pattern as
          // the user profile.
          BikeProfileJNI jniBikeProfile = new BikeProfileJNI() {
            @Override
            public float getBikeCircumference() {
              return newBikeProfile.getWheelCircumference();
            }

            @Override
            public float getBikeRating() {
              return newBikeProfile.getRating();
            }

            @Override
            public float getBikeWeight() {
              return (float) newBikeProfile.getWeight();
            }
          };
          recognizer.feedData(type.getIntValue(), timestamp, jniBikeProfile);
          break;
        case WEATHER_PROFILE:
          final DataStream.WeatherProfileSource newWeatherProfile = (DataStream.WeatherProfileSource) dataSource;
          // Weather readings are likewise wrapped, exposing only temperature and sea-level
          // pressure.
          WeatherConditionJNI jniWeatherCondition = new WeatherConditionJNI() {
            @Override
            public float getLocalTemperature() {
              return newWeatherProfile.getLocalTemperature();
            }

            @Override
            public float getSealevelPressure() {
              return newWeatherProfile.getSealevelPressure();
            }
          };
          recognizer.feedData(type.getIntValue(), timestamp, jniWeatherCondition);
          break;
        case LOCATION:
          // The location object is passed as is, without conversion.
          DataStream.LocationSource newLocation = (DataStream.LocationSource) dataSource;
          recognizer.feedData(dataSource.getType().getIntValue(), timestamp,
              newLocation.getLocation());
          break;
        case ACCELERATION:
        case GRAVITY:
        case GYROSCOPE:
        case MOTION:
          // All four vector sensors are packed into an Acceleration object holding x, y and z,
          // whatever the actual sensor type.
          final DataStream.CoordinatesSource newCoordinates = (DataStream.CoordinatesSource) dataSource;
          recognizer.feedData(dataSource.getType().getIntValue(), timestamp,
              new Acceleration(newCoordinates.getX(), newCoordinates.getY(),
                  newCoordinates.getZ()));
          break;
        default:
          // all other data sources are fed as a single float value
          recognizer.feedData(dataSource.getType().getIntValue(), timestamp,
              dataSource.getFloatValue());
          break;
      }
    }
  }

  /**
   * Propagates a recognized feature amount to the matching listeners.
   *
   * @param feature the according feature type
   * @param timestamp the timestamp of the recognition
   * @param result the recognized amount
   */
  void recognizedAmount(final int feature, final long timestamp, final float result) {
    // Feature codes not handled below are silently ignored.
    final FeatureType type = FeatureType.swigToEnum(feature);
    if (type == FeatureType.kFeatureAccident) {
      activityListeners.callAll(new WeakListenerList.ListenerCaller<IActivityListener>() {
        @Override
        public void call(IActivityListener listener) {
          listener.onAccidentChanceRecognized(result, timestamp);
        }
      });
    } else if (type == FeatureType.kFeatureFitness) {
      // Calories are read once, before notifying anyone, so performance and trip listeners receive
      // the same value.
      final float calories = (float) recognizer
          .featureAmount(FeatureType.kFeatureCalories.swigValue());
      performanceListeners.callAll(new WeakListenerList.ListenerCaller<IPerformanceListener>() {
        @Override
        public void call(IPerformanceListener listener) {
          listener.onCaloriesRecognized(calories, result, timestamp);
        }
      });
      tripListeners.callAll(new WeakListenerList.ListenerCaller<ITripListener>() {
        @Override
        public void call(ITripListener listener) {
          listener.onCaloriesRecognized(calories, timestamp);
        }
      });

    } else if (type == FeatureType.kFeatureElevation) {
      elevationListeners.callAll(new WeakListenerList.ListenerCaller<IElevationListener>() {
        @Override
        public void call(IElevationListener listener) {
          listener.onElevationGradeRecognized(result, timestamp);
        }
      });

    } else if (type == FeatureType.kFeatureAltitude) {
      elevationListeners.callAll(new WeakListenerList.ListenerCaller<IElevationListener>() {
        @Override
        public void call(IElevationListener listener) {
          listener.onAltitudeRecognized(result, timestamp);
        }
      });
      tripListeners.callAll(new WeakListenerList.ListenerCaller<ITripListener>() {
        @Override
        public void call(ITripListener listener) {
          // Gain and loss are read from the recognizer inside the call, so they are fetched again
          // for every trip listener.
          listener.onElevationGainRecognized(
              recognizer.featureAmount(FeatureType.kFeatureElevationGain.swigValue()),
              recognizer.featureAmount(FeatureType.kFeatureElevationLoss.swigValue()),
              timestamp);
        }
      });

    } else if (type == FeatureType.kFeatureSpeed) {
      rideListeners.callAll(new WeakListenerList.ListenerCaller<IRideListener>() {
        @Override
        public void call(IRideListener listener) {
          listener.onSpeedRecognized(result, timestamp);
        }
      });
      tripListeners.callAll(new WeakListenerList.ListenerCaller<ITripListener>() {
        @Override
        public void call(ITripListener listener) {
          // Each speed result also triggers both the riding totals and the whole-trip totals for
          // trip listeners; durations are truncated to long.
          listener.onRidingStatsRecognized(
              recognizer.featureAmount(FeatureType.kFeatureRidingDistance.swigValue()),
              (long) recognizer.featureAmount(FeatureType.kFeatureRidingDuration.swigValue()),
              timestamp);
          listener.onTotalStatsRecognized(
              recognizer.featureAmount(FeatureType.kFeatureDistance.swigValue()),
              (long) recognizer.featureAmount(FeatureType.kFeatureTripDuration.swigValue()),
              timestamp);
        }
      });

    } else if (type == FeatureType.kFeatureUserPower) {
      rideListeners.callAll(new WeakListenerList.ListenerCaller<IRideListener>() {
        @Override
        public void call(IRideListener listener) {
          listener.onUserPowerRecognized(result, timestamp);
        }
      });

    } else if (type == FeatureType.kFeatureHeading) {
      rideListeners.callAll(new WeakListenerList.ListenerCaller<IRideListener>() {
        @Override
        public void call(IRideListener listener) {
          listener.onHeadingRecognized(result, timestamp);
        }
      });
    }
  }

  /**
   * Propagates a recognized feature level to the matching listeners.
   *
   * @param feature the according feature type
   * @param timestamp the timestamp of the recognition
   * @param result the recognized level
   */
  void recognizedLevel(final int feature, final long timestamp, final int result) {
    // Level results take a separate path from amounts: fitness arrives here as a zone, while
    // recognizedAmount turns fitness into calories.
    final FeatureType type = FeatureType.swigToEnum(feature);
    if (type == FeatureType.kFeatureActivity) {
      activityListeners.callAll(new WeakListenerList.ListenerCaller<IActivityListener>() {
        @Override
        public void call(IActivityListener listener) {
          listener.onActivityRecognized(ActivityAnalytics.ActivityType.get(result), timestamp);
        }
      });

    } else if (type == FeatureType.kFeatureFitness) {
      performanceListeners.callAll(new WeakListenerList.ListenerCaller<IPerformanceListener>() {
        @Override
        public void call(IPerformanceListener listener) {
          listener.onFitnessZoneRecognized(PerformanceAnalytics.FitnessZone.get(result), timestamp);
        }
      });

    } else if (type == FeatureType.kFeatureGearShift) {
      performanceListeners.callAll(new WeakListenerList.ListenerCaller<IPerformanceListener>() {
        @Override
        public void call(IPerformanceListener listener) {
          listener.onGearShiftSuggestionRecognized(
              PerformanceAnalytics.GearShiftSuggestion.get(result), timestamp);
        }
      });

    } else if (type == FeatureType.kFeaturePerformance) {
      performanceListeners.callAll(new WeakListenerList.ListenerCaller<IPerformanceListener>() {
        @Override
        public void call(IPerformanceListener listener) {
          // The int level is narrowed to short, keeping only its low 16 bits.
          listener.onPerformanceRecognized((short) result, timestamp);
        }
      });

    } else if (type == FeatureType.kFeatureWeather) {
      elevationListeners.callAll(new WeakListenerList.ListenerCaller<IElevationListener>() {
        @Override
        public void call(IElevationListener listener) {
          // The weather change level is sent together with the weather feature's amount, read from
          // the recognizer per listener.
          listener.onWeatherChangeRecognized(
              ElevationAnalytics.WeatherChange.get(result),
              (float) recognizer.featureAmount(FeatureType.kFeatureWeather.swigValue()), timestamp);
        }
      });
    }
  }

  /**
   * Propagates a recognized feature object to the matching listeners.
   *
   * @param feature the according feature type
   * @param timestamp the timestamp of the recognition
   * @param result the recognized object
   */
  void recognizedObject(final int feature, final long timestamp, final Object result) {
    // The result's runtime type depends on the feature: an int array for orientation, a Location
    // for location. A different type would fail the cast.
    final FeatureType type = FeatureType.swigToEnum(feature);
    if (type == FeatureType.kFeatureOrientation) {
      // Converted once, outside the listener loop, so every activity listener gets the same array.
      final ConfidenceLevel[] levels = getConfidenceLevelsFromInts((int[]) result);
      activityListeners.callAll(new WeakListenerList.ListenerCaller<IActivityListener>() {
        @Override
        public void call(IActivityListener listener) {
          listener.onDeviceOrientationRecognized(levels, timestamp);
        }
      });

    } else if (type == FeatureType.kFeatureLocation) {
      rideListeners.callAll(new WeakListenerList.ListenerCaller<IRideListener>() {
        @Override
        public void call(IRideListener listener) {
          listener.onLocationRecognized((Location) result, timestamp);
        }
      });
    }
  }

  void recognizedReset(final int feature, final long timestamp, final float result) {
    // Every trip listener is handed a snapshot from tripAnalytics, fetched separately for each
    // listener.
    tripListeners.callAll(new WeakListenerList.ListenerCaller<ITripListener>() {
      @Override
      public void call(ITripListener listener) {
        listener.onTripReset(tripAnalytics.getSnapShot());
      }
    });
  }

  public final void removeListener(@NonNull IAnalystListener listener) {
    analystListeners.remove(listener);
  }

  /**
   * Returns the recognizer's own success flag; the lock keeps a restore from overlapping a
   * recognition or data feed.
   */
  public boolean restoreState(byte[] data) {
    synchronized (recognizer) {
      return recognizer.restoreState(data);
    }
  }

  public byte[] saveState() {
    synchronized (recognizer) {
      return recognizer.saveState();
    }
  }

  /**
   * The timer period is fixed when it is scheduled, so a running analysis keeps its old interval
   * until stop() and start() are called again.
   */
  public void setAnalysisInterval(long analysisInterval) {
    this.analysisInterval = analysisInterval;
  }

  public final void setDataStream(DataStream newDataStream) {
    DataStream oldDataStream = this.dataStream;
    // Setting the same stream again is a no-op and does not trigger a reconfiguration.
    if (oldDataStream == newDataStream) {
      return;
    }
    if (oldDataStream != null) {
      // Detaching the old stream's listener stops its callbacks from reaching this analyst.
      oldDataStream.setListener(null);
    }
    this.dataStream = newDataStream;
    if (this.dataStream != null) {
      this.dataStream.setListener(this);
    } else {
      availableSensorsMask = SensorDataMask.kSensorNoneMask.swigValue();
    }
    // Runs for both attach and detach, so the recognizer's sensor mask follows the new stream or
    // falls back to none.
    reconfigureForFeatures();
  }

  /**
   * Starts the periodic recognition upon the given dataStream.
   */
  public void start() {
    // A missing stream is reported to the analyst listeners but does not stop the start. Because
    // this check comes first, the error is sent even if analysis is already running.
    if (dataStream == null) {
      notifyListenersForError(DATA_SOURCE_MISSING);
    }
    if (isStarted()) {
      return;
    }
    started = true;
    processTimer = new Timer();
    // The first run fires immediately. scheduledExecutionTime passes the planned time, not the
    // actual one, so with a 100 ms interval the timestamps are t0, t0+100, t0+200 even when runs
    // are late.
    processTimer.scheduleAtFixedRate(new TimerTask() {
      @Override
      public void run() {
        forceRecognition(scheduledExecutionTime());
      }
    }, 0, analysisInterval);
    // Listeners hear about the start before the initial data replay below.
    notifyListenersForProccessStateChange();
    //initialize datasources
    if (dataStream != null) {
      // Replays each available source's current value, so the recognizer has data without waiting
      // for new updates. Each value still passes the availability-mask filter in
      // onDataSourceUpdated.
      for (DataStream.Type type : dataStream.getAvailableDataSourceIds()) {
        onDataSourceUpdated(dataStream.getDataSourceOfType(type));
      }
    }

  }

  /**
   * Stops the periodic recognition.
   */
  public void stop() {
    if (!isStarted()) {
      return;
    }
    // Holding the lock makes stop wait for any recognition in progress; cancel then prevents
    // further scheduled runs.
    synchronized (recognizer) {
      started = false;
      processTimer.cancel();
      processTimer = null;
      notifyListenersForProccessStateChange();
    }
  }

  public final void addListener(@NonNull IRideListener listener) {
    // The feature mask is updated only when the list reports the listener as newly added, so
    // adding a listener twice does not reconfigure again.
    if (rideListeners.add(listener)) {
      updateDesiredFeatureMask(FeatureSetGroup.kFeatureSetRide.swigValue(), true);
    }
  }

  public final void removeListener(@NonNull IRideListener listener) {
    rideListeners.remove(listener);
    // The ride features are dropped only once no ride listener remains in the list.
    if (rideListeners.size() == 0) {
      updateDesiredFeatureMask(FeatureSetGroup.kFeatureSetRide.swigValue(), false);
    }
  }

  public final void addListener(@NonNull IActivityListener listener) {
    // The first activity listener switches on the activity feature set.
    if (activityListeners.add(listener)) {
      updateDesiredFeatureMask(FeatureSetGroup.kFeatureSetActivity.swigValue(), true);
    }
  }

  public final void removeListener(@NonNull IActivityListener listener) {
    activityListeners.remove(listener);
    // The activity features are dropped only when the list is empty.
    if (activityListeners.size() == 0) {
      updateDesiredFeatureMask(FeatureSetGroup.kFeatureSetActivity.swigValue(), false);
    }
  }

  public final void addListener(@NonNull IPerformanceListener listener) {
    // The performance features are requested only when a listener is newly added.
    if (performanceListeners.add(listener)) {
      updateDesiredFeatureMask(FeatureSetGroup.kFeatureSetPerformance.swigValue(), true);
    }
  }

  public final void addListener(@NonNull ITripListener listener) {
    // The trip features are requested only when a listener is newly added.
    if (tripListeners.add(listener)) {
      updateDesiredFeatureMask(FeatureSetGroup.kFeatureSetTrip.swigValue(), true);
    }
  }

  public final void removeListener(@NonNull IPerformanceListener listener) {
    performanceListeners.remove(listener);
    // The performance features are dropped once no performance listener remains.
    if (performanceListeners.size() == 0) {
      updateDesiredFeatureMask(FeatureSetGroup.kFeatureSetPerformance.swigValue(), false);
    }
  }

  public final void addListener(@NonNull IElevationListener listener) {
    // The elevation features are requested only when a listener is newly added.
    if (elevationListeners.add(listener)) {
      updateDesiredFeatureMask(FeatureSetGroup.kFeatureSetElevation.swigValue(), true);
    }
  }

  public final void removeListener(@NonNull ITripListener listener) {
    tripListeners.remove(listener);
    // The trip features are dropped once no trip listener remains.
    if (tripListeners.size() == 0) {
      updateDesiredFeatureMask(FeatureSetGroup.kFeatureSetTrip.swigValue(), false);
    }
  }

  public final void removeListener(@NonNull IElevationListener listener) {
    elevationListeners.remove(listener);
    // The elevation features are dropped once no elevation listener remains.
    if (elevationListeners.size() == 0) {
      updateDesiredFeatureMask(FeatureSetGroup.kFeatureSetElevation.swigValue(), false);
    }
  }

  @Override
  public void onStreamingStarted() {

  }

  @Override
  public void onStreamingStopped() {

  }

  /**
   * One instance describes a single event and is passed to every analyst listener in turn.
   */
  private static class AnalystListenerCaller implements
      WeakListenerList.ListenerCaller<IAnalystListener> {

    private enum Event {STARTED, STOPPED, ERROR}

    private final Event event;

    /**
     * These fields are set only by the error constructor and stay at their defaults for start and
     * stop events.
     */
    private int errorCode;
    private HashSet<DataStream.Type> dataSources;
    private HashSet<FeatureSet> features;

    public AnalystListenerCaller(boolean start) {
      event = start ? Event.STARTED : Event.STOPPED;
    }

    public AnalystListenerCaller(int errorCode, HashSet<FeatureSet> features,
        HashSet<DataStream.Type> dataSources) {
      event = Event.ERROR;
      this.errorCode = errorCode;
      // This is the analyst's live desiredFeatureSets, not a copy, while dataSources is a freshly
      // built set.
      this.features = features;
      this.dataSources = dataSources;
    }

    @Override
    public void call(IAnalystListener listener) {
      if (event == Event.STARTED) {
        listener.onAnalysisStarted();
      } else if (event == Event.STOPPED) {
        listener.onAnalysisStopped();
      } else if (event == Event.ERROR) {
        listener.onAnalysisError(errorCode, features, dataSources);
      }
    }
  }

}
