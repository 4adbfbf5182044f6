package bike.cobi.intelligence;

public final class R
{
	private R() {}
	
}
