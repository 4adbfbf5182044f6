// Stand-in for the SKMaps SDK (com.skobbler.ngx, not served here), whose search over map data is not rebuilt: with no
// map data and no search server, a search starts and finds nothing.
package com.skobbler.ngx.search;

import java.util.Collections;

public class SKSearchManager {

    public enum SKSearchMode {
        ONLINE,
        OFFLINE
    }

    private final SKSearchListener listener;

    public SKSearchManager(SKSearchListener listener) {
        this.listener = listener;
    }

    public SKSearchStatus onelineSearch(SKOnelineSearchSettings settings) {
        listener.onReceivedSearchResults(Collections.emptyList(), settings.getSearchMode() == SKSearchMode.OFFLINE);
        return SKSearchStatus.SK_SEARCH_NO_ERROR;
    }
}
