/*
 * Persists one hub's settings as flat boxed columns and exposes them through ICOBIHubSettings by
 * building protocol structs and enums from those columns on each call. Enum-valued settings are
 * stored as integers in two codings. Some index fields hold an ordinal that is read back with
 * values()[i]. Others hold the enum's protocol byte, which is read back through
 * EnumByte.Companion.forValue. A DaoSession attached through __setDaoSession supplies the
 * COBIHubDao used by delete, refresh and update, and the LocationDao used to load the last known
 * location lazily.
 */
package bike.cobi.lib.dao.entities;

import bike.cobi.domain.entities.connectivity.device.PeripheralProtocol;
import bike.cobi.domain.entities.connectivity.device.PeripheralType;
import bike.cobi.domain.entities.geo.ILocation;
import bike.cobi.domain.entities.hub.BikeType;
import bike.cobi.domain.entities.hub.ICOBIHubSettings;
import bike.cobi.domain.entities.hub.SpeedSource;
import bike.cobi.domain.entities.hub.WheelDiameter;
import bike.cobi.domain.plugins.connectivity.PeripheralIdentifier;
import bike.cobi.domain.spec.protocol.definitions.EnumByte;
import bike.cobi.domain.spec.protocol.types.bitfields.EcoModeFeatures;
import bike.cobi.domain.spec.protocol.types.bitfields.FeedbackConfigFlags;
import bike.cobi.domain.spec.protocol.types.enums.EcoMode;
import bike.cobi.domain.spec.protocol.types.enums.FrontLightMode;
import bike.cobi.domain.spec.protocol.types.enums.MotorInterfaceId;
import bike.cobi.domain.spec.protocol.types.enums.ThumbControllerInterfaceId;
import bike.cobi.domain.spec.protocol.types.enums.TransmissionInterfaceId;
import bike.cobi.domain.spec.protocol.types.structs.AudioConfig;
import bike.cobi.domain.spec.protocol.types.structs.EcoModeConfig;
import bike.cobi.domain.spec.protocol.types.structs.FeedbackConfig;
import bike.cobi.domain.spec.protocol.types.structs.FrontLightConfig;
import bike.cobi.lib.dao.mapper.PeripheralTypeMapperKt;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.DaoException;

import java.util.EnumSet;

import kotlin.collections.MapsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;


public class COBIHub implements ICOBIHubSettings {

    private Long id;
    private String deviceAddress;
    private Integer bikeID;
    private Long userID;
    private String selectedThemeId;
    private Long themesRetrievalDate;
    private String serialNumber;
    private Double wheelDiameter;
    private Double bikeWeight;
    private String name;
    private String oemId;
    /** Nullable. */
    private String partNumber;
    private String firmwareVersion;
    /**
     * Ordinal into BikeType.values(); getBikeType indexes the array directly, so a value outside 0
     * to length-1 throws ArrayIndexOutOfBoundsException.
     */
    private Integer bikeTypeIndex;
    /**
     * Ordinal into SpeedSource.values(), written by setSpeedSource through ordinal().
     */
    private Integer speedSourceIndex;
    private Integer type;
    /**
     * Holds MotorInterfaceId's protocol byte, not its ordinal, as written by setEngineType and
     * decoded by getEngineType.
     */
    private Integer engineTypeIndex;
    /**
     * Byte-coded like engineTypeIndex; written by setTransmissionInterfaceId from byteValue().
     */
    private Integer transmissionInterfaceIndex;
    /**
     * Byte-coded; decoded by getThumbControllerType through EnumByte.Companion.forValue.
     */
    private Integer thumbControllerTypeIndex;
    /**
     * Ordinal into EcoMode.values(), unlike the byte-coded front light and motor fields.
     */
    private Integer ecoModeModeIndex;
    private Boolean ecoModeAutomatic;
    private Boolean ecoModeMobileCharging;
    /**
     * Byte-coded FrontLightMode value, decoded with EnumByte.Companion.forValue.
     */
    private Integer frontLightModeIndex;
    private Boolean frontLightAutomatic;
    /**
     * Bit set built from FeedbackConfigFlags byte values; getAlarmConfiguration tests only the ON,
     * SOUNDS and LIGHTS bits and ignores any other set bits.
     */
    private Integer alarmConfigurationFlags;
    private Integer alarmConfigurationSensitivity;
    private Integer hubSoundVolume;
    /**
     * Read inverted by getAudioConfig, which passes its negation to AudioConfig.
     */
    private Boolean hubSoundFeedback;
    private Integer batteryLevel;
    private Long lastBatteryStateTimestamp;
    private Integer rearLightBatteryLevel;
    /**
     * When null, getRearLightPeripheralIdentifier returns null instead of building an identifier.
     */
    private String rearLightIdentifier;
    private String rearLightSerialNumber;
    private String rearLightFirmwareVersion;
    private Boolean rearLightTurnSignalEnabled;
    /**
     * Ordinal into PeripheralProtocol.values(), written by setRearLightProtocol through ordinal().
     */
    private Integer rearLightProtocolIndex;
    private Double motorDistance;
    private Long lastKnownLocationId;

    /**
     * Marked transient, so Java serialization skips it; both links stay null until __setDaoSession
     * receives a non-null session.
     */
    private transient DaoSession daoSession;
    private transient COBIHubDao myDao;

    /**
     * Cached result of resolving lastKnownLocationId; location__resolvedKey records which key that
     * cache belongs to, so getLocation reloads only when the two differ.
     */
    private Location location;
    private Long location__resolvedKey;

    /**
     * Fills most boxed columns with defaults, so getters that unbox them do not hit null on a
     * fresh entity. id, userID, type, bikeWeight, oemId, partNumber, selectedThemeId,
     * themesRetrievalDate, lastBatteryStateTimestamp, motorDistance and every rear-light field
     * stay null. Index fields start at 0, which means the first constant for the ordinal fields
     * and byte value 0 for the byte-coded ones.
     */
    public COBIHub() {
        engineTypeIndex = 0;
        name = "";
        deviceAddress = "";
        bikeID = 0;
        firmwareVersion = "";
        batteryLevel = 0;
        lastKnownLocationId = null;
        serialNumber = "";
        wheelDiameter = 28.0;
        bikeTypeIndex = 0;
        thumbControllerTypeIndex = 0;
        // 6 is binary 110, setting bits 1 and 2; which FeedbackConfigFlags those match depends on
        // their byte values.
        alarmConfigurationFlags = 6;
        alarmConfigurationSensitivity = 50;
        speedSourceIndex = 0;
        hubSoundFeedback = true;
        hubSoundVolume = 100;
        frontLightAutomatic = true;
        frontLightModeIndex = 0;
        transmissionInterfaceIndex = 0;
        ecoModeAutomatic = true;
        ecoModeModeIndex = 0;
        ecoModeMobileCharging = true;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session detaches the entity: myDao becomes null, so delete, refresh and update
        // then throw DaoException, and getLocation throws whenever it needs to load.
        myDao = daoSession != null ? daoSession.getCOBIHubDao() : null;
    }

    /** Convenient call for {@link de.greenrobot.dao.AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // Shared guard with refresh and update: it throws for an entity whose session was never
        // set or was set to null.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }


    @Override
    public FeedbackConfig getAlarmConfiguration() {
        EnumSet<FeedbackConfigFlags> flags = EnumSet.noneOf(FeedbackConfigFlags.class);
        // Each flag is tested by masking the stored int with that flag's byte value, so the flag
        // is added when any of its bits is set. A null alarmConfigurationFlags throws
        // NullPointerException on unboxing.
        if ((alarmConfigurationFlags & FeedbackConfigFlags.ON.byteValue()) != 0) flags.add(FeedbackConfigFlags.ON);
        if ((alarmConfigurationFlags & FeedbackConfigFlags.SOUNDS.byteValue()) != 0) flags.add(FeedbackConfigFlags.SOUNDS);
        if ((alarmConfigurationFlags & FeedbackConfigFlags.LIGHTS.byteValue()) != 0) flags.add(FeedbackConfigFlags.LIGHTS);

        // Sensitivity is narrowed with shortValue, keeping only the low 16 bits of the stored
        // Integer.
        return new FeedbackConfig(flags, alarmConfigurationSensitivity.shortValue());
    }

    public Integer getAlarmConfigurationFlags() {
        return alarmConfigurationFlags;
    }

    public Integer getAlarmConfigurationSensitivity() {
        return alarmConfigurationSensitivity;
    }

    @Override
    public AudioConfig getAudioConfig() {
        // The second argument is the negation of hubSoundFeedback. With the constructor defaults
        // of 100 and true, AudioConfig receives 100 and false.
        return new AudioConfig(hubSoundVolume.shortValue(), !hubSoundFeedback);
    }

    @Override
    public Integer getBatteryLevel() {
        return batteryLevel;
    }

    @Override
    public Integer getBikeID() {
        return bikeID;
    }

    @Override
    public BikeType getBikeType() {
        // Ordinal lookup: index 0 gives the first BikeType constant, and a null index throws
        // NullPointerException on unboxing.
        return BikeType.values()[bikeTypeIndex];
    }

    public Integer getBikeTypeIndex() {
        return bikeTypeIndex;
    }

    @Override
    public Double getBikeWeight() {
        return bikeWeight;
    }

    @Override
    public String getDeviceAddress() {
        return deviceAddress;
    }

    public Boolean getEcoModeAutomatic() {
        return ecoModeAutomatic;
    }

    @Override
    public EcoModeConfig getEcoModeConfiguration() {
        // Only MOBILE_CHARGING is handled, so the feature set is either that single flag or empty,
        // depending on ecoModeMobileCharging.
        EnumSet<EcoModeFeatures> features = ecoModeMobileCharging
                ? EnumSet.of(EcoModeFeatures.MOBILE_CHARGING)
                : EnumSet.noneOf(EcoModeFeatures.class);
        // The mode comes from the ordinal stored in ecoModeModeIndex.
        return new EcoModeConfig(ecoModeAutomatic, EcoMode.values()[ecoModeModeIndex], features);
    }

    public Boolean getEcoModeMobileCharging() {
        return ecoModeMobileCharging;
    }

    public Integer getEcoModeModeIndex() {
        return ecoModeModeIndex;
    }

    @Override
    public MotorInterfaceId getEngineType() {
        // byteValue keeps only the low 8 bits before EnumByte.Companion.forValue matches them
        // against MotorInterfaceId.values(), so a stored 256 would be looked up as 0.
        return EnumByte.Companion.forValue(engineTypeIndex.byteValue(), MotorInterfaceId.values());
    }

    public Integer getEngineTypeIndex() {
        return engineTypeIndex;
    }

    @Override
    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public Boolean getFrontLightAutomatic() {
        return frontLightAutomatic;
    }

    @Override
    public FrontLightConfig getFrontLightConfiguration() {
        // Built fresh on each call; a null frontLightModeIndex throws NullPointerException at
        // byteValue.
        return new FrontLightConfig(
                frontLightAutomatic,
                EnumByte.Companion.forValue(frontLightModeIndex.byteValue(), FrontLightMode.values())
        );
    }

    public Integer getFrontLightModeIndex() {
        return frontLightModeIndex;
    }

    public Boolean getHubSoundFeedback() {
        return hubSoundFeedback;
    }

    public Integer getHubSoundVolume() {
        return hubSoundVolume;
    }

    public Long getId() {
        return id;
    }

    @Override
    public Long getLastBatteryStateTimestamp() {
        return lastBatteryStateTimestamp;
    }

    @Override
    public ILocation getLastKnownLocation() {
        // Delegates to getLocation, so it shares that method's lazy load and its DaoException when
        // detached.
        return getLocation();
    }

    public Long getLastKnownLocationId() {
        return lastKnownLocationId;
    }

    /** To-one relationship, resolved on first access. */
    public Location getLocation() {
        // The key is read once into a local, so the comparison, the load and the recorded key all
        // use the same value.
        Long __key = this.lastKnownLocationId;
        // Reloads when nothing has been resolved yet or the key has changed. While the key is
        // null, location__resolvedKey is set back to null, so each call goes to the DAO again.
        if (location__resolvedKey == null || !location__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            LocationDao targetDao = daoSession.getLocationDao();
            // The load runs outside the lock. Only the assignment of the pair is synchronized, so
            // location and location__resolvedKey are written together here and in setLocation.
            Location locationNew = targetDao.load(__key);
            synchronized (this) {
                location = locationNew;
            	location__resolvedKey = __key;
            }
        }
        return location;
    }

    @Override
    public Double getMotorDistance() {
        return motorDistance;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getOemId() {
        return oemId;
    }

    /** Nullable. */
    @Override
    @Nullable
    public String getPartNumber() {
        return partNumber;
    }

    @NotNull
    @Override
    public PeripheralType getPeripheralType() {
        // Maps the stored integer through PeripheralTypeMapperKt.toPeripheralType; the constructor
        // leaves type null, so set it before relying on this.
        return PeripheralTypeMapperKt.toPeripheralType(getType());
    }

    @Override
    public Integer getRearLightBatteryLevel() {
        return rearLightBatteryLevel;
    }

    @Override
    public String getRearLightFirmwareVersion() {
        return rearLightFirmwareVersion;
    }

    public String getRearLightIdentifier() {
        return rearLightIdentifier;
    }

    @Override
    public PeripheralIdentifier getRearLightPeripheralIdentifier() {
        // Builds the identifier from an empty first argument, the stored identifier, the fixed
        // COBI_REARLIGHT type, the protocol taken by ordinal, 0 and an empty map.
        // getRearLightProtocolIndex() is unboxed here, so it must be non-null whenever
        // rearLightIdentifier is set.
        if (getRearLightIdentifier() != null) {
            return new PeripheralIdentifier("", getRearLightIdentifier(), PeripheralType.COBI_REARLIGHT, PeripheralProtocol.values()[getRearLightProtocolIndex()], 0, MapsKt.emptyMap());
        } else {
            return null;
        }
    }

    public Integer getRearLightProtocolIndex() {
        return rearLightProtocolIndex;
    }

    @Override
    public String getRearLightSerialNumber() {
        return rearLightSerialNumber;
    }

    @Override
    public Boolean getRearLightTurnSignalEnabled() {
        return rearLightTurnSignalEnabled;
    }

    @Override
    public String getSelectedThemeId() {
        return selectedThemeId;
    }

    @Override
    public String getSerialNumber() {
        return serialNumber;
    }

    @Override
    public SpeedSource getSpeedSource() {
        // Ordinal lookup; a value outside SpeedSource.values() throws
        // ArrayIndexOutOfBoundsException.
        return SpeedSource.values()[speedSourceIndex];
    }

    public Integer getSpeedSourceIndex() {
        return speedSourceIndex;
    }

    @Override
    public Long getThemesRetrievalDate() {
        return themesRetrievalDate;
    }

    @Override
    public ThumbControllerInterfaceId getThumbControllerType() {
        // Byte-coded like the motor and transmission fields, keeping only the low 8 bits of the
        // stored Integer.
        return EnumByte.Companion.forValue(thumbControllerTypeIndex.byteValue(), ThumbControllerInterfaceId.values());
    }

    public Integer getThumbControllerTypeIndex() {
        return thumbControllerTypeIndex;
    }

    @Override
    public TransmissionInterfaceId getTransmissionInterfaceId() {
        // Decodes the protocol byte written by setTransmissionInterfaceId, not an ordinal.
        return EnumByte.Companion.forValue(transmissionInterfaceIndex.byteValue(), TransmissionInterfaceId.values());
    }

    public Integer getTransmissionInterfaceIndex() {
        return transmissionInterfaceIndex;
    }

    /** Not-null value. */
    @NotNull
    public Integer getType() {
        return type;
    }

    public Long getUserID() {
        return userID;
    }

    public Double getWheelDiameter() {
        return wheelDiameter;
    }

    @Override
    public WheelDiameter getWheelDiameterValue() {
        // Converts the raw diameter, 28.0 by default, through WheelDiameter.getEnumByValue; what
        // an unmatched value yields is decided by that method.
        return WheelDiameter.getEnumByValue(getWheelDiameter());
    }

    /** Convenient call for {@link de.greenrobot.dao.AbstractDao#refresh(Object)}. Entity must attached to an entity context. */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // Re-reads this row's columns into the instance through the attached DAO, replacing field
        // values not yet written with update.
        myDao.refresh(this);
    }

    public void setAlarmConfigurationFlags(Integer alarmConfigurationFlags) {
        this.alarmConfigurationFlags = alarmConfigurationFlags;
    }

    public void setAlarmConfigurationSensitivity(Integer alarmConfigurationSensitivity) {
        this.alarmConfigurationSensitivity = alarmConfigurationSensitivity;
    }

    public void setBatteryLevel(Integer batteryLevel) {
        this.batteryLevel = batteryLevel;
    }

    public void setBikeID(Integer bikeID) {
        this.bikeID = bikeID;
    }

    public void setBikeTypeIndex(Integer bikeTypeIndex) {
        this.bikeTypeIndex = bikeTypeIndex;
    }

    public void setBikeWeight(Double bikeWeight) {
        this.bikeWeight = bikeWeight;
    }

    public void setDeviceAddress(String deviceAddress) {
        this.deviceAddress = deviceAddress;
    }

    public void setEcoModeAutomatic(Boolean ecoModeAutomatic) {
        this.ecoModeAutomatic = ecoModeAutomatic;
    }

    public void setEcoModeMobileCharging(Boolean ecoModeMobileCharging) {
        this.ecoModeMobileCharging = ecoModeMobileCharging;
    }

    public void setEcoModeModeIndex(Integer ecoModeModeIndex) {
        this.ecoModeModeIndex = ecoModeModeIndex;
    }

    public void setEngineType(MotorInterfaceId type) {
        // Stores the protocol byte, matching getEngineType's decoding; setEngineTypeIndex callers
        // must pass the same coding, not an ordinal.
        this.engineTypeIndex = (int) type.byteValue();
    }

    public void setEngineTypeIndex(Integer engineTypeIndex) {
        this.engineTypeIndex = engineTypeIndex;
    }

    public void setFirmwareVersion(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    public void setFrontLightAutomatic(Boolean frontLightAutomatic) {
        this.frontLightAutomatic = frontLightAutomatic;
    }

    public void setFrontLightModeIndex(Integer frontLightModeIndex) {
        this.frontLightModeIndex = frontLightModeIndex;
    }

    public void setHubSoundFeedback(Boolean hubSoundFeedback_) {
        this.hubSoundFeedback = hubSoundFeedback_;
    }

    public void setHubSoundVolume(Integer hubSoundVolume) {
        this.hubSoundVolume = hubSoundVolume;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setLastBatteryStateTimestamp(Long lastBatteryStateTimestamp) {
        this.lastBatteryStateTimestamp = lastBatteryStateTimestamp;
    }

    public void setLastKnownLocationId(Long lastKnownLocationId) {
        // Changing only the id leaves the cached location in place until getLocation sees the key
        // mismatch and reloads.
        this.lastKnownLocationId = lastKnownLocationId;
    }

    /** To-one relationship, set property. */
    public void setLocation(Location location) {
        // Sets location, lastKnownLocationId and the resolved key together, so the next
        // getLocation returns this object without a load. A Location whose getId() is null sets
        // the key to null, and the next getLocation then reloads.
        synchronized (this) {
            this.location = location;
            lastKnownLocationId = location == null ? null : location.getId();
            location__resolvedKey = lastKnownLocationId;
        }
    }

    public void setMotorDistance(Double motorDistance) {
        this.motorDistance = motorDistance;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOemId(String oemId) {
        this.oemId = oemId;
    }

    /** Nullable. */
    public void setPartNumber(@Nullable String partNumber) {
        this.partNumber = partNumber;
    }

    public void setRearLightBatteryLevel(Integer rearLightBatteryLevel) {
        this.rearLightBatteryLevel = rearLightBatteryLevel;
    }

    public void setRearLightFirmwareVersion(String rearLightFirmwareVersion) {
        this.rearLightFirmwareVersion = rearLightFirmwareVersion;
    }

    public void setRearLightIdentifier(String rearLightIdentifier) {
        this.rearLightIdentifier = rearLightIdentifier;
    }

    public void setRearLightProtocol(PeripheralProtocol protocol) {
        // Stores the ordinal, matching the values()[index] lookup in
        // getRearLightPeripheralIdentifier.
        this.rearLightProtocolIndex = protocol.ordinal();
    }

    public void setRearLightProtocolIndex(Integer rearLightProtocolIndex) {
        this.rearLightProtocolIndex = rearLightProtocolIndex;
    }

    public void setRearLightSerialNumber(String rearLightSerialNumber) {
        this.rearLightSerialNumber = rearLightSerialNumber;
    }

    public void setRearLightTurnSignalEnabled(Boolean rearLightTurnSignalEnabled) {
        this.rearLightTurnSignalEnabled = rearLightTurnSignalEnabled;
    }

    public void setSelectedThemeId(String selectedThemeId) {
        this.selectedThemeId = selectedThemeId;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public void setSpeedSource(SpeedSource speedSource) {
        // Ordinal coding, matching getSpeedSource.
        this.speedSourceIndex = speedSource.ordinal();
    }

    public void setSpeedSourceIndex(Integer speedSourceIndex) {
        this.speedSourceIndex = speedSourceIndex;
    }

    public void setThemesRetrievalDate(Long themesRetrievalDate) {
        this.themesRetrievalDate = themesRetrievalDate;
    }

    public void setThumbControllerTypeIndex(Integer thumbControllerTypeIndex) {
        this.thumbControllerTypeIndex = thumbControllerTypeIndex;
    }

    public void setTransmissionInterfaceId(TransmissionInterfaceId transmissionType) {
        // Protocol byte coding, matching getTransmissionInterfaceId.
        this.transmissionInterfaceIndex = (int) transmissionType.byteValue();
    }

    public void setTransmissionInterfaceIndex(Integer transmissionInterfaceIndex) {
        this.transmissionInterfaceIndex = transmissionInterfaceIndex;
    }

    /** Not-null value. */
    public void setType(@NotNull Integer type) {
        this.type = type;
    }

    public void setUserID(Long userID) {
        this.userID = userID;
    }

    public void setWheelDiameter(Double wheelDiameter) {
        this.wheelDiameter = wheelDiameter;
    }

    /** Convenient call for {@link de.greenrobot.dao.AbstractDao#update(Object)}. Entity must attached to an entity context. */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // Writes the current field values through the attached DAO, behind the same detached check
        // as delete and refresh.
        myDao.update(this);
    }

}
