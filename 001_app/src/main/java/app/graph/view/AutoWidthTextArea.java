/*
 * Widens its preferred size while editable so the caret stays visible, and skips painting when the
 * graphics font has no height.
 */
package app.graph.view;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.JTextArea;
import javax.swing.text.BadLocationException;

class AutoWidthTextArea extends JTextArea
{
	private final InlineTextEditor				owner;

	AutoWidthTextArea(final InlineTextEditor owner,
		final String text)
	{
		super(text);
		this.owner = owner;
	}

	/**
	 * Starts from the superclass size and widens it once the caret's x plus a 3-pixel margin
	 * passes that width, e.g. caret x 120, caret width 1, preferred width 100 gives 124. A
	 * BadLocationException leaves the size unchanged.
	 */
	public Dimension getPreferredSize()
	{
		final Dimension prefSize = super.getPreferredSize();
		
		if(isEditable())
		{
			try
			{
				final Rectangle caretPos = modelToView(getCaretPosition()
						);
				if(caretPos != null && prefSize != null
						&& caretPos.x + 3 > prefSize.width)
				{
					prefSize.width = caretPos.x
							+ Math.max(0, caretPos.width) + 3;
				}
			}
			catch(BadLocationException e)
			{
			}
		}
		return prefSize;
	}
	
	/**
	 * A font height of zero or less skips all painting.
	 */
	protected void paintComponent(final Graphics g)
	{
		final FontMetrics metrics = g.getFontMetrics();
		final int fontHeight = metrics.getHeight();
		
		if(fontHeight > 0)
		{
			super.paintComponent(g);
		}
	}
}
