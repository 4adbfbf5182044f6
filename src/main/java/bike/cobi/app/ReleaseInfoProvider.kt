/*
 * Classifies the running build by comparing BuildConfig's flavor and build-type strings: dev+alpha
 * is alpha, dev+beta is private beta, normal+beta is public beta and normal+release is production.
 */
package bike.cobi.app

import bike.cobi.domain.IReleaseInfoProvider
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
public class ReleaseInfoProvider @Inject
constructor() : IReleaseInfoProvider {

    // Every getter rereads BuildConfig. Any other pair, such as dev+release, leaves all four flags
    // false.
    override val isAlpha: Boolean
        get() = BuildConfig.FLAVOR == "dev" &&
                BuildConfig.BUILD_TYPE == "alpha"

    override val isPrivateBeta: Boolean
        get() = BuildConfig.FLAVOR == "dev" &&
                BuildConfig.BUILD_TYPE == "beta"


    override val isPublicBeta: Boolean
        get() = BuildConfig.FLAVOR == "normal" &&
                BuildConfig.BUILD_TYPE == "beta"

    override val isProduction: Boolean
        get() = BuildConfig.FLAVOR == "normal" &&
                BuildConfig.BUILD_TYPE == "release"

    override val isDebuggable: Boolean
        get() = BuildConfig.DEBUG
}
