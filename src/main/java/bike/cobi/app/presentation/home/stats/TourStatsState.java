package bike.cobi.app.presentation.home.stats;

/**
 * TourStatsFragment derives these states from the current page and the tour services.
 */
public enum TourStatsState {
    ACTIVE, // Active tour is displayed
    LAST, // Last performed tour is displayed
    TOTAL, // Day total tour is displayed
    EMPTY // No tour are displayed
}
