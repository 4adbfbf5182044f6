/*
 * Persists per-hub settings and a hub's last known location in the local database. createCOBIHub
 * inserts a hub row and then fills in defaults through the same public setters callers use later.
 * Every setter hands a small lambda to updateField, which reloads the hub by its device address,
 * applies the lambda inside a transaction and writes the row back. Location rows created here get
 * no last-use date, so LocationsProvider never counts them among a user's recent destinations.
 */
package bike.cobi.lib.dao.provider;

import android.database.sqlite.SQLiteException;

import bike.cobi.domain.SerialNumber;
import bike.cobi.domain.config.Config;
import bike.cobi.domain.entities.connectivity.device.PeripheralProtocol;
import bike.cobi.domain.entities.connectivity.device.PeripheralType;
import bike.cobi.domain.entities.geo.Coordinate;
import bike.cobi.domain.entities.hub.BikeType;
import bike.cobi.domain.entities.hub.ICOBIHubSettings;
import bike.cobi.domain.entities.hub.SpeedSource;
import bike.cobi.domain.plugins.connectivity.PeripheralIdentifier;
import bike.cobi.domain.spec.protocol.types.bitfields.EcoModeFeatures;
import bike.cobi.domain.spec.protocol.types.bitfields.FeedbackConfigFlags;
import bike.cobi.domain.spec.protocol.types.enums.MotorInterfaceId;
import bike.cobi.domain.spec.protocol.types.enums.ThumbControllerInterfaceId;
import bike.cobi.domain.spec.protocol.types.enums.TransmissionInterfaceId;
import bike.cobi.domain.spec.protocol.types.structs.EcoModeConfig;
import bike.cobi.domain.spec.protocol.types.structs.FeedbackConfig;
import bike.cobi.domain.spec.protocol.types.structs.FrontLightConfig;
import bike.cobi.lib.dao.entities.COBIHub;
import bike.cobi.lib.dao.entities.COBIHubDao;
import bike.cobi.lib.dao.entities.Location;
import bike.cobi.lib.dao.entities.LocationDao;
import bike.cobi.lib.dao.mapper.PeripheralTypeMapperKt;
import bike.cobi.lib.logger.Log;

import java.util.ArrayList;
import java.util.Date;
import java.util.EnumSet;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class COBIHubProvider {

    private static final String TAG = COBIHubProvider.class.getSimpleName();

    /**
     * Source of hub rows, and its getDatabase() supplies every transaction opened in this class.
     */
    private COBIHubDao cobiDao;
    /**
     * Used for the location row a hub points to; it is inserted, updated or deleted together with
     * the hub inside the same transaction.
     */
    private LocationDao locationDao;

    public COBIHubProvider(COBIHubDao cobiDao, LocationDao locationDao) {
        this.cobiDao = cobiDao;
        this.locationDao = locationDao;
    }

    /**
     * Copies the coordinate's position and address into a fresh entity that is not a favourite,
     * not home and has a null last-use date, so the recents cleanup query (LastUseDate isNotNull)
     * never selects it.
     */
    private Location createNewLocationFromCoordinate(Coordinate coordinate) {
        Location location;
        location = new Location();
        location.setLatitude(coordinate.getLat());
        location.setLongitude(coordinate.getLng());
        location.setName(coordinate.getName());
        location.setStreet(coordinate.getStreet());
        location.setHouseNumber(coordinate.getHouseNumber());
        location.setPostCode(coordinate.getPostCode());
        location.setCity(coordinate.getCity());
        location.setState(coordinate.getState());
        location.setCountry(coordinate.getCountry());
        location.setLastUseDate(null);
        location.setFavorite(false);
        location.setIsHome(false);
        return location;
    }

    /**
     * Used by every setter except setLastKnownLocation; passing true means the hub row is always
     * written after the updater runs.
     */
    private void updateField(ICOBIHubSettings hub, COBIHubUpdater updater) {
        updateField(hub, updater, true);
    }

    /**
     * Does all writes in one transaction: optional location, hub row, then every default setting.
     * On SQLiteException nothing is committed and only a log line is left, so callers get no error
     * signal.
     */
    public void createCOBIHub(String identifier, PeripheralType type, @Nullable Coordinate coordinate, String name, @NotNull SerialNumber serialNumber, @Nullable String partNumber) {
        try {
            this.cobiDao.getDatabase().beginTransaction();

            // New hubs start with the configured default theme, the fixed OEM id "cobi" and a
            // themes retrieval time of 0, the same millisecond form that setThemesRetrievalDate
            // stores.
            COBIHub hub = new COBIHub();
            hub.setName(name);
            hub.setDeviceAddress(identifier);
            hub.setType(PeripheralTypeMapperKt.toPersistentInt(type));
            hub.setSerialNumber(serialNumber.expose());
            hub.setPartNumber(partNumber);
            hub.setSelectedThemeId(Config.DEFAULT_THEME.getId());
            hub.setOemId("cobi");
            hub.setThemesRetrievalDate(0L);

            // Without a coordinate the hub is stored with no location.
            if (coordinate != null) {
                Location location = createNewLocationFromCoordinate(coordinate);

                // The location is inserted before the hub so that the row the hub refers to
                // already exists when the hub is inserted.
                this.locationDao.insert(location);

                hub.setLocation(location);
            }

            // The insert must come before the default setters below: each one finds the hub
            // through updateField by device address, and before the insert that lookup returns
            // null and the setter writes nothing.
            this.cobiDao.insert(hub);

            // for a new hub, we have to fill all data from config defaults
            this.setAlarmConfiguration(hub, new FeedbackConfig(EnumSet.of(FeedbackConfigFlags.SOUNDS, FeedbackConfigFlags.LIGHTS), bike.cobi.lib.dao.config.Config.DEFAULT_ALARM_SENSITIVITY));
            this.setBikeWheelDiameter(hub, Config.DEFAULT_WHEEL_DIAMETER.getValue());
            this.setHubSoundFeedback(hub, true, bike.cobi.lib.dao.config.Config.DEFAULT_HUB_AUDIO_VOLUME);
            this.setFrontLightConfiguration(hub, new FrontLightConfig(true, bike.cobi.lib.dao.config.Config.DEFAULT_FRONT_LIGHT));
            this.setTransmissionInterfaceId(hub, bike.cobi.lib.dao.config.Config.DEFAULT_TRANSMISSION_INTERFACE_ID);
            this.setEcoModeConfiguration(hub, new EcoModeConfig(true, Config.DEFAULT_ECO_MODE, EnumSet.of(EcoModeFeatures.MOBILE_CHARGING)));
            this.setSpeedSource(hub, Config.DEFAULT_SPEED_SOURCE);
            this.setEBikeEngineType(hub, bike.cobi.lib.dao.config.Config.DEFAULT_MOTOR_INTERFACE_ID);

            // Writes the hub object held here once more after all defaults have been applied.
            this.cobiDao.update(hub);

            // Only reached when no SQLiteException was thrown; otherwise endTransaction in the
            // finally block ends the transaction without it being marked successful.
            this.cobiDao.getDatabase().setTransactionSuccessful();

            Log.i(TAG, "successfully bookmarked COBI hub " + name);
        } catch (SQLiteException e) {
            Log.wtf(TAG, "error while trying to write to database");
        } finally {
            this.cobiDao.getDatabase().endTransaction();
        }
    }

    /**
     * Returns every stored hub, or an empty list if the database read throws SQLiteException.
     */
    public List<? extends ICOBIHubSettings> getBookmarkedCOBIHubs() {
        try {
            return (List<? extends ICOBIHubSettings>) this.cobiDao.getSession().loadAll(COBIHub.class);
        } catch (SQLiteException e) {
            return new ArrayList<>();
        }
    }

    /**
     * Matches on device address; returns null both when no row matches and when the query throws
     * SQLiteException.
     */
    @Nullable
    public ICOBIHubSettings getCOBIHubByIdentifier(String identifier) {
        try {
            return (ICOBIHubSettings) this.cobiDao.getSession().queryBuilder(COBIHub.class).
                    where(COBIHubDao.Properties.DeviceAddress.eq(identifier)).unique();
        } catch (SQLiteException e) {
            return null;
        }
    }

    /**
     * The hub is looked up before the transaction starts; its location row is deleted first and
     * the hub row second, both in one transaction.
     */
    public void removeCOBIHub(String hubIdentifier) {
        COBIHub hub = (COBIHub) this.getCOBIHubByIdentifier(hubIdentifier);

        try {
            this.cobiDao.getDatabase().beginTransaction();

            if (hub != null) {
                Location location = (Location) hub.getLastKnownLocation();

                if (location != null) {
                    this.locationDao.delete(location);
                }

                this.cobiDao.delete(hub);
            } else {
                // An unknown identifier deletes nothing; the empty transaction is still marked
                // successful.
                Log.w(TAG, "removeCOBIHub > no hub received by getCOBIHubByIdentifier()");
            }

            this.cobiDao.getDatabase().setTransactionSuccessful();
        } catch (SQLiteException e) {
            Log.wtf(TAG, "error while trying to write to database");
        } finally {
            this.cobiDao.getDatabase().endTransaction();
        }
    }

    /**
     * Packs the ON, LIGHTS and SOUNDS flags into one int by OR-ing their byte values; any other
     * flag in the set is not stored. For the default set {SOUNDS, LIGHTS} the result is
     * LIGHTS.byteValue() | SOUNDS.byteValue(), with ON contributing 0.
     */
    public void setAlarmConfiguration(ICOBIHubSettings hub, FeedbackConfig config) {
        this.updateField(hub, hubSettings -> {
            int configurationRaw = 0;

            configurationRaw |= (config.flags.contains(FeedbackConfigFlags.ON)) ? FeedbackConfigFlags.ON.byteValue() : 0;
            configurationRaw |= (config.flags.contains(FeedbackConfigFlags.LIGHTS)) ? FeedbackConfigFlags.LIGHTS.byteValue() : 0;
            configurationRaw |= (config.flags.contains(FeedbackConfigFlags.SOUNDS)) ? FeedbackConfigFlags.SOUNDS.byteValue() : 0;

            hubSettings.setAlarmConfigurationFlags(configurationRaw);
            // Sensitivity is narrowed to int before it is stored.
            hubSettings.setAlarmConfigurationSensitivity((int) config.sensitivity);
        });
    }

    public void setBikeID(ICOBIHubSettings config, int value) {
        this.updateField(config, cobiConfig -> cobiConfig.setBikeID(value));
    }

    /**
     * Stores the enum's ordinal, so reordering BikeType constants changes the meaning of rows
     * already stored; the same holds for the eco mode, front light mode and thumb controller
     * setters.
     */
    public void setBikeType(ICOBIHubSettings config, BikeType type) {
        this.updateField(config, cobiConfig -> cobiConfig.setBikeTypeIndex(type.ordinal()));
    }

    public void setBikeWeight(ICOBIHubSettings config, Double newWeight) {
        this.updateField(config, cobiConfig -> cobiConfig.setBikeWeight(newWeight));
    }

    public void setBikeWheelDiameter(ICOBIHubSettings config, double diameter) {
        this.updateField(config, cobiConfig -> cobiConfig.setWheelDiameter(diameter));
    }

    public void setEBikeEngineType(ICOBIHubSettings config, MotorInterfaceId engineInterfaceId) {
        this.updateField(config, cobiConfig -> cobiConfig.setEngineType(engineInterfaceId));
    }

    /**
     * Of the feature set, only MOBILE_CHARGING is kept, as a boolean; the mode is stored as its
     * ordinal.
     */
    public void setEcoModeConfiguration(ICOBIHubSettings hub, EcoModeConfig config) {
        this.updateField(hub, cobiConfig -> {
            cobiConfig.setEcoModeAutomatic(config.automatic);
            cobiConfig.setEcoModeModeIndex(config.mode.ordinal());
            cobiConfig.setEcoModeMobileCharging(config.features.contains(EcoModeFeatures.MOBILE_CHARGING));
        });
    }

    public void setFirmwareVersion(ICOBIHubSettings config, String firmwareVersion) {
        this.updateField(config, cobiConfig -> cobiConfig.setFirmwareVersion(firmwareVersion));
    }

    /**
     * The mode is stored as its ordinal.
     */
    public void setFrontLightConfiguration(ICOBIHubSettings hub, FrontLightConfig config) {
        this.updateField(hub, cobiConfig -> {
            cobiConfig.setFrontLightAutomatic(config.automatic);
            cobiConfig.setFrontLightModeIndex(config.mode.ordinal());
        });
    }

    public void setHubSoundFeedback(ICOBIHubSettings hub, boolean hubSoundFeedback, int hubSoundVolume) {
        this.updateField(hub, cobiConfig -> {
            cobiConfig.setHubSoundFeedback(hubSoundFeedback);
            cobiConfig.setHubSoundVolume(hubSoundVolume);
        });
    }

    public void setLastBatteryStateTimestamp(ICOBIHubSettings config, Long lastBatteryStateTimestamp) {
        this.updateField(config, cobiConfig -> cobiConfig.setLastBatteryStateTimestamp(lastBatteryStateTimestamp));
    }

    public void setLastKnownBatteryLevel(ICOBIHubSettings config, int value) {
        this.updateField(config, cobiConfig -> cobiConfig.setBatteryLevel(value));
    }

    /**
     * A null coordinate is ignored and the stored location stays unchanged.
     */
    public void setLastKnownLocation(ICOBIHubSettings config, Coordinate coordinates) {
        if (coordinates == null)
            return;

        // Passes true, so the hub row is written as well and keeps its reference to the location
        // row that is inserted or updated here.
        this.updateField(config, cobiConfig -> {
            // try to reuse existing location entity
            Location location = (Location) cobiConfig.getLastKnownLocation();

            // With no location yet, a new row is inserted with the defaults from
            // createNewLocationFromCoordinate; otherwise the existing row keeps its id, last-use
            // date and favourite and home flags, because only position and address are
            // overwritten.
            if (location == null) {
                // create new location entity, store it and add it to hub instance
                location = createNewLocationFromCoordinate(coordinates);

                this.locationDao.insert(location);
            } else {
                // overwrite existing location entity with new coordinates
                location.setStreet(coordinates.getStreet());
                location.setHouseNumber(coordinates.getHouseNumber());
                location.setCity(coordinates.getCity());
                location.setCountry(coordinates.getCountry());
                location.setPostCode(coordinates.getPostCode());
                location.setState(coordinates.getState());
                location.setName(coordinates.getName());
                location.setLatitude(coordinates.getLat());
                location.setLongitude(coordinates.getLng());

                this.locationDao.update(location);
            }

            cobiConfig.setLocation(location);
        }, true);
    }

    public void setMotorDistance(ICOBIHubSettings config, Double distance) {
        this.updateField(config, cobiConfig -> cobiConfig.setMotorDistance(distance));
    }

    public void setName(ICOBIHubSettings config, String name) {
        this.updateField(config, cobiConfig -> cobiConfig.setName(name));
    }

    public void setOemId(ICOBIHubSettings config, String oemId) {
        this.updateField(config, cobiConfig -> cobiConfig.setOemId(oemId));
    }

    public void setRearLightBatteryLevel(ICOBIHubSettings config, int batteryLevel) {
        this.updateField(config, cobiConfig -> cobiConfig.setRearLightBatteryLevel(batteryLevel));
    }

    public void setRearLightFirmwareVersion(ICOBIHubSettings config, String firmwareVersion) {
        this.updateField(config, cobiConfig -> cobiConfig.setRearLightFirmwareVersion(firmwareVersion));
    }

    /**
     * A null identifier clears the stored identifier and resets the protocol to UNKNOWN instead of
     * leaving the old protocol behind.
     */
    public void setRearLightIdentifier(ICOBIHubSettings config, PeripheralIdentifier value) {
        this.updateField(config, cobiConfig -> {
            if (value != null) {
                cobiConfig.setRearLightIdentifier(value.getIdentifier());
                cobiConfig.setRearLightProtocol(value.getProtocol());
            } else {
                cobiConfig.setRearLightIdentifier(null);
                cobiConfig.setRearLightProtocol(PeripheralProtocol.UNKNOWN);
            }
        });
    }

    public void setRearLightSerialNumber(ICOBIHubSettings config, String serialNumber) {
        this.updateField(config, cobiConfig -> cobiConfig.setRearLightSerialNumber(serialNumber));
    }

    public void setRearLightTurnSignalEnabled(ICOBIHubSettings config, boolean turnSignalEnabled) {
        this.updateField(config, entity -> entity.setRearLightTurnSignalEnabled(turnSignalEnabled));
    }

    public void setSelectedThemeId(ICOBIHubSettings config, String value) {
        this.updateField(config, cobiConfig -> cobiConfig.setSelectedThemeId(value));
    }

    public void setSpeedSource(ICOBIHubSettings config, SpeedSource value) {
        this.updateField(config, cobiConfig -> cobiConfig.setSpeedSource(value));
    }

    /**
     * The date must be non-null; it is stored as epoch milliseconds via getTime().
     */
    public void setThemesRetrievalDate(ICOBIHubSettings hub, Date date) {
        this.updateField(hub, cobiConfig -> cobiConfig.setThemesRetrievalDate(date.getTime()));
    }

    /**
     * A null id is ignored and the stored value is left unchanged.
     */
    public void setThumbControllerType(ICOBIHubSettings config, ThumbControllerInterfaceId thumbControllersInterfaceId) {
        if (thumbControllersInterfaceId == null)
            return;

        this.updateField(config, cobiConfig -> cobiConfig.setThumbControllerTypeIndex(thumbControllersInterfaceId.ordinal()));
    }

    public void setTransmissionInterfaceId(ICOBIHubSettings config, TransmissionInterfaceId transmissionInterfaceId) {
        this.updateField(config, cobiConfig -> cobiConfig.setTransmissionInterfaceId(transmissionInterfaceId));
    }

    /**
     * Does nothing for a null argument or when no stored hub has that device address. A
     * SQLiteException is only logged, and the transaction ends without being marked successful.
     */
    private void updateField(ICOBIHubSettings config, COBIHubUpdater updater, boolean updateDbRecord) {
        if (config == null)
            return;

        // The passed settings object only supplies the device address; the updater works on the
        // freshly loaded entity.
        COBIHub hub = (COBIHub) this.getCOBIHubByIdentifier(config.getDeviceAddress());

        if (hub != null) {
            try {
                this.cobiDao.getDatabase().beginTransaction();

                // The updater runs inside the transaction, so location rows it inserts or updates
                // commit or roll back together with the hub.
                updater.invoke(hub);

                // When false, the changes stay on the loaded entity and the hub row is not
                // written; the two-argument overload and setLastKnownLocation both pass true.
                if (updateDbRecord) {
                    this.cobiDao.update(hub);
                }

                this.cobiDao.getDatabase().setTransactionSuccessful();
            } catch (SQLiteException e) {
                Log.wtf(TAG, "error while trying to write to database");
            } finally {
                this.cobiDao.getDatabase().endTransaction();
            }
        }
    }
}
