package bike.cobi.intelligence;

public class Statistics 
{	
	protected double avgValue; // time-weighted average of the fed values
	protected double maxValue; // = NAN - initial value is NAN
	protected double minValue; // = NAN - initial value is NAN
	protected double lastValue; //= NAN - initial value is NAN
	protected long lastTime; // = 0 - last used timestamp.
	protected long startTime; // = 0 - first used timestamp. Indicates whether any value was fed at all.
	
	public Statistics()
	{
		this.reset();
	}
	
	/**
	 * This is a time-weighted average: each new value is weighted by the time since the previous
	 * sample. Feeding 10 at 1000, 20 at 3000 and 30 at 4000 gives 20, then (20*2000 +
	 * 30*1000)/3000 = 23.33. The first value carries no weight.
	 */
	public void feedValue(double value, long ts)
	{
		// A startTime of 0 means nothing has been fed yet, so a first sample with timestamp 0
		// leaves the object looking empty. A later sample with the same timestamp as the first
		// spans no time, so it leaves the average as it is.
		if( this.startTime == 0)
		{
			this.lastTime = ts;
			this.startTime = ts;
			this.lastValue = value;
			this.maxValue = value;
			this.minValue = value;
		}
		else // normal path
		{
			// The else-if is enough because min <= max always holds after the first sample.
			if(value < this.minValue)
			{
				this.minValue = value;	
			}
			else if(value > this.maxValue)
			{
				this.maxValue = value;
			}
			// build the average
			if(ts != this.startTime)
			{
				this.avgValue = (avgValue * (this.lastTime - this.startTime) + value * (ts - this.lastTime)) / (ts - this.startTime);
			}
			
			this.lastTime = ts;
			this.lastValue = value;
		}	
	}
	
	public void feedValue(double value)
	{
		this.feedValue(value, System.currentTimeMillis());
	}	
	
	public double getAverage()
	{
		return avgValue;
	}
	
	public long getDuration()
	{
		return this.lastTime - this.startTime;
	}

	public double getLastValue() {
		return this.lastValue;
	}
	
	public double getMaximum()
	{
		return this.maxValue;
	}
	
	public double getMinimum()
	{
		return this.minValue;
	}
	
	/**
	 * Putting startTime back to 0 sends the next feedValue down the first-sample path.
	 */
	public void reset()
	{
		this.avgValue = 0;
		this.maxValue = Double.NaN;
		this.minValue = Double.NaN;
		this.lastValue = Double.NaN;
		this.lastTime = 0;
		this.startTime = 0;
	}
}
