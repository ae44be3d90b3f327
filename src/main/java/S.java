/**
 * Text to number, for the launch count read from the record store.
 */
public class S
{
	public static int parseInt(String s)
	{
		// Empty or non-digit text throws NumberFormatException. "10" gives 10, so counts compare
		// as numbers.
		return Integer.parseInt(s);
	}
}
