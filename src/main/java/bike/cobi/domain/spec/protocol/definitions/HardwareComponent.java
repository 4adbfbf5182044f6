/*
 * Contract for a channel that exposes five identifying string properties and returns itself as a
 * Channel.
 */
package bike.cobi.domain.spec.protocol.definitions;

public interface HardwareComponent {

    // Abstracts
    Property<String> firmwareVersion();

    Property<String> hardwareRevision();

    Property<String> manufacturer();

    Property<String> partNumber();

    Property<String> serialNumber();

    Channel toChannel();
}
