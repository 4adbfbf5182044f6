/*
 * Log sending is allowed only when the build is neither production nor public beta.
 */
package bike.cobi.app.sendlogs

import bike.cobi.domain.IReleaseInfoProvider

fun IReleaseInfoProvider.canSendLogs(): Boolean = !isProduction && !isPublicBeta
