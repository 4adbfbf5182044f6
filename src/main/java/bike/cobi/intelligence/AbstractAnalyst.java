/*
 * Base for views that group one set of features of an Analyst: each subclass gives a feature mask,
 * checked against the analyst's desired features and available sensors.
 */
package bike.cobi.intelligence;

import bike.cobi.intelligence.wrappers.RecognitionApi;

abstract class AbstractAnalyst
{
	protected final Analyst analyst;

    protected AbstractAnalyst(final Analyst analyst)
    {
        this.analyst = analyst;
    }

    protected abstract int getFeatureSetMask();
	
    public final boolean isRequired()
    {
    	// Every bit of the subclass mask must be desired; a partial overlap counts as not
    	// required.
    	return (analyst.desiredFeatureMask & getFeatureSetMask()) == getFeatureSetMask();
    }

    public final boolean isValid()
    {
        return RecognitionApi.canProvideFeaturesWithSensors(getFeatureSetMask(), analyst.availableSensorsMask);
    }
}
