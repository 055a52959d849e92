package app.util;

/**
 * Comparators under the name the view code calls.
 */
public final class Comparisons extends Comparators
{
	private Comparisons()
	{
	}
}
