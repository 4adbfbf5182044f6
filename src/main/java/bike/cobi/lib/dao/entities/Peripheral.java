/*
 * Holds one row of the PERIPHERAL table. It converts the stored integers into the domain's
 * PeripheralType and PeripheralProtocol, and builds a PeripheralIdentifier from name, address,
 * type and protocol.
 */
package bike.cobi.lib.dao.entities;

import bike.cobi.domain.entities.connectivity.device.PeripheralProtocol;
import bike.cobi.domain.entities.connectivity.device.PeripheralType;
import bike.cobi.domain.plugins.connectivity.PeripheralIdentifier;

import kotlin.collections.MapsKt;

/**
 * Entity mapped to table "PERIPHERAL": a bookmarked sensor. The type column holds the
 * PeripheralType ordinal and the protocol column the PeripheralProtocol value.
 */
public class Peripheral {

    private Long id;
    private String name;
    private String deviceAddress;
    private Integer type;
    private Integer protocol;

    public Peripheral() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDeviceAddress() {
        return deviceAddress;
    }

    public void setDeviceAddress(String deviceAddress) {
        this.deviceAddress = deviceAddress;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getProtocol() {
        return protocol;
    }

    public void setProtocol(Integer protocol) {
        this.protocol = protocol;
    }

    // KEEP METHODS - put your custom methods here

    /** The device address is the peripheral's identifier. */
    public String getIdentifier() {
        return deviceAddress;
    }

    public PeripheralType getPeripheralType() {
        // type must be non-null and a valid ordinal: a null fails on unboxing and an out-of-range
        // value throws ArrayIndexOutOfBoundsException. Because the ordinal is what is stored,
        // reordering the PeripheralType constants changes the meaning of saved rows.
        return PeripheralType.values()[type];
    }

    public void setPeripheralType(PeripheralType peripheralType) {
        type = peripheralType.ordinal();
    }

    public PeripheralIdentifier getPeripheralIdentifier() {
        // Starts from UNKNOWN and keeps it when protocol is null or no constant's value equals it;
        // the loop does not break, so if several constants share the value the last one wins.
        PeripheralProtocol peripheralProtocol = PeripheralProtocol.UNKNOWN;
        for (PeripheralProtocol candidate : PeripheralProtocol.values()) {
            if (protocol != null && candidate.getValue() == protocol) {
                peripheralProtocol = candidate;
            }
        }
        // getPeripheralType() here carries the same requirement that type be set and in range.
        return new PeripheralIdentifier(name, deviceAddress, getPeripheralType(), peripheralProtocol, 0, MapsKt.emptyMap());
    }
    // KEEP METHODS END

}
