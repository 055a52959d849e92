package app.util;

/**
 * Three-way comparisons of plain numbers: negative, zero or positive as a is below, equal to or
 * above b.
 */
public class Comparators
{
	protected Comparators()
	{
	}

	public static int compare(final double a, final double b)
	{
		return a < b ? -1 : (a > b ? 1 : 0);
	}

	public static int compare(final int a, final int b)
	{
		return a < b ? -1 : (a > b ? 1 : 0);
	}
}
