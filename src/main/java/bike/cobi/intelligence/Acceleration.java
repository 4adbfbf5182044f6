package bike.cobi.intelligence;

/**
 * An acceleration vector (m/s², device axes), e.g. gravity as an orientation reference.
 */
public class Acceleration {
	private final double x;
	private final double y;
	private final double z;

	public Acceleration(double x, double y, double z)
	{
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public double getX()
	{
		return x;
	}

	public double getY()
	{
		return y;
	}

	public double getZ()
	{
		return z;
	}
}
