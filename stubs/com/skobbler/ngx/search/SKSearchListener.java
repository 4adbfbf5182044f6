// Stand-in for the SKMaps SDK (com.skobbler.ngx, not served here): gets the results of a search.
package com.skobbler.ngx.search;

import java.util.List;

public interface SKSearchListener {

    void onReceivedSearchResults(List<SKSearchResult> results, boolean isOffline);
}
