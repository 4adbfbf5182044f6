package bike.cobi.app.sendlogs

import bike.cobi.domain.IReleaseInfoProvider

// Android log priorities: 4 = INFO, 3 = DEBUG
fun IReleaseInfoProvider.getRxBleLog() = if (isProduction) 4 else 3
