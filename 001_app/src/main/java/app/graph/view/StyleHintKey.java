/*
 * Rendering-hint key whose accepted values are StyleHintValue objects or null; create builds such
 * a value from a GraphModel and a RenderTheme.
 */
package app.graph.view;

import java.awt.RenderingHints;

final class StyleHintKey extends RenderingHints.Key
{
	/**
	 * RenderingHints.Key rejects a second instance of the same subclass with the same integer key,
	 * so this instance is the only one.
	 */
	public static final RenderingHints.Key	INSTANCE	= new StyleHintKey();

	protected StyleHintKey()
	{
		super(1764);
	}
	
	public boolean isCompatibleValue(final Object value)
	{
		return value instanceof StyleHintValue || value == null;
	}

	public static Object create(final GraphModel defaultStyle, final RenderTheme theme)
	{
		return new StyleHintValue(defaultStyle, theme);
	}
}
