package bike.cobi.domain.config

/**
 * Provides all properties of runtime environment (e.g. android os version).
 * */
@Suppress("unused")
interface IRuntimeEnvironment {
    /**
     * Android SDK level the app runs on. Use it to gate version-specific behaviour.
     */
    val sdkVersion: Int
}
