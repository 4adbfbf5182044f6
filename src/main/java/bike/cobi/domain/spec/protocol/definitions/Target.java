/*
 * Lists the targets a property can name, kept in Property.targets.
 */
package bike.cobi.domain.spec.protocol.definitions;

public enum Target {
    MOBILE, PIC32, PIC32_BOOTLOADER, NRF51, EAIR_SOC_BOOTLOADER, EAIR_SOC_APP, EAIR_MCU_BOOTLOADER, EAIR_MCU_APP, COBIJS
}
