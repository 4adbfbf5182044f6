/*
 * Holds named integer constants for successive data schema versions, numbered consecutively from 1
 * to 9, so code can compare a stored version against each step by name.
 */
package bike.cobi.gen.dao

object SchemaVersions {
    const val SCHEMA_VERSION_LAUNCH = 1
    const val SCHEMA_VERSION_REARLIGHT = 2
    const val SCHEMA_VERSION_REARLIGHT_TURN_SIGNAL = 3
    const val SCHEMA_VERSION_BIKE_WEIGHT = 4
    const val SCHEMA_VERSION_MOTOR_DISTANCE = 5
    const val SCHEMA_VERSION_AUTOMATIC_TRANSMISSION = 6
    const val SCHEMA_VERSION_HUB_LASTSEEN = 7
    const val SCHEMA_VERSION_THEME_MIGRATION = 8
    const val SCHEMA_VERSION_AIR_SUPPORT = 9
}
