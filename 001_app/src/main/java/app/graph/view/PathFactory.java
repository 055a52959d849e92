package app.graph.view;

/**
 * Makes the bend path for a start point and a set of kind bits.
 */
interface PathFactory
{
	BendPath create(double startX, double startY, int types, boolean some);
}
