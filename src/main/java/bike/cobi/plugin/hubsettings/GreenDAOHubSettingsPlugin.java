/*
 * Stores and reads per-hub settings by looking up the hub record through the hub provider, using
 * the identifier string of a PeripheralIdentifier, then reading one field or writing it back
 * through a provider setter. Getters return null, or a fixed default for a few fields, when the
 * identifier is null or no hub matches. Most setters read the old value, write the new one, and
 * then call the registered listeners only when the two differ. Oem id and audio config changes
 * also go into Rx relays, and observeOemId and observeAudioConfig join those relays with a first
 * value read when they are called or subscribed. The relays and listener set are the only state
 * shared across calls.
 */
package bike.cobi.plugin.hubsettings;

import bike.cobi.domain.SerialNumber;
import bike.cobi.domain.config.Config;
import bike.cobi.domain.entities.WeakListenerSet;
import bike.cobi.domain.entities.geo.Coordinate;
import bike.cobi.domain.entities.hub.BikeType;
import bike.cobi.domain.entities.hub.ICOBIHubSettings;
import bike.cobi.domain.entities.hub.SpeedSource;
import bike.cobi.domain.entities.hub.WheelDiameter;
import bike.cobi.domain.plugins.ICOBIHubSettingsPlugin;
import bike.cobi.domain.plugins.connectivity.PeripheralIdentifier;
import bike.cobi.domain.services.peripherals.ICOBIHubSettingsListener;
import bike.cobi.domain.spec.protocol.types.enums.MotorInterfaceId;
import bike.cobi.domain.spec.protocol.types.enums.ThumbControllerInterfaceId;
import bike.cobi.domain.spec.protocol.types.enums.TransmissionInterfaceId;
import bike.cobi.domain.spec.protocol.types.structs.AudioConfig;
import bike.cobi.domain.spec.protocol.types.structs.EcoModeConfig;
import bike.cobi.domain.spec.protocol.types.structs.FeedbackConfig;
import bike.cobi.domain.spec.protocol.types.structs.FrontLightConfig;
import bike.cobi.domain.utils.CoordinateUtil;
import bike.cobi.lib.dao.provider.COBIHubProvider;
import bike.cobi.rx.SchedulerFactory;

import com.gojuno.koptional.Optional;
import com.gojuno.koptional.OptionalKt;
import com.jakewharton.rxrelay2.BehaviorRelay;
import com.jakewharton.rxrelay2.PublishRelay;
import com.jakewharton.rxrelay2.Relay;

import io.reactivex.Observable;

import java.util.Date;

import kotlin.Pair;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Keeps no copy of any setting: every read goes back to the hub record returned by the provider,
 * so values always reflect the latest provider write.
 */
public class GreenDAOHubSettingsPlugin implements ICOBIHubSettingsPlugin {

	/**
	 * Holds the listeners that receive the on...Changed callbacks; setters call callAll only after
	 * the provider write, so a listener that reads back the setting sees the new value.
	 */
	private final WeakListenerSet<ICOBIHubSettingsListener> listeners = new WeakListenerSet<>();

	/**
	 * Passes each (identifier, oem id) change across all hubs to current subscribers only and
	 * replays nothing. toSerialized lets accept be called from several threads.
	 */
	@NotNull
	private final Relay<Pair<PeripheralIdentifier, String>> oemIdChangePublisher = PublishRelay.<Pair<PeripheralIdentifier, String>>create().toSerialized();

	/**
	 * A BehaviorRelay keeps the most recently accepted audio config and replays it to each new
	 * subscriber. It carries no identifier, so every observeAudioConfig subscriber receives each
	 * hub's update. toSerialized allows accept to be called from several threads.
	 */
	@NotNull
	private final Relay<Optional<AudioConfig>> audioConfigChangePublisher = BehaviorRelay.<Optional<AudioConfig>>create().toSerialized();

	/**
	 * Source of all hub records: lookups go through getCOBIHubByIdentifier, and every write goes
	 * through a provider setter rather than a setter on the returned record.
	 */
	private final COBIHubProvider hubProvider;

	/**
	 * Used only by observeAudioConfig, to run the first audio config lookup on the io scheduler.
	 */
	private final SchedulerFactory schedulerFactory;

	public GreenDAOHubSettingsPlugin(
		final COBIHubProvider hubProvider,
		final SchedulerFactory schedulerFactory
	) {
		this.hubProvider = hubProvider;
		this.schedulerFactory = schedulerFactory;
	}

	@Override
	public void addListener(ICOBIHubSettingsListener listener) {
		listeners.add(listener);
	}

	/**
	 * Follows the common getter pattern: null for a null identifier, null when no hub matches,
	 * otherwise the stored field.
	 */
	@Nullable
	@Override
	public FeedbackConfig getAlarmConfiguration(PeripheralIdentifier identifier){
		if(identifier == null){
			return null;
		}
		ICOBIHubSettings hub = hubProvider.getCOBIHubByIdentifier(identifier.getIdentifier());
		if(hub != null){
			return hub.getAlarmConfiguration();
		}else {
			return null;
		}
	}

	@Override
	public AudioConfig getAudioConfiguration(PeripheralIdentifier identifier){
		if(identifier == null){
			return null;
		}
		ICOBIHubSettings hub = hubProvider.getCOBIHubByIdentifier(identifier.getIdentifier());
		if(hub != null){
			return hub.getAudioConfig();
		}else {
			return null;
		}
	}

	@Nullable
	@Override
	public BikeType getBikeType(PeripheralIdentifier identifier) {
		if (identifier == null) {
			return null;
		}
		ICOBIHubSettings settings = hubProvider.getCOBIHubByIdentifier(identifier.getIdentifier());
		if (settings != null) {
			return settings.getBikeType();
		}else {
			return null;
		}
	}

	@Override
	public Double getBikeWeight(PeripheralIdentifier identifier) {
		if (identifier == null) {
			return null;
		}
		ICOBIHubSettings hub = hubProvider.getCOBIHubByIdentifier(identifier.getIdentifier());
		if(hub != null){
			return hub.getBikeWeight();
		}else {
			return null;
		}
	}

	@Override
	public EcoModeConfig getEcoModeConfiguration(PeripheralIdentifier identifier){
		if(identifier == null){
			return null;
		}
		ICOBIHubSettings hub = hubProvider.getCOBIHubByIdentifier(identifier.getIdentifier());
		if(hub != null){
			return hub.getEcoModeConfiguration();
		}else {
			return null;
		}
	}

	/**
	 * Unlike most getters, the missing-hub case returns MotorInterfaceId.NONE rather than null;
	 * only a null identifier yields null.
	 */
	@Nullable
	@Override
	public MotorInterfaceId getEngineVendor(PeripheralIdentifier identifier) {
		if (identifier == null) {
			return null;
		}
		ICOBIHubSettings hub = hubProvider.getCOBIHubByIdentifier(identifier.getIdentifier());
		return hub != null ? hub.getEngineType() : MotorInterfaceId.NONE;
	}

	@Override
	public String getFirmwareVersion(PeripheralIdentifier identifier) {
		if (identifier == null) {
			return null;
		}
		ICOBIHubSettings hub = hubProvider.getCOBIHubByIdentifier(identifier.getIdentifier());
		if (hub != null) {
			return hub.getFirmwareVersion();
		}else {
			return null;
		}
	}

	@Override
	public Long getLastBatteryStateTimestamp(PeripheralIdentifier identifier) {
		if (identifier == null) {
			return null;
		}
		ICOBIHubSettings hub = hubProvider.getCOBIHubByIdentifier(identifier.getIdentifier());
		if (hub != null) {
			return hub.getLastBatteryStateTimestamp();
		}else {
			return null;
		}
	}

	@Override
	public Integer getLastKnownBatteryLevel(PeripheralIdentifier identifier) {
		if (identifier == null) {
			return null;
		}
		ICOBIHubSettings hub = hubProvider.getCOBIHubByIdentifier(identifier.getIdentifier());
		if (hub == null) {
			return null;
		}
		return hub.getBatteryLevel();
	}

	@Nullable
	@Override
	public Coordinate getLastKnownLocation(PeripheralIdentifier identifier) {
		if (identifier == null) {
			return null;
		}
		ICOBIHubSettings hub = hubProvider.getCOBIHubByIdentifier(identifier.getIdentifier());
		if (hub != null && hub.getLastKnownLocation() != null) {
			return CoordinateUtil.getCoordinateFromLocation(hub.getLastKnownLocation());
		}else {
			return null;
		}
	}

	@Override
	public Double getMotorDistance(PeripheralIdentifier identifier){
		if(identifier == null){
			return null;
		}
		ICOBIHubSettings hub = hubProvider.getCOBIHubByIdentifier(identifier.getIdentifier());
		if(hub != null){
			return hub.getMotorDistance();
		}else{
			return null;
		}
	}

	/**
	 * A null identifier gives null, but a known identifier with no matching hub gives the empty
	 * string.
	 */
	@Override
	public String getName(PeripheralIdentifier identifier) {
		if (identifier == null) {
			return null;
		}
		ICOBIHubSettings hub = hubProvider.getCOBIHubByIdentifier(identifier.getIdentifier());
		if (hub != null) {
			return hub.getName();
		}else {
			return "";
		}
	}

	/**
	 * Has no null guard, so the identifier must be non-null; a null one throws
	 * NullPointerException when getIdentifier is called.
	 */
	@Nullable
	@Override
	public String getOemId(@NotNull PeripheralIdentifier identifier) {
		final ICOBIHubSettings hub = hubProvider.getCOBIHubByIdentifier(identifier.getIdentifier());
		return hub == null ? null : hub.getOemId();
	}

	/**
	 * Falls back to "cobi" both when no hub matches and when the hub has no oem id stored;
	 * observeOemId uses this as its first emitted value.
	 */
	@NotNull
	@Override
	public String getOemIdOrDefault(@NotNull PeripheralIdentifier identifier) {
		final String oemId = getOemId(identifier);
		return oemId == null ? "cobi" : oemId;
	}

	@Nullable
	@Override
	public String getPartNumber(@Nullable PeripheralIdentifier identifier) {
		if (identifier == null) {
			return null;
		}
		ICOBIHubSettings hub = hubProvider.getCOBIHubByIdentifier(identifier.getIdentifier());
		if (hub != null) {
			return hub.getPartNumber();
		}else {
			return null;
		}
	}

	@Override
	public Integer getRearLightBatteryLevel(PeripheralIdentifier identifier) {
		if (identifier == null) {
			return null;
		}
		ICOBIHubSettings hub = hubProvider.getCOBIHubByIdentifier(identifier.getIdentifier());
		if (hub != null) {
			return hub.getRearLightBatteryLevel();
		}else {
			return null;
		}
	}

	@Override
	public String getRearLightFirmwareVersion(PeripheralIdentifier identifier) {
		if (identifier == null) {
			return null;
		}
		ICOBIHubSettings hub = hubProvider.getCOBIHubByIdentifier(identifier.getIdentifier());
		if (hub != null) {
			return hub.getRearLightFirmwareVersion();
		}else {
			return null;
		}
	}

	@Override
	public PeripheralIdentifier getRearLightIdentifier(PeripheralIdentifier identifier) {
		if (identifier == null) {
			return null;
		}
		ICOBIHubSettings hub = hubProvider.getCOBIHubByIdentifier(identifier.getIdentifier());
		if (hub != null) {
			return hub.getRearLightPeripheralIdentifier();
		}else {
			return null;
		}
	}

	/**
	 * Wraps the stored string in a SerialNumber; a missing hub or a null stored string both give
	 * null.
	 */
	@Override
	public SerialNumber getRearLightSerialNumber(PeripheralIdentifier identifier) {
		if (identifier == null) {
			return null;
		}
		ICOBIHubSettings hub = hubProvider.getCOBIHubByIdentifier(identifier.getIdentifier());
		SerialNumber serialNumber = null;
		if(hub != null){
			String sNumber = hub.getRearLightSerialNumber();
			if(sNumber != null){
				serialNumber = new SerialNumber(sNumber);
			}
		}
		return serialNumber;
	}

	/**
	 * Unlike the other getters, a null identifier or missing hub gives false rather than null.
	 */
	@Override
	public Boolean getRearLightTurnSignalEnabled(PeripheralIdentifier identifier){
		if(identifier == null){
			return false;
		}
		ICOBIHubSettings hub = hubProvider.getCOBIHubByIdentifier(identifier.getIdentifier());
		if(hub != null){
			return hub.getRearLightTurnSignalEnabled();
		}
		return false;
	}

	/**
	 * No null guard here either, so a null identifier throws NullPointerException.
	 */
	@Override
	public String getSelectedThemeId(PeripheralIdentifier identifier) {
		final ICOBIHubSettings hub = hubProvider.getCOBIHubByIdentifier(identifier.getIdentifier());
		return hub == null ? null : hub.getSelectedThemeId();
	}

	@Nullable
	@Override
	public SerialNumber getSerialNumber(@Nullable PeripheralIdentifier identifier){
		if(identifier == null){
			return null;
		}
		ICOBIHubSettings hub = hubProvider.getCOBIHubByIdentifier(identifier.getIdentifier());
		SerialNumber serialNumber = null;
		if(hub != null){
			String sNumber = hub.getSerialNumber();
			if(sNumber != null){
				serialNumber = new SerialNumber(sNumber);
			}
		}
		return serialNumber;
	}

	/**
	 * A missing hub yields SpeedSource.SMOOTH, while a null identifier yields null.
	 */
	@Override
	public SpeedSource getSpeedSource(PeripheralIdentifier identifier) {
		if(identifier == null){
			return null;
		}
		ICOBIHubSettings hub = hubProvider.getCOBIHubByIdentifier(identifier.getIdentifier());
		if(hub != null){
			return  hub.getSpeedSource();
		}else {
			return SpeedSource.SMOOTH;
		}
	}

	/**
	 * Requires a non-null identifier. Builds a Date from the stored number via Date(long), which
	 * reads it as milliseconds since the epoch.
	 */
	@Override
	public Date getThemesRetrievalDate(PeripheralIdentifier identifier) {
		final ICOBIHubSettings hub = hubProvider.getCOBIHubByIdentifier(identifier.getIdentifier());
		return hub == null ? null : new Date(hub.getThemesRetrievalDate());
	}

	@Override
	public ThumbControllerInterfaceId getThumbControllerType(PeripheralIdentifier identifier) {
		if (identifier == null) {
			return null;
		}
		ICOBIHubSettings hub = hubProvider.getCOBIHubByIdentifier(identifier.getIdentifier());
		if(hub != null){
			return hub.getThumbControllerType();
		}else {
			return null;
		}
	}

	@Override
	public TransmissionInterfaceId getTransmissionInterfaceId(PeripheralIdentifier identifier) {
		if (identifier == null) {
			return null;
		}
		ICOBIHubSettings hub = hubProvider.getCOBIHubByIdentifier(identifier.getIdentifier());
		if (hub != null) {
			return hub.getTransmissionInterfaceId();
		}else {
			return null;
		}
	}

	/**
	 * Falls back to Config.DEFAULT_WHEEL_DIAMETER when no hub matches; a null identifier still
	 * gives null.
	 */
	@Override
	public WheelDiameter getWheelDiameter(PeripheralIdentifier identifier){
		if(identifier == null){
			return null;
		}
		ICOBIHubSettings hub = hubProvider.getCOBIHubByIdentifier(identifier.getIdentifier());
		if (hub != null) {
			return hub.getWheelDiameterValue();
		}else {
			return Config.DEFAULT_WHEEL_DIAMETER;
		}
	}

	/**
	 * Each subscriber first receives the hub's current config, wrapped with toOptional so a
	 * missing hub or null config becomes an empty Optional. It then receives the relay's latest
	 * accepted value, if any, and then each later one. The lookup is deferred by fromCallable
	 * until subscription and runs on the io scheduler. startWith subscribes to the relay only
	 * after that lookup completes.
	 */
	@NotNull
	@Override
	public Observable<Optional<AudioConfig>> observeAudioConfig(@NotNull PeripheralIdentifier identifier) {
		final Observable<Optional<AudioConfig>> initialValue = Observable.fromCallable(
			() -> OptionalKt.toOptional(getAudioConfiguration(identifier))
		).subscribeOn(schedulerFactory.getIo());
		return audioConfigChangePublisher.startWith(initialValue);
	}

	/**
	 * The first value comes from getOemIdOrDefault, evaluated when this method is called, not on
	 * subscription. After it come only relay pairs whose identifier equals the given one. For
	 * example, setOemId(a, "x") followed by setOemId(b, "y") delivers only "x" to an observer of
	 * a.
	 */
	@Override
	public Observable<String> observeOemId(@NotNull PeripheralIdentifier identifier) {
		return oemIdChangePublisher.filter(it -> it.getFirst().equals(identifier))
			.map(Pair::getSecond)
			.startWith(getOemIdOrDefault(identifier));
	}

	/**
	 * skip(1) drops the starting value from observeOemId, so only oem ids later accepted by
	 * setOemId for this identifier are emitted.
	 */
	@Override
	public Observable<String> observeOemIdChanges(@NotNull PeripheralIdentifier identifier) {
		return observeOemId(identifier).skip(1);
	}

	@Override
	public void removeListener(ICOBIHubSettingsListener listener) {
		listeners.remove(listener);
	}

	/**
	 * Only the flags field is compared, so a change to any other field of FeedbackConfig is
	 * written but not reported. When no config was stored before, listeners are always called.
	 */
	@Override
	public void setAlarmConfiguration(PeripheralIdentifier cobi, FeedbackConfig config){
		if(cobi == null){
			return;
		}
		ICOBIHubSettings hub = hubProvider.getCOBIHubByIdentifier(cobi.getIdentifier());
		if (hub != null) {
			FeedbackConfig oldConfig = hub.getAlarmConfiguration();
			hubProvider.setAlarmConfiguration(hub, config);
			if(oldConfig == null || !oldConfig.flags.equals(config.flags)){
				listeners.callAll(
					new WeakListenerSet.ListenerCaller<ICOBIHubSettingsListener>() {
						public void call(ICOBIHubSettingsListener listener) {
							listener.onAlarmConfigurationChanged(cobi, config);
						}
					});
			}
		}
	}

	/**
	 * Reads the stored audio config before the write, so the hub must already hold a non-null one.
	 * The provider gets the opposite of muted, for example muted=true becomes false.
	 */
	@Override
	public void setAudioConfiguration(final PeripheralIdentifier cobi, final AudioConfig config) {
		if(cobi == null){
			return;
		}
		ICOBIHubSettings hub = hubProvider.getCOBIHubByIdentifier(cobi.getIdentifier());
		if (hub != null) {
			boolean hadMuted = hub.getAudioConfig().muted;
			short hadVolume = hub.getAudioConfig().volume;
			hubProvider.setHubSoundFeedback(hub, !config.muted, config.volume);

			// Listeners fire only when muted or volume differs: stored (false, 5) and new (false,
			// 7) fires, while stored (false, 5) and new (false, 5) does not.
			if (hadMuted != config.muted || hadVolume != config.volume) {
				listeners.callAll(
					new WeakListenerSet.ListenerCaller<ICOBIHubSettingsListener>() {
						public void call(ICOBIHubSettingsListener listener) {
							listener.onAudioConfigChanged(cobi, config);
						}
					});
			}
			// Sits outside the change check, so the relay receives the config on every call with a
			// known hub, even when nothing changed.
			audioConfigChangePublisher.accept(OptionalKt.toOptional(config));
		}
	}

	/**
	 * Compares the old and new bike type with !=, so listeners see onBikeTypeChanged only when a
	 * different value is set.
	 */
	@Override
	public void setBikeType(final PeripheralIdentifier cobi, final BikeType type) {
		if(cobi == null){
			return;
		}
		ICOBIHubSettings settings = hubProvider.getCOBIHubByIdentifier(cobi.getIdentifier());
		if (settings != null) {
			BikeType oldBikeType = settings.getBikeType();
			hubProvider.setBikeType(settings, type);
			if (oldBikeType != type) {
				listeners.callAll(
						new WeakListenerSet.ListenerCaller<ICOBIHubSettingsListener>() {
							public void call(ICOBIHubSettingsListener listener) {
								listener.onBikeTypeChanged(cobi, type);
							}
						});
			}
		}
	}

	/**
	 * Reads the old weight through getBikeWeight, a second lookup by the same identifier, and it
	 * must happen before the write. weight must be non-null because equals is called on it.
	 * Setting 12.5 over a stored 12.5 writes but does not notify.
	 */
	@Override
	public void setBikeWeight(final PeripheralIdentifier cobi, final Double weight) {
		if(cobi == null){
			return;
		}
		ICOBIHubSettings hub = hubProvider.getCOBIHubByIdentifier(cobi.getIdentifier());
		if(hub != null) {
			Double oldWeight = getBikeWeight(cobi);
			hubProvider.setBikeWeight(hub, weight);
			if (!weight.equals(oldWeight)) {
				listeners.callAll(
					new WeakListenerSet.ListenerCaller<ICOBIHubSettingsListener>() {
						public void call(ICOBIHubSettingsListener listener) {
							listener.onBikeWeightChanged(cobi, weight);
						}
					});
			}
		}
	}

	@Override
	public void setEcoModeConfiguration(final PeripheralIdentifier cobi, final EcoModeConfig ecoModeConfig){
		if(cobi == null){
			return;
		}
		ICOBIHubSettings hub = hubProvider.getCOBIHubByIdentifier(cobi.getIdentifier());
		if (hub != null) {
			EcoModeConfig oldEcoModeConfig = hub.getEcoModeConfiguration();
			hubProvider.setEcoModeConfiguration(hub, ecoModeConfig);
			// A null old config always notifies; otherwise automatic, mode and features are
			// compared, and any other EcoModeConfig field is not looked at.
			if(oldEcoModeConfig == null
				|| oldEcoModeConfig.automatic != ecoModeConfig.automatic
				|| oldEcoModeConfig.mode != ecoModeConfig.mode
				|| !oldEcoModeConfig.features.equals(ecoModeConfig.features)){
				listeners.callAll(
					new WeakListenerSet.ListenerCaller<ICOBIHubSettingsListener>() {
						public void call(ICOBIHubSettingsListener listener) {
							listener.onEcoModeConfigChanged(cobi, ecoModeConfig);
						}
					});
			}
		}
	}

	/**
	 * The old engine type is read before setEBikeEngineType so that a real vendor change can be
	 * told apart from a repeated one.
	 */
	@Override
	public void setEngineVendor(final PeripheralIdentifier cobi, final MotorInterfaceId vendor) {
		if(cobi == null){
			return;
		}
		ICOBIHubSettings hub = hubProvider.getCOBIHubByIdentifier(cobi.getIdentifier());
		if(hub != null) {
			MotorInterfaceId oldVendor = hub.getEngineType();
			hubProvider.setEBikeEngineType(hub, vendor);
			if (oldVendor != vendor) {
				listeners.callAll(
					new WeakListenerSet.ListenerCaller<ICOBIHubSettingsListener>() {
						public void call(ICOBIHubSettingsListener listener) {
							listener.onEBikeEngineVendorChanged(cobi, vendor);
						}
					});
			}
		}
	}

	/**
	 * Writes the firmware version only; no listener is called and no relay is fed.
	 */
	@Override
	public void setFirmwareVersion(PeripheralIdentifier identifier, String firmwareVersion) {
		if (identifier == null) {
			return;
		}
		ICOBIHubSettings hub = hubProvider.getCOBIHubByIdentifier(identifier.getIdentifier());
		if (hub != null) {
			hubProvider.setFirmwareVersion(hub, firmwareVersion);
		}
	}

	/**
	 * Only automatic and mode are compared, so other FrontLightConfig changes are stored without
	 * notification.
	 */
	@Override
	public void setFrontLightConfiguration(final PeripheralIdentifier cobi, final FrontLightConfig config){
		if(cobi == null){
			return;
		}
		ICOBIHubSettings hub = hubProvider.getCOBIHubByIdentifier(cobi.getIdentifier());
		if (hub != null) {
			FrontLightConfig oldConfig = hub.getFrontLightConfiguration();
			hubProvider.setFrontLightConfiguration(hub, config);
			if(oldConfig == null
				|| oldConfig.automatic != config.automatic
				|| oldConfig.mode != config.mode){
				listeners.callAll(
					new WeakListenerSet.ListenerCaller<ICOBIHubSettingsListener>() {
						public void call(ICOBIHubSettingsListener listener) {
							listener.onFrontLightConfigurationChanged(cobi, config);
						}
					});
			}
		}
	}

	/**
	 * Stores the timestamp only, without comparison or notification.
	 */
	@Override
	public void setLastBatteryStateTimestamp(PeripheralIdentifier identifier, Long timestamp) {
		if (identifier == null) {
			return;
		}
		ICOBIHubSettings hub = hubProvider.getCOBIHubByIdentifier(identifier.getIdentifier());
		if (hub != null) {
			hubProvider.setLastBatteryStateTimestamp(hub, timestamp);
		}
	}

	/**
	 * Stores the battery level only; listeners are not told.
	 */
	@Override
	public void setLastKnownBatteryLevel(PeripheralIdentifier identifier, int batteryLevel) {
		if (identifier == null) {
			return;
		}
		ICOBIHubSettings hub = hubProvider.getCOBIHubByIdentifier(identifier.getIdentifier());
		if (hub != null) {
			hubProvider.setLastKnownBatteryLevel(hub, batteryLevel);
		}
	}

	/**
	 * The old value comes through getLastKnownLocation, so it is the converted Coordinate, and the
	 * comparison uses Coordinate.equals against the new value. A hub with no stored location
	 * always notifies.
	 */
	@Override
	public void setLastKnownLocation(final PeripheralIdentifier cobi, final Coordinate location){
		if(cobi == null){
			return;
		}
		ICOBIHubSettings hub = hubProvider.getCOBIHubByIdentifier(cobi.getIdentifier());
		if (hub != null) {
			Coordinate oldLocation = getLastKnownLocation(cobi);
			hubProvider.setLastKnownLocation(hub, location);
			if(oldLocation == null || !oldLocation.equals(location)) {
				listeners.callAll(
					new WeakListenerSet.ListenerCaller<ICOBIHubSettingsListener>() {
						public void call(ICOBIHubSettingsListener listener) {
							listener.onLastKnownLocationChanged(cobi, location);
						}
					});
			}
		}
	}

	/**
	 * Same pattern as setBikeWeight: the old value is read by a second lookup before the write,
	 * and motorDistance must be non-null for equals.
	 */
	@Override
	public void setMotorDistance(final PeripheralIdentifier cobi, final Double motorDistance){
		if(cobi == null){
			return;
		}
		ICOBIHubSettings hub = hubProvider.getCOBIHubByIdentifier(cobi.getIdentifier());
		if(hub != null) {
			Double oldMotorDistance = getMotorDistance(cobi);
			hubProvider.setMotorDistance(hub, motorDistance);
			if (!motorDistance.equals(oldMotorDistance)) {
				listeners.callAll(
					new WeakListenerSet.ListenerCaller<ICOBIHubSettingsListener>() {
						public void call(ICOBIHubSettingsListener listener) {
							listener.onMotorDistanceChanged(cobi, motorDistance);
						}
					});
			}
		}
	}

	/**
	 * A null stored name always notifies; otherwise String.equals decides, so setting the same
	 * name twice notifies only the first time.
	 */
	@Override
	public void setName(final PeripheralIdentifier cobi, final String name) {
		if (cobi == null) {
			return;
		}
		ICOBIHubSettings hub = hubProvider.getCOBIHubByIdentifier(cobi.getIdentifier());
		if (hub != null) {
			String oldName = hub.getName();
			hubProvider.setName(hub, name);
			if (oldName == null || !oldName.equals(name)) {
				listeners.callAll(
					new WeakListenerSet.ListenerCaller<ICOBIHubSettingsListener>() {
						public void call(ICOBIHubSettingsListener listener) {
							listener.onNameChanged(cobi, name);
						}
					});
			}
		}
	}

	/**
	 * A null oem id is ignored entirely, so a stored oem id can never be cleared through this
	 * method.
	 */
	@Override
	public void setOemId(final PeripheralIdentifier identifier, final String newOemId) {
		if (identifier == null || newOemId == null) {
			return;
		}
		final ICOBIHubSettings hub = hubProvider.getCOBIHubByIdentifier(identifier.getIdentifier());
		if (hub == null) {
			return;
		}
		final String oldOemId = hub.getOemId();
		hubProvider.setOemId(hub, newOemId);
		// Compares with equals on the non-null new value, so a null stored id counts as a change.
		// The relay is fed before the listeners are called, both only on change.
		if (!newOemId.equals(oldOemId)) {
			oemIdChangePublisher.accept(new Pair<>(identifier, newOemId));
			listeners.callAll(
				listener -> listener.onOemIdChanged(identifier, newOemId)
			);
		}
	}

	/**
	 * The rear light setters below store their value without reading the old one and call no
	 * listeners.
	 */
	@Override
	public void setRearLightBatteryLevel(PeripheralIdentifier identifier, int batteryLevel) {
		if (identifier == null) {
			return;
		}
		ICOBIHubSettings hub = hubProvider.getCOBIHubByIdentifier(identifier.getIdentifier());
		if (hub != null) {
			hubProvider.setRearLightBatteryLevel(hub, batteryLevel);
		}
	}

	@Override
	public void setRearLightFirmwareVersion(PeripheralIdentifier identifier, String firmwareVersion) {
		if (identifier == null) {
			return;
		}
		ICOBIHubSettings hub = hubProvider.getCOBIHubByIdentifier(identifier.getIdentifier());
		if (hub != null) {
			hubProvider.setRearLightFirmwareVersion(hub, firmwareVersion);
		}
	}

	@Override
	public void setRearLightIdentifier(PeripheralIdentifier identifier, PeripheralIdentifier rearLightIdentifier) {
		if (identifier == null) {
			return;
		}
		ICOBIHubSettings hub = hubProvider.getCOBIHubByIdentifier(identifier.getIdentifier());
		if (hub != null) {
			hubProvider.setRearLightIdentifier(hub, rearLightIdentifier);
		}
	}

	@Override
	public void setRearLightSerialNumber(PeripheralIdentifier identifier, String serialNumber) {
		if (identifier == null) {
			return;
		}
		ICOBIHubSettings hub = hubProvider.getCOBIHubByIdentifier(identifier.getIdentifier());
		if (hub != null) {
			hubProvider.setRearLightSerialNumber(hub, serialNumber);
		}
	}

	/**
	 * enabled is a primitive, so != unboxes oldEnabled and compares values rather than references;
	 * the null check before it keeps that unboxing from throwing.
	 */
	@Override
	public void setRearLightTurnSignalEnabled(final PeripheralIdentifier cobi, final boolean enabled){
		if(cobi == null){
			return;
		}
		ICOBIHubSettings hub = hubProvider.getCOBIHubByIdentifier(cobi.getIdentifier());
		if (hub != null) {
			Boolean oldEnabled = (hub.getRearLightTurnSignalEnabled());
			hubProvider.setRearLightTurnSignalEnabled(hub, enabled);
			if(oldEnabled == null || oldEnabled != enabled){
				listeners.callAll(
					new WeakListenerSet.ListenerCaller<ICOBIHubSettingsListener>() {
						public void call(ICOBIHubSettingsListener listener) {
							listener.onRearLightTurnSignalChanged(cobi, enabled);
						}
					});
			}
		}
	}

	/**
	 * A null stored theme always notifies. A non-null stored theme followed by a null themeId also
	 * notifies, because equals(null) is false.
	 */
	@Override
	public void setSelectedThemeId(PeripheralIdentifier identifier, String themeId) {
		if (identifier == null) {
			return;
		}
		ICOBIHubSettings settings = hubProvider.getCOBIHubByIdentifier(identifier.getIdentifier());
		if (settings == null) {
			return;
		}
		final String oldThemeId = settings.getSelectedThemeId();
		hubProvider.setSelectedThemeId(settings, themeId);
		if (oldThemeId == null || !oldThemeId.equals(themeId)) {
			listeners.callAll(listener -> listener.onBikeThemeChanged(identifier, themeId));
		}
	}

	/**
	 * Speed sources are compared with !=, so only a different value triggers onSpeedSourceChanged.
	 */
	@Override
	public void setSpeedSource(final PeripheralIdentifier cobi, final SpeedSource speedSource) {
		if(cobi == null){
			return;
		}
		ICOBIHubSettings hub = hubProvider.getCOBIHubByIdentifier(cobi.getIdentifier());
		if (hub != null) {
			SpeedSource oldSpeedSource = hub.getSpeedSource();
			hubProvider.setSpeedSource(hub, speedSource);
			if (oldSpeedSource != speedSource) {
				listeners.callAll(
						new WeakListenerSet.ListenerCaller<ICOBIHubSettingsListener>() {
							public void call(ICOBIHubSettingsListener listener) {
								listener.onSpeedSourceChanged(cobi, speedSource);
							}
						});
			}
		}
	}

	/**
	 * Stores the date without notification; getThemesRetrievalDate reads it back as a new Date.
	 */
	@Override
	public void setThemesRetrievalDate(PeripheralIdentifier identifier, Date date) {
		if (identifier == null) {
			return;
		}
		ICOBIHubSettings settings = hubProvider.getCOBIHubByIdentifier(identifier.getIdentifier());
		if (settings == null) {
			return;
		}
		hubProvider.setThemesRetrievalDate(settings, date);
	}

	/**
	 * Same old-value, write, compare sequence as the other enum-valued setters.
	 */
	@Override
	public void setThumbControllerType(final PeripheralIdentifier cobi, final ThumbControllerInterfaceId type) {
		if(cobi == null){
			return;
		}
		ICOBIHubSettings hub = hubProvider.getCOBIHubByIdentifier(cobi.getIdentifier());
		if (hub != null) {
			ThumbControllerInterfaceId oldType = hub.getThumbControllerType();
			hubProvider.setThumbControllerType(hub, type);
			if (oldType != type) {
				listeners.callAll(
					new WeakListenerSet.ListenerCaller<ICOBIHubSettingsListener>() {
						public void call(ICOBIHubSettingsListener listener) {
							listener.onThumbControllerTypeChanged(cobi, type);
						}
					});
			}
		}
	}


	/**
	 * The old interface id is read before the provider write; listeners are called only when the
	 * new one differs under !=.
	 */
	@Override
	public void setTransmissionInterfaceId(final PeripheralIdentifier cobi, final TransmissionInterfaceId interfaceId) {
		if (cobi == null) {
			return;
		}
		ICOBIHubSettings hub = hubProvider.getCOBIHubByIdentifier(cobi.getIdentifier());
		if (hub != null) {
			TransmissionInterfaceId oldInterfaceId = hub.getTransmissionInterfaceId();
			hubProvider.setTransmissionInterfaceId(hub, interfaceId);
			if (oldInterfaceId != interfaceId) {
				listeners.callAll(
					new WeakListenerSet.ListenerCaller<ICOBIHubSettingsListener>() {
						public void call(ICOBIHubSettingsListener listener) {
							listener.onTransmissionInterfaceIdChanged(cobi, interfaceId);
						}
					});
			}
		}
	}

	/**
	 * Only wheelDiameter.getValue() is stored, so wheelDiameter must be non-null. The old value is
	 * read back as a WheelDiameter through getWheelDiameterValue and compared with != before
	 * listeners are called.
	 */
	@Override
	public void setWheelDiameter(final PeripheralIdentifier cobi, final WheelDiameter wheelDiameter) {
		if(cobi == null){
			return;
		}
		ICOBIHubSettings hub = hubProvider.getCOBIHubByIdentifier(cobi.getIdentifier());
		if (hub != null) {
			WheelDiameter oldVale = hub.getWheelDiameterValue();
			hubProvider.setBikeWheelDiameter(hub, wheelDiameter.getValue());
			if (oldVale != wheelDiameter) {
				listeners.callAll(
					new WeakListenerSet.ListenerCaller<ICOBIHubSettingsListener>() {
						public void call(ICOBIHubSettingsListener listener) {
							listener.onBikeWheelDiameterChanged(cobi, wheelDiameter);
						}
					});
			}
		}
	}

}
