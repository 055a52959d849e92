package app.graph.view;

import app.geom.Coordinate;

/**
 * Editing state of a view: the edit in progress and the point a move started from.
 */
class GraphEditor
{
	private EditWrapper	activeEdit;
	private Coordinate	referencePoint	= new Coordinate(0, 0);
	boolean				editing;

	static EditWrapper getActiveEdit(final GraphEditor editor)
	{
		return editor.activeEdit;
	}

	static void setActiveEdit(final GraphEditor editor, final EditWrapper edit)
	{
		editor.activeEdit = edit;
	}

	static Coordinate getReferencePoint(final GraphEditor editor)
	{
		return editor.referencePoint;
	}

	/**
	 * Starts a move from the given point.
	 */
	void beginMove(final Coordinate reference)
	{
		referencePoint = reference;
		editing = true;
	}

	void cancelEditing()
	{
		editing = false;
	}
}
