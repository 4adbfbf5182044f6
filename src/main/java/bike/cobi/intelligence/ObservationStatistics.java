/*
 * Feeds Statistics from a data stream, using only updates whose source type matches the type given
 * at construction and ignoring availability changes and stream start.
 */
package bike.cobi.intelligence;

import bike.cobi.intelligence.datastream.DataStream;
import bike.cobi.intelligence.datastream.IDataStreamListener;

public class ObservationStatistics extends Statistics implements IDataStreamListener
{		
    protected DataStream.Type dataType;
	
	public ObservationStatistics(DataStream.Type dataType)
	{
		super();
		this.dataType = dataType;
	}

	public DataStream.Type getDataType()
	{
		return this.dataType;
	}
	
	@Override
	public void onDataSourceUpdated(DataStream.DataSource dataSource)
	{
		if(dataSource.getType() == dataType)
		{	
			this.feedValue(dataSource.getFloatValue(), dataSource.getTimestamp());
		}
	}
	
	@Override
	public void onDataSourceAvailabilityChanged(DataStream.DataSource dataSource)
	{
	}	

	@Override
	public void onStreamingStarted()
	{
	}
	
	@Override
	public void onStreamingStopped() {
		// Feeds the last value again at the current time, so the time-weighted average extends up
		// to the moment streaming stopped.
		this.feedValue(this.lastValue, System.currentTimeMillis());
	}
}
