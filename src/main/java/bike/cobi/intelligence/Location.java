package bike.cobi.intelligence;

/**
 * Every field starts as NaN, so any value a constructor does not set reads back as NaN.
 */
public class Location {
	// The latitude / longitude coordinate
	private double latitude = Double.NaN;
    private double longitude = Double.NaN;
	
	// The altitude
	private double altitude = Double.NaN;
	
	// The speed when the sample was taken
	private double speed = Double.NaN;
	
	// The compass heading when the sample was taken
	private double course = Double.NaN;
	
	// A measure of the accuracy of the vertical location values
	private double verticalAccuracy = Double.NaN;
	
	// A measure of the accuracy of the horizontal location values
	private double horizontalAccuracy = Double.NaN;
	
    public Location(double latitude, double longitude, double altitude)
    {
        this.latitude = latitude;
        this.longitude = longitude;
        this.altitude = altitude;
    }
	
	@Override
	public boolean equals(Object obj)
	{
	    // Accuracies are not compared. Two compared fields that both hold NaN count as matching,
	    // so a Location built without speed and course is equal to itself.
	    if(!(obj instanceof Location))
	    {
	    	return false;
	    }
	    
	    Location loc =(Location)obj;
	    
		return same(loc.getLatitude(), this.getLatitude()) && 
			same(loc.getLongitude(), this.getLongitude()) && 
			same(loc.getSpeed(), this.getSpeed()) && 
			same(loc.getCourse(), this.getCourse()) && 
			same(loc.getAltitude(), this.getAltitude());
	}
	
	private static boolean same(double a, double b)
	{
		return a == b || (Double.isNaN(a) && Double.isNaN(b));
	}
	
	public double getAltitude()
	{
		return altitude;
	}
	
	public double getCourse()
	{
		return course;
	}

	public double getHorizontalAccuracy() {
		return horizontalAccuracy;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}
	
	public double getSpeed()
	{
		return speed;
	}
	
	public double getVerticalAccuracy() {
		return verticalAccuracy;
	}
	
    /**
     * The single accuracy fills both horizontal and vertical accuracy.
     */
    public Location(double latitude, double longitude, double accuracy, double altitude)
    {
        this( latitude, longitude, altitude);

        this.horizontalAccuracy = accuracy;
        this.verticalAccuracy = this.horizontalAccuracy;
    }
	
    /**
     * Vertical accuracy is copied from horizontal accuracy by the chained constructor.
     */
    public Location(double latitude, double longitude, double horizontalAccuracy, double speed, double course, double altitude)
    {
        this( latitude, longitude, horizontalAccuracy, altitude);

        this.speed = speed;
        this.course = course;
    }
	
    /**
     * Sets every field directly, so vertical accuracy can differ from horizontal accuracy here.
     */
    public Location(double latitude, double longitude, double horizontalAccuracy, double speed, double course, double altitude, double verticalAccuracy)
    {
        this.latitude = latitude;
        this.longitude = longitude;
        this.horizontalAccuracy = horizontalAccuracy;
        this.speed = speed;
        this.course = course;
        this.altitude = altitude;
        this.verticalAccuracy = verticalAccuracy;
    }
}
