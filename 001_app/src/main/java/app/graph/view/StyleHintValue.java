package app.graph.view;

/**
 * Value of the style rendering hint: the model giving the default style and the theme.
 */
final class StyleHintValue
{
	final GraphModel	defaultStyle;
	final RenderTheme	theme;

	StyleHintValue(final GraphModel defaultStyle, final RenderTheme theme)
	{
		this.defaultStyle = defaultStyle;
		this.theme = theme;
	}
}
