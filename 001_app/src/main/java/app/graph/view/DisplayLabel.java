/*
 * Immutable wrapper whose toString returns the text it was built with.
 */
package app.graph.view;

final class DisplayLabel
{
	private final String	text;


	DisplayLabel(final String text)
	{
		this.text = text;
	}

	public String toString()
	{
		return text;
	}
}
