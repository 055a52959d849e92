package layout;

/**
 * Position and size of a node in a layout.
 */
public interface NodeGeometry
{
	double getX();

	double getY();

	double getWidth();

	double getHeight();
}
