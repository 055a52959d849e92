package app.graph.view;

/**
 * Edits a label's text in place, in a text area that widens with the caret.
 */
class InlineTextEditor
{
	AutoWidthTextArea createTextArea(final String text)
	{
		return new AutoWidthTextArea(this, text);
	}
}
