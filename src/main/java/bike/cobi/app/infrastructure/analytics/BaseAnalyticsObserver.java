/*
 * Base for the analytics observers, holding the analytics service that their listener fields
 * report to.
 */
package bike.cobi.app.infrastructure.analytics;

import bike.cobi.domain.services.analytics.IAnalyticsService;

abstract class BaseAnalyticsObserver {
    protected IAnalyticsService analyticsService;

    BaseAnalyticsObserver(IAnalyticsService analyticsService) {
        this.analyticsService = analyticsService;
    }
}
