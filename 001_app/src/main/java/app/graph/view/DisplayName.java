/*
 * Immutable wrapper whose toString returns the text it was built with.
 */
package app.graph.view;

final class DisplayName
{
	private final String	text;

	DisplayName(final String text)
	{
		this.text = text;
	}

	public String toString()
	{
		return text;
	}
}
