package app.graph.view;

/**
 * How bends snap: a grid spacing, 0 or less for no grid.
 */
class SnapSettings
{
	final double	gridSpacing;

	SnapSettings(final double gridSpacing)
	{
		this.gridSpacing = gridSpacing;
	}
}
