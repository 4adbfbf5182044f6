// Stand-in for the SKMaps SDK (com.skobbler.ngx, not served here): whether a search could start.
package com.skobbler.ngx.search;

public enum SKSearchStatus {
    SK_SEARCH_NO_ERROR
}
