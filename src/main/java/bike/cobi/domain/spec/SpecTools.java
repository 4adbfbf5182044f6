/*
 * Central registry of the protocol's channels and of the spec version string. channels() lists
 * every known channel in a fixed order, while errorProviders() and hardwareComponents() return
 * subsets of the same channel objects, typed by an interface they also implement. Both getChannel
 * overloads search channels() linearly and return the first match, by byte value or by toString
 * text. When nothing matches, they throw IllegalArgumentException with DECODING_ERROR_MESSAGE
 * appended. Every list is built anew by Arrays.asList on each call and is fixed-size, so callers
 * can't add or remove entries.
 */
package bike.cobi.domain.spec;

import bike.cobi.domain.spec.protocol.Ams;
import bike.cobi.domain.spec.protocol.Ant;
import bike.cobi.domain.spec.protocol.AntData;
import bike.cobi.domain.spec.protocol.App;
import bike.cobi.domain.spec.protocol.Battery;
import bike.cobi.domain.spec.protocol.BatteryController;
import bike.cobi.domain.spec.protocol.BatteryTwo;
import bike.cobi.domain.spec.protocol.Bike;
import bike.cobi.domain.spec.protocol.Debug;
import bike.cobi.domain.spec.protocol.Devkit;
import bike.cobi.domain.spec.protocol.ExternalSensor;
import bike.cobi.domain.spec.protocol.FrontLight;
import bike.cobi.domain.spec.protocol.Hub;
import bike.cobi.domain.spec.protocol.McuUpdate;
import bike.cobi.domain.spec.protocol.MediaService;
import bike.cobi.domain.spec.protocol.Mobile;
import bike.cobi.domain.spec.protocol.Motor;
import bike.cobi.domain.spec.protocol.MotorController;
import bike.cobi.domain.spec.protocol.NavigationService;
import bike.cobi.domain.spec.protocol.RearLight;
import bike.cobi.domain.spec.protocol.RideService;
import bike.cobi.domain.spec.protocol.ThumbController;
import bike.cobi.domain.spec.protocol.TourService;
import bike.cobi.domain.spec.protocol.Transmission;
import bike.cobi.domain.spec.protocol.User;
import bike.cobi.domain.spec.protocol.definitions.Channel;
import bike.cobi.domain.spec.protocol.definitions.ErrorProvider;
import bike.cobi.domain.spec.protocol.definitions.HardwareComponent;

import java.util.Arrays;
import java.util.List;

public final class SpecTools {

    private static final int MAJOR_VERSION = 0;
    private static final int MINOR_VERSION = 57;
    private static final int PATCH_VERSION = 0;
    /**
     * Appended to lookup failures, both here and in the JSON decoder.
     */
    public static final String DECODING_ERROR_MESSAGE = "Perhaps you are using a very old version of the library? Or this could be due to" +
            "a data point removal, or a malformed message. Please contact the library developer";

    public static String version() {
        // With the current constants this yields "0.57.0".
        return MAJOR_VERSION + "." + MINOR_VERSION + "." + PATCH_VERSION;
    }

    /**
     * A channel left out of this list can't be found by either getChannel overload, nor by JSON
     * deserialization, which scans this list for property paths.
     */
    public static List<Channel> channels() {
        return Arrays.asList(
                App.channel(),
                Hub.channel(),
                ThumbController.channel(),
                Battery.channel(),
                BatteryTwo.channel(),
                BatteryController.channel(),
                FrontLight.channel(),
                Motor.channel(),
                MotorController.channel(),
                Transmission.channel(),
                RearLight.channel(),
                MediaService.channel(),
                Debug.channel(),
                McuUpdate.channel(),
                Ant.channel(),
                AntData.channel(),
                Mobile.channel(),
                NavigationService.channel(),
                User.channel(),
                Bike.channel(),
                RideService.channel(),
                ExternalSensor.channel(),
                Ams.channel(),
                TourService.channel(),
                Devkit.channel()
        );
    }

    /**
     * Ten of the channels; BatteryController and the service channels are not included.
     */
    public static List<ErrorProvider> errorProviders() {
        return Arrays.asList(
                App.channel(),
                Hub.channel(),
                ThumbController.channel(),
                Battery.channel(),
                BatteryTwo.channel(),
                FrontLight.channel(),
                Motor.channel(),
                MotorController.channel(),
                Transmission.channel(),
                RearLight.channel()
        );
    }

    /**
     * Rebuilds the channel list on every call, so each lookup scans up to all 25 entries.
     */
    public static Channel getChannel(final byte channelByte) {
        for (Channel channel : SpecTools.channels()) {
            if (channel.byteValue() == channelByte) { return channel; }
        }

        throw new IllegalArgumentException(
                String.valueOf(channelByte) +
                        " does not match any known channel." +
                        SpecTools.DECODING_ERROR_MESSAGE
        );
    }

    /**
     * Nine channels: the errorProviders list without App.
     */
    public static List<HardwareComponent> hardwareComponents() {
        return Arrays.asList(
                Hub.channel(),
                ThumbController.channel(),
                Battery.channel(),
                BatteryTwo.channel(),
                FrontLight.channel(),
                Motor.channel(),
                MotorController.channel(),
                Transmission.channel(),
                RearLight.channel()
        );
    }

    public static Channel getChannel(final String channelString) {
        for (Channel channel : SpecTools.channels()) {
            // A null channelString never matches, so it ends in the exception, whose message then
            // begins with "null".
            if (channel.toString().equals(channelString)) { return channel; }
        }

        throw new IllegalArgumentException(
                channelString +
                        " does not match any known channel." +
                        SpecTools.DECODING_ERROR_MESSAGE
        );
    }

}
