/*
 * Stand-in for libIntelligence, the native ride-recognition engine that bike/cobi/intelligence/Analyst
 * loads and that can't be had here. It implements every JNI entry point of
 * bike.cobi.intelligence.wrappers.RecognitionApiJNI so that the project's code runs; it recognises riding from
 * the speed fed to it and sums up the trip's riding, works out the user's zones from the fed profile and matches
 * the phone's gravity to the orientation references.
 *  - Masks: sensor bit = 1 << SensorDataType value (the Analyst builds masks that way), feature bit =
 *    1 << FeatureType value (FeatureType's first thirteen entries follow FeatureMask); the feature sets
 *    group the features each listener kind is told about in Analyst.recognized*.
 *  - Each feature wants a fixed set of sensors; preferred / recognizable / can-provide are mask arithmetic
 *    over that table.
 *  - A RecognitionImpl keeps plain values: the masks, the last data fed per sensor type (getData), times,
 *    options, confidence thresholds and orientation references. Levels but the activity are the neutral one
 *    (rest, same).
 *  - User: the options of the user's resting and maximum pulse and the zones (getArrayOption) are worked out
 *    from the fed user profile (UserProfileJNI), from the app's default user until one is fed: see
 *    setUserOptions.
 *  - Orientation: a reference's alignment is the cosine of the angle between the last gravity fed and it;
 *    its confidence is the highest level whose threshold a positive alignment reaches. A recognize() after
 *    gravity was fed tells the manager the confidences (recognizedObject for kFeatureOrientation); the
 *    orientation level is the best aligned reference.
 *  - Riding: the speed is the speed sensor's (m/s), or while no speed sensor is available the speed of the
 *    fed location. Each recognize() counts the time since the one before (up to MAX_STEP_MS; a longer gap
 *    means recognition was stopped) as riding while that speed is at least MIN_RIDING_SPEED, adding
 *    speed * time to the riding distance, and tells the manager the speed (recognizedAmount for
 *    kFeatureSpeed, on which the Analyst reads the trip's riding stats). The activity is riding while that
 *    speed is at least MIN_RIDING_SPEED, else still; a recognize() that finds it changed tells the manager
 *    (recognizedLevel for kFeatureActivity). featureAmount answers the speed,
 *    the riding duration (ms) and riding distance (m); every other amount is 0. reset() tells the manager
 *    (recognizedReset, whose snapshot holds the trip that ends) and then starts the trip anew.
 *  - saveState / restoreState round-trip the bytes of the plain state, the trip's riding included; the
 *    orientation references and confidence thresholds are not part of it (IntelligencePlugin applies them
 *    again after a restore).
 * Built from source by pom.xml with the machine's gcc into target/native/libIntelligence.so.
 */
#include <jni.h>
#include <math.h>
#include <stdint.h>
#include <stdlib.h>
#include <string.h>

#define JNI_FN(name) Java_bike_cobi_intelligence_wrappers_RecognitionApiJNI_##name

/* SensorDataType values */
enum {
    kSensorAcceleration, kSensorGyroscope, kSensorGravity, kSensorMotion, kSensorLocation, kSensorSpeed,
    kSensorCompass, kSensorPressure, kSensorTemperature, kSensorLight, kSensorCadence, kSensorActivity,
    kSensorBikePower, kSensorUserPower, kSensorHeartRate, kSensorProfileUser, kSensorProfileBike,
    kSensorProfileWeather, kSensorCount
};

/* FeatureType values (up to kFeatureCount; those after it have no mask bit) */
enum {
    kFeatureBraking, kFeatureTampering, kFeatureActivity, kFeatureElevation, kFeatureLocation, kFeatureSpeed,
    kFeatureHeading, kFeatureFitness, kFeatureAccident, kFeatureTerrain, kFeatureWeather, kFeatureGearShift,
    kFeatureOrientation, kFeatureCount
};

/* OptionType values used here */
enum {
    kOptionUserHRRest = 7, kOptionUserHRMaximum = 8, kOptionUserHRFitnessZones = 12, kOptionUserRateFitnessZones = 13,
    kOptionUserCadenceZones = 14, kOptionOrientationReference = 16, kOptionOrientationReset = 17, kOptionCount = 19
};

#define SENSOR(t) (1 << (t))
#define FEATURE(t) (1 << (t))
#define ALL_SENSORS (SENSOR(kSensorCount) - 1)
#define ALL_FEATURES (FEATURE(kFeatureCount) - 1)

/* ConfidenceLevel: kConfidenceNone 0 .. kConfidenceHigh 3 */
#define CONFIDENCE_NONE 0
#define CONFIDENCE_LOW 1
#define CONFIDENCE_COUNT 4
/* neutral levels: kActivityStill, kFitnessRest, kGearSame, kWeatherSame */
#define ACTIVITY_STILL 0
#define ACTIVITY_RIDING 2
#define FITNESS_REST 0
#define GEAR_SAME 1
#define WEATHER_SAME 1

#define MAX_REFERENCES 16
#define MAX_ARRAY 16
#define STATE_MAGIC 0x49535432 /* "IST2" */

/* FeatureType values after kFeatureCount that are answered */
#define FEATURE_RIDING_DISTANCE 25
#define FEATURE_RIDING_DURATION 28
#define MIN_RIDING_SPEED 0.5 /* m/s; below it the bike stands */
#define MAX_STEP_MS 1000     /* the Analyst recognizes every 100 ms */

/* The user until a profile is fed (the app's own defaults): */
#define DEFAULT_CADENCE_MIN 65
#define DEFAULT_CADENCE_MAX 95
#define DEFAULT_HR_REST 63
#define DEFAULT_HR_MAX 187
#define DEFAULT_AGE 30
#define DEFAULT_WEIGHT 75 /* kg */
#define SEX_MALE 1        /* UserSex kSexMale */
#define FITNESS_ZONES 6   /* the bounds of the six fitness zones, as parts of the heart-rate reserve */
static const double kHeartRateReserveBounds[FITNESS_ZONES + 1] = {0, 0.5, 0.6, 0.7, 0.8, 0.9, 1.0};

/* The sensors each feature (by FeatureType value) wants. */
static const int kSensorsForFeature[kFeatureCount] = {
    [kFeatureBraking] = SENSOR(kSensorAcceleration),
    [kFeatureTampering] = SENSOR(kSensorAcceleration),
    [kFeatureActivity] = SENSOR(kSensorAcceleration),
    [kFeatureElevation] = SENSOR(kSensorPressure),
    [kFeatureLocation] = SENSOR(kSensorLocation),
    [kFeatureSpeed] = SENSOR(kSensorSpeed),
    [kFeatureHeading] = SENSOR(kSensorCompass),
    [kFeatureFitness] = SENSOR(kSensorHeartRate) | SENSOR(kSensorProfileUser),
    [kFeatureAccident] = SENSOR(kSensorAcceleration),
    [kFeatureTerrain] = SENSOR(kSensorAcceleration),
    [kFeatureWeather] = SENSOR(kSensorPressure),
    [kFeatureGearShift] = SENSOR(kSensorCadence) | SENSOR(kSensorSpeed),
    [kFeatureOrientation] = SENSOR(kSensorGravity),
};

/* What saveState writes and restoreState reads back. */
typedef struct {
    jint magic;
    jlong lastDataTime;
    jlong lastRecognitionTime;
    jdouble elevation;
    jdouble ridingDuration;       /* ms */
    jdouble ridingDistance;       /* m */
    jfloat scalarOption[kOptionCount];
    jint arrayLength[kOptionCount];
    jdouble arrayOption[kOptionCount][MAX_ARRAY];
} State;

typedef struct {
    jlong features;               /* the features asked for at creation */
    jlong sensors;                /* the available sensors, as the Analyst sets them */
    State state;
    jfloat confidence[CONFIDENCE_COUNT];
    jint referenceCount;
    jdouble reference[MAX_REFERENCES][3];
    jobject manager;              /* global reference to the Analyst */
    jobject data[kSensorCount];   /* global references to the last data fed per sensor type */
    jdouble speed;                /* m/s; NaN while none is known */
    jdouble gravity[3];           /* the last gravity fed */
    jboolean hasGravity;
    jboolean gravityFed;          /* since the last recognition */
    jint activity;                /* the activity level last told to the manager */
} Recognizer;

static Recognizer *recognizer(jlong ptr) { return (Recognizer *) (intptr_t) ptr; }

/* How well the last gravity lines up with a reference: the cosine of the angle between them, 0 without gravity. */
static jdouble alignment(const Recognizer *r, int i) {
    const jdouble *g = r->gravity, *v = r->reference[i];
    jdouble norms = sqrt(g[0] * g[0] + g[1] * g[1] + g[2] * g[2]) * sqrt(v[0] * v[0] + v[1] * v[1] + v[2] * v[2]);
    return r->hasGravity && norms > 0 ? (g[0] * v[0] + g[1] * v[1] + g[2] * v[2]) / norms : 0;
}

/* The highest confidence level whose threshold a positive alignment with the reference reaches. */
static jint confidenceLevel(const Recognizer *r, int i) {
    jdouble a = alignment(r, i);
    for (jint level = CONFIDENCE_COUNT - 1; level >= CONFIDENCE_LOW; level--)
        if (a > 0 && a >= r->confidence[level]) return level;
    return CONFIDENCE_NONE;
}

/* One confidence level per orientation reference. */
static jintArray orientationLevels(JNIEnv *env, const Recognizer *r) {
    jint count = r != NULL ? r->referenceCount : 0;
    jintArray levels = (*env)->NewIntArray(env, count);
    jint values[MAX_REFERENCES];
    for (int i = 0; i < count; i++) values[i] = confidenceLevel(r, i);
    if (levels != NULL && count > 0) (*env)->SetIntArrayRegion(env, levels, 0, count, values);
    return levels;
}

/* Burn rate in kcal/h at a heart rate, by the heart-rate energy-expenditure regression (Keytel et al. 2005,
 * kJ/min without VO2max); never below 0. */
static double burnRate(double heartRate, int sex, double age, double weight) {
    double kJPerMinute = sex == SEX_MALE ? -55.0969 + 0.6309 * heartRate + 0.1988 * weight + 0.2017 * age
                                         : -20.4022 + 0.4472 * heartRate - 0.1263 * weight + 0.074 * age;
    return kJPerMinute > 0 ? kJPerMinute / 4.184 * 60 : 0;
}

static void setZones(State *state, int option, const double *bounds, int count) {
    state->arrayLength[option] = count;
    memcpy(state->arrayOption[option], bounds, count * sizeof(double));
}

/* The user's options: resting and maximum pulse; the cadence bounds of LOW (from 0), IDEAL (the user's range) and
 * HIGH (as wide again as the range); the bounds of the six fitness zones, from the resting pulse through 50, 60, 70,
 * 80 and 90 % of the heart-rate reserve to the maximum; the burn rates at those bounds. */
static void setUserOptions(State *state, double cadenceMin, double cadenceMax, double rest, double max, int sex,
                           double age, double weight) {
    double cadence[4] = {0, cadenceMin, cadenceMax, 2 * cadenceMax - cadenceMin}, heartRate[FITNESS_ZONES + 1],
           rate[FITNESS_ZONES + 1];
    for (int i = 0; i <= FITNESS_ZONES; i++) {
        heartRate[i] = rest + kHeartRateReserveBounds[i] * (max - rest);
        rate[i] = burnRate(heartRate[i], sex, age, weight);
    }
    state->scalarOption[kOptionUserHRRest] = (jfloat) rest;
    state->scalarOption[kOptionUserHRMaximum] = (jfloat) max;
    setZones(state, kOptionUserCadenceZones, cadence, 4);
    setZones(state, kOptionUserHRFitnessZones, heartRate, FITNESS_ZONES + 1);
    setZones(state, kOptionUserRateFitnessZones, rate, FITNESS_ZONES + 1);
}

/* A float getter of the fed profile (a UserProfileJNI). */
static double profileValue(JNIEnv *env, jobject profile, const char *getter) {
    return (*env)->CallFloatMethod(env, profile, (*env)->GetMethodID(env, (*env)->GetObjectClass(env, profile), getter, "()F"));
}

/* Riding while the fed speed is at least MIN_RIDING_SPEED, else still. */
static jint activityOf(const Recognizer *r) { return r->speed >= MIN_RIDING_SPEED ? ACTIVITY_RIDING : ACTIVITY_STILL; }

/* ---- masks ---- */

#define MASK_GETTER(name, value) \
    JNIEXPORT jint JNICALL JNI_FN(name##_1get)(JNIEnv *env, jclass cls) { return (value); }

MASK_GETTER(kFeatureNoneMask, 0)
MASK_GETTER(kFeatureBrakingMask, FEATURE(kFeatureBraking))
MASK_GETTER(kFeatureTamperingMask, FEATURE(kFeatureTampering))
MASK_GETTER(kFeatureActivityMask, FEATURE(kFeatureActivity))
MASK_GETTER(kFeatureElevationMask, FEATURE(kFeatureElevation))
MASK_GETTER(kFeatureLocationMask, FEATURE(kFeatureLocation))
MASK_GETTER(kFeatureSpeedMask, FEATURE(kFeatureSpeed))
MASK_GETTER(kFeatureHeadingMask, FEATURE(kFeatureHeading))
MASK_GETTER(kFeatureFitnessMask, FEATURE(kFeatureFitness))
MASK_GETTER(kFeatureAccidentMask, FEATURE(kFeatureAccident))
MASK_GETTER(kFeatureTerrainMask, FEATURE(kFeatureTerrain))
MASK_GETTER(kFeatureWeatherMask, FEATURE(kFeatureWeather))
MASK_GETTER(kFeatureGearShiftMask, FEATURE(kFeatureGearShift))
MASK_GETTER(kFeatureOrientationMask, FEATURE(kFeatureOrientation))
MASK_GETTER(kFeatureAllMask, ALL_FEATURES)

MASK_GETTER(kFeatureSetActivity, FEATURE(kFeatureActivity) | FEATURE(kFeatureAccident) | FEATURE(kFeatureOrientation))
MASK_GETTER(kFeatureSetRide, FEATURE(kFeatureLocation) | FEATURE(kFeatureSpeed) | FEATURE(kFeatureHeading))
MASK_GETTER(kFeatureSetElevation, FEATURE(kFeatureElevation) | FEATURE(kFeatureWeather))
MASK_GETTER(kFeatureSetPerformance, FEATURE(kFeatureFitness) | FEATURE(kFeatureGearShift))
MASK_GETTER(kFeatureSetTrip, FEATURE(kFeatureSpeed) | FEATURE(kFeatureElevation) | FEATURE(kFeatureFitness))

/* after kActivityStill .. kActivityCount (0 .. 5) */
MASK_GETTER(kActivityUnknown, -1)
MASK_GETTER(kActivityMinor, 0x100)
MASK_GETTER(kActivityMajor, 0x200)

MASK_GETTER(kSensorNoneMask, 0)
MASK_GETTER(kSensorAccelerationMask, SENSOR(kSensorAcceleration))
MASK_GETTER(kSensorGyroscopeMask, SENSOR(kSensorGyroscope))
MASK_GETTER(kSensorMotionMask, SENSOR(kSensorMotion))
MASK_GETTER(kSensorGravityMask, SENSOR(kSensorGravity))
MASK_GETTER(kSensorCompassMask, SENSOR(kSensorCompass))
MASK_GETTER(kSensorPressureMask, SENSOR(kSensorPressure))
MASK_GETTER(kSensorTemperatureMask, SENSOR(kSensorTemperature))
MASK_GETTER(kSensorLightMask, SENSOR(kSensorLight))
MASK_GETTER(kSensorLocationMask, SENSOR(kSensorLocation))
MASK_GETTER(kSensorCadenceMask, SENSOR(kSensorCadence))
MASK_GETTER(kSensorSpeedMask, SENSOR(kSensorSpeed))
MASK_GETTER(kSensorActivityMask, SENSOR(kSensorActivity))
MASK_GETTER(kSensorBikePowerMask, SENSOR(kSensorBikePower))
MASK_GETTER(kSensorUserPowerMask, SENSOR(kSensorUserPower))
MASK_GETTER(kSensorHeartRateMask, SENSOR(kSensorHeartRate))
MASK_GETTER(kSensorProfileUserMask, SENSOR(kSensorProfileUser))
MASK_GETTER(kSensorProfileBikeMask, SENSOR(kSensorProfileBike))
MASK_GETTER(kSensorProfileWeatherMask, SENSOR(kSensorProfileWeather))
MASK_GETTER(kSensorAllMask, ALL_SENSORS)

static jlong preferredSensors(jlong features) {
    jlong sensors = 0;
    for (int f = 0; f < kFeatureCount; f++)
        if (features & FEATURE(f)) sensors |= kSensorsForFeature[f];
    return sensors;
}

static jlong recognizableFeatures(jlong sensors) {
    jlong features = 0;
    for (int f = 0; f < kFeatureCount; f++)
        if ((kSensorsForFeature[f] & ~sensors) == 0) features |= FEATURE(f);
    return features;
}

JNIEXPORT jlong JNICALL JNI_FN(preferredSensorsForFeatures)(JNIEnv *env, jclass cls, jlong features) {
    return preferredSensors(features);
}

JNIEXPORT jlong JNICALL JNI_FN(recognizableFeaturesFromSensors)(JNIEnv *env, jclass cls, jlong sensors) {
    return recognizableFeatures(sensors);
}

JNIEXPORT jboolean JNICALL JNI_FN(canProvideFeaturesWithSensors)(JNIEnv *env, jclass cls, jlong features,
                                                                jlong sensors) {
    return (features & ~recognizableFeatures(sensors)) == 0 ? JNI_TRUE : JNI_FALSE;
}

/* ---- RecognitionImpl ---- */

JNIEXPORT jlong JNICALL JNI_FN(new_1RecognitionImpl)(JNIEnv *env, jclass cls, jlong features) {
    Recognizer *r = calloc(1, sizeof(Recognizer));
    if (r == NULL) {
        (*env)->ThrowNew(env, (*env)->FindClass(env, "java/lang/OutOfMemoryError"), "RecognitionImpl");
        return 0;
    }
    r->features = features;
    r->state.magic = STATE_MAGIC;
    r->speed = NAN;
    setUserOptions(&r->state, DEFAULT_CADENCE_MIN, DEFAULT_CADENCE_MAX, DEFAULT_HR_REST, DEFAULT_HR_MAX, SEX_MALE,
                   DEFAULT_AGE, DEFAULT_WEIGHT);
    return (jlong) (intptr_t) r;
}

JNIEXPORT void JNICALL JNI_FN(delete_1RecognitionImpl)(JNIEnv *env, jclass cls, jlong ptr) {
    Recognizer *r = recognizer(ptr);
    if (r == NULL) return;
    if (r->manager != NULL) (*env)->DeleteGlobalRef(env, r->manager);
    for (int t = 0; t < kSensorCount; t++)
        if (r->data[t] != NULL) (*env)->DeleteGlobalRef(env, r->data[t]);
    free(r);
}

JNIEXPORT void JNICALL JNI_FN(RecognitionImpl_1setManager)(JNIEnv *env, jclass cls, jlong ptr, jobject self,
                                                           jobject manager) {
    Recognizer *r = recognizer(ptr);
    if (r == NULL) return;
    if (r->manager != NULL) (*env)->DeleteGlobalRef(env, r->manager);
    r->manager = manager != NULL ? (*env)->NewGlobalRef(env, manager) : NULL;
}

JNIEXPORT void JNICALL JNI_FN(RecognitionImpl_1setAvailableSensors)(JNIEnv *env, jclass cls, jlong ptr,
                                                                    jobject self, jlong sensors) {
    Recognizer *r = recognizer(ptr);
    if (r == NULL) return;
    if ((r->sensors & SENSOR(kSensorSpeed)) && !(sensors & SENSOR(kSensorSpeed))) r->speed = NAN;
    r->sensors = sensors;
}

JNIEXPORT jlong JNICALL JNI_FN(RecognitionImpl_1getAvailableSensors)(JNIEnv *env, jclass cls, jlong ptr,
                                                                     jobject self) {
    Recognizer *r = recognizer(ptr);
    return r != NULL ? r->sensors : 0;
}

JNIEXPORT jlong JNICALL JNI_FN(RecognitionImpl_1getRecognizableFeautres)(JNIEnv *env, jclass cls, jlong ptr,
                                                                         jobject self) {
    Recognizer *r = recognizer(ptr);
    return r != NULL ? recognizableFeatures(r->sensors) : 0;
}

JNIEXPORT void JNICALL JNI_FN(RecognitionImpl_1feedData)(JNIEnv *env, jclass cls, jlong ptr, jobject self,
                                                         jint type, jlong time, jobject data) {
    Recognizer *r = recognizer(ptr);
    if (r == NULL || type < 0 || type >= kSensorCount) return;
    if (r->data[type] != NULL) (*env)->DeleteGlobalRef(env, r->data[type]);
    r->data[type] = data != NULL ? (*env)->NewGlobalRef(env, data) : NULL;
    r->state.lastDataTime = time;
    if (data == NULL) return;
    if (type == kSensorSpeed) { /* a Float */
        jmethodID floatValue = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, data), "floatValue", "()F");
        r->speed = (*env)->CallFloatMethod(env, data, floatValue);
    } else if (type == kSensorGravity) { /* an Acceleration */
        jclass accelerationClass = (*env)->GetObjectClass(env, data);
        const char *getters[3] = {"getX", "getY", "getZ"};
        for (int i = 0; i < 3; i++)
            r->gravity[i] = (*env)->CallDoubleMethod(env, data, (*env)->GetMethodID(env, accelerationClass, getters[i], "()D"));
        r->hasGravity = r->gravityFed = JNI_TRUE;
    } else if (type == kSensorProfileUser) { /* a UserProfileJNI */
        jobject gender = (*env)->CallObjectMethod(env, data, (*env)->GetMethodID(env, (*env)->GetObjectClass(env, data),
            "getUserGender", "()Lbike/cobi/intelligence/wrappers/UserSex;"));
        jint sex = gender == NULL ? SEX_MALE : (*env)->CallIntMethod(env, gender,
            (*env)->GetMethodID(env, (*env)->GetObjectClass(env, gender), "swigValue", "()I"));
        setUserOptions(&r->state, profileValue(env, data, "getCadenceMinimum"), profileValue(env, data, "getCadenceMaximum"),
                       profileValue(env, data, "getUserRestingHR"), profileValue(env, data, "getUserMaximumHR"), sex,
                       profileValue(env, data, "getUserAge"), profileValue(env, data, "getUserWeight"));
    } else if (type == kSensorLocation && !(r->sensors & SENSOR(kSensorSpeed))) { /* a Location */
        jmethodID getSpeed = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, data), "getSpeed", "()D");
        r->speed = (*env)->CallDoubleMethod(env, data, getSpeed);
    }
}

JNIEXPORT jobject JNICALL JNI_FN(RecognitionImpl_1getData)(JNIEnv *env, jclass cls, jlong ptr, jobject self,
                                                           jint type) {
    Recognizer *r = recognizer(ptr);
    if (r == NULL || type < 0 || type >= kSensorCount || r->data[type] == NULL) return NULL;
    return (*env)->NewLocalRef(env, r->data[type]);
}

JNIEXPORT void JNICALL JNI_FN(RecognitionImpl_1recognize)(JNIEnv *env, jclass cls, jlong ptr, jobject self,
                                                          jlong time) {
    Recognizer *r = recognizer(ptr);
    if (r == NULL) return;
    jlong step = time - r->state.lastRecognitionTime;
    if (step > 0 && step <= MAX_STEP_MS && activityOf(r) == ACTIVITY_RIDING) {
        r->state.ridingDuration += step;
        r->state.ridingDistance += r->speed * step / 1000.0;
    }
    r->state.lastRecognitionTime = time;
    if (r->manager == NULL) return;
    jclass managerClass = (*env)->GetObjectClass(env, r->manager);
    jint activity = activityOf(r);
    if (activity != r->activity) {
        r->activity = activity;
        jmethodID recognizedLevel = (*env)->GetMethodID(env, managerClass, "recognizedLevel", "(IJI)V");
        if (recognizedLevel == NULL)
            (*env)->ExceptionClear(env);
        else
            (*env)->CallVoidMethod(env, r->manager, recognizedLevel, (jint) kFeatureActivity, time, activity);
    }
    if (r->gravityFed && r->referenceCount > 0) {
        r->gravityFed = JNI_FALSE;
        jmethodID recognizedObject = (*env)->GetMethodID(env, managerClass, "recognizedObject", "(IJLjava/lang/Object;)V");
        if (recognizedObject == NULL)
            (*env)->ExceptionClear(env);
        else
            (*env)->CallVoidMethod(env, r->manager, recognizedObject, (jint) kFeatureOrientation, time,
                                   orientationLevels(env, r));
    }
    if (isnan(r->speed)) return;
    jmethodID method = (*env)->GetMethodID(env, managerClass, "recognizedAmount", "(IJF)V");
    if (method == NULL) {
        (*env)->ExceptionClear(env);
        return;
    }
    (*env)->CallVoidMethod(env, r->manager, method, (jint) kFeatureSpeed, time, (jfloat) r->speed);
}

/* Tells the manager, as Analyst.recognizedReset expects, then starts the trip anew. */
JNIEXPORT void JNICALL JNI_FN(RecognitionImpl_1reset)(JNIEnv *env, jclass cls, jlong ptr, jobject self) {
    Recognizer *r = recognizer(ptr);
    if (r == NULL) return;
    if (r->manager != NULL) {
        jclass managerClass = (*env)->GetObjectClass(env, r->manager);
        jmethodID method = (*env)->GetMethodID(env, managerClass, "recognizedReset", "(IJF)V");
        if (method == NULL)
            (*env)->ExceptionClear(env);
        else
            (*env)->CallVoidMethod(env, r->manager, method, (jint) 0, r->state.lastRecognitionTime, (jfloat) 0);
    }
    r->state.ridingDuration = 0;
    r->state.ridingDistance = 0;
}

JNIEXPORT void JNICALL JNI_FN(RecognitionImpl_1calibrateElevation)(JNIEnv *env, jclass cls, jlong ptr,
                                                                   jobject self, jdouble elevation) {
    Recognizer *r = recognizer(ptr);
    if (r != NULL) r->state.elevation = elevation;
}

JNIEXPORT jdouble JNICALL JNI_FN(RecognitionImpl_1featureAmount)(JNIEnv *env, jclass cls, jlong ptr,
                                                                 jobject self, jint feature) {
    Recognizer *r = recognizer(ptr);
    if (r == NULL) return 0.0;
    switch (feature) {
        case kFeatureSpeed: return isnan(r->speed) ? 0.0 : r->speed;
        case FEATURE_RIDING_DURATION: return r->state.ridingDuration;
        case FEATURE_RIDING_DISTANCE: return r->state.ridingDistance;
        default: return 0.0;
    }
}

/* The reference the last gravity lines up with best; -1 without gravity or references. */
static jint bestReference(const Recognizer *r) {
    jint best = -1;
    for (int i = 0; r != NULL && r->hasGravity && i < r->referenceCount; i++)
        if (best < 0 || alignment(r, i) > alignment(r, best)) best = i;
    return best;
}

JNIEXPORT jint JNICALL JNI_FN(RecognitionImpl_1featureLevel)(JNIEnv *env, jclass cls, jlong ptr, jobject self,
                                                             jint feature) {
    switch (feature) {
        case kFeatureActivity: return recognizer(ptr) == NULL ? ACTIVITY_STILL : activityOf(recognizer(ptr));
        case kFeatureFitness: return FITNESS_REST;
        case kFeatureGearShift: return GEAR_SAME;
        case kFeatureWeather: return WEATHER_SAME;
        case kFeatureOrientation: return bestReference(recognizer(ptr));
        default: return 0;
    }
}

/* Orientation: one confidence level per reference; nothing else has an object. */
JNIEXPORT jobject JNICALL JNI_FN(RecognitionImpl_1featureObject)(JNIEnv *env, jclass cls, jlong ptr,
                                                                 jobject self, jint feature) {
    return feature == kFeatureOrientation ? orientationLevels(env, recognizer(ptr)) : NULL;
}

JNIEXPORT jdoubleArray JNICALL JNI_FN(RecognitionImpl_1getOrientationReferencesAlignments)(JNIEnv *env,
                                                                                          jclass cls, jlong ptr,
                                                                                          jobject self) {
    Recognizer *r = recognizer(ptr);
    jint count = r != NULL ? r->referenceCount : 0;
    jdoubleArray alignments = (*env)->NewDoubleArray(env, count);
    jdouble values[MAX_REFERENCES];
    for (int i = 0; i < count; i++) values[i] = alignment(r, i);
    if (alignments != NULL && count > 0) (*env)->SetDoubleArrayRegion(env, alignments, 0, count, values);
    return alignments;
}

JNIEXPORT void JNICALL JNI_FN(RecognitionImpl_1setConfidenceLevel)(JNIEnv *env, jclass cls, jlong ptr,
                                                                   jobject self, jint level, jfloat value) {
    Recognizer *r = recognizer(ptr);
    if (r != NULL && level >= 0 && level < CONFIDENCE_COUNT) r->confidence[level] = value;
}

JNIEXPORT jfloat JNICALL JNI_FN(RecognitionImpl_1getConfidenceLevel)(JNIEnv *env, jclass cls, jlong ptr,
                                                                     jobject self, jint level) {
    Recognizer *r = recognizer(ptr);
    return r != NULL && level >= 0 && level < CONFIDENCE_COUNT ? r->confidence[level] : 0.0f;
}

static jobject boxFloat(JNIEnv *env, jfloat value) {
    jclass floatClass = (*env)->FindClass(env, "java/lang/Float");
    jmethodID valueOf = (*env)->GetStaticMethodID(env, floatClass, "valueOf", "(F)Ljava/lang/Float;");
    return (*env)->CallStaticObjectMethod(env, floatClass, valueOf, value);
}

/* Returns the option's previous value. kOptionOrientationReset clears the orientation references. */
JNIEXPORT jobject JNICALL JNI_FN(RecognitionImpl_1setScalarOption)(JNIEnv *env, jclass cls, jlong ptr,
                                                                   jobject self, jint option, jdouble value) {
    Recognizer *r = recognizer(ptr);
    if (r == NULL || option < 0 || option >= kOptionCount) return NULL;
    jfloat previous = r->state.scalarOption[option];
    r->state.scalarOption[option] = (jfloat) value;
    if (option == kOptionOrientationReset) r->referenceCount = 0;
    return boxFloat(env, previous);
}

/* A Float, as PerformanceAnalytics unboxes it; 0 until set. */
JNIEXPORT jobject JNICALL JNI_FN(RecognitionImpl_1getScalarOption)(JNIEnv *env, jclass cls, jlong ptr,
                                                                   jobject self, jint option) {
    Recognizer *r = recognizer(ptr);
    jfloat value = r != NULL && option >= 0 && option < kOptionCount ? r->state.scalarOption[option] : 0.0f;
    return boxFloat(env, value);
}

/* kOptionOrientationReference adds one gravity vector (x, y, z); other options keep a copy of the array. */
JNIEXPORT void JNICALL JNI_FN(RecognitionImpl_1setArrayOption)(JNIEnv *env, jclass cls, jlong ptr, jobject self,
                                                               jint option, jdoubleArray values) {
    Recognizer *r = recognizer(ptr);
    if (r == NULL || option < 0 || option >= kOptionCount) return;
    jsize length = values != NULL ? (*env)->GetArrayLength(env, values) : 0;
    if (option == kOptionOrientationReference) {
        if (length < 3 || r->referenceCount >= MAX_REFERENCES) return;
        (*env)->GetDoubleArrayRegion(env, values, 0, 3, r->reference[r->referenceCount++]);
        return;
    }
    if (length > MAX_ARRAY) length = MAX_ARRAY;
    r->state.arrayLength[option] = length;
    if (length > 0) (*env)->GetDoubleArrayRegion(env, values, 0, length, r->state.arrayOption[option]);
}

/* kOptionOrientationReference gives an Acceleration[] in the order added; other options a double[] or null. */
JNIEXPORT jobject JNICALL JNI_FN(RecognitionImpl_1getArrayOption)(JNIEnv *env, jclass cls, jlong ptr,
                                                                  jobject self, jint option) {
    Recognizer *r = recognizer(ptr);
    if (r == NULL || option < 0 || option >= kOptionCount) return NULL;
    if (option == kOptionOrientationReference) {
        jclass accelerationClass = (*env)->FindClass(env, "bike/cobi/intelligence/Acceleration");
        if (accelerationClass == NULL) return NULL;
        jmethodID constructor = (*env)->GetMethodID(env, accelerationClass, "<init>", "(DDD)V");
        jobjectArray references = (*env)->NewObjectArray(env, r->referenceCount, accelerationClass, NULL);
        for (int i = 0; references != NULL && i < r->referenceCount; i++) {
            jobject reference = (*env)->NewObject(env, accelerationClass, constructor, r->reference[i][0],
                                                  r->reference[i][1], r->reference[i][2]);
            if (reference == NULL) return NULL;
            (*env)->SetObjectArrayElement(env, references, i, reference);
            (*env)->DeleteLocalRef(env, reference);
        }
        return references;
    }
    jint length = r->state.arrayLength[option];
    if (length == 0) return NULL;
    jdoubleArray values = (*env)->NewDoubleArray(env, length);
    if (values != NULL) (*env)->SetDoubleArrayRegion(env, values, 0, length, r->state.arrayOption[option]);
    return values;
}

JNIEXPORT jbyteArray JNICALL JNI_FN(RecognitionImpl_1saveState)(JNIEnv *env, jclass cls, jlong ptr, jobject self) {
    Recognizer *r = recognizer(ptr);
    if (r == NULL) return NULL;
    jbyteArray bytes = (*env)->NewByteArray(env, sizeof(State));
    if (bytes != NULL) (*env)->SetByteArrayRegion(env, bytes, 0, sizeof(State), (const jbyte *) &r->state);
    return bytes;
}

/* Takes only bytes of saveState's size and mark; the references and thresholds are cleared. */
JNIEXPORT jboolean JNICALL JNI_FN(RecognitionImpl_1restoreState)(JNIEnv *env, jclass cls, jlong ptr,
                                                                 jobject self, jbyteArray bytes) {
    Recognizer *r = recognizer(ptr);
    State state;
    if (r == NULL || bytes == NULL || (*env)->GetArrayLength(env, bytes) != (jsize) sizeof(State)) return JNI_FALSE;
    (*env)->GetByteArrayRegion(env, bytes, 0, sizeof(State), (jbyte *) &state);
    if (state.magic != STATE_MAGIC) return JNI_FALSE;
    r->state = state;
    r->referenceCount = 0;
    memset(r->confidence, 0, sizeof(r->confidence));
    return JNI_TRUE;
}
