package layout.routing;

/**
 * Compass direction of movement (y grows downward); also known as layout.Direction UP, RIGHT, DOWN
 * and LEFT.
 */
public enum Direction implements layout.Direction
{
	NORTH, EAST, SOUTH, WEST;

	public boolean isHorizontal()
	{
		return this == EAST || this == WEST;
	}

	/** The direction after a quarter turn counter-clockwise (as seen on screen). */
	public Direction turnLeft()
	{
		return values()[(ordinal() + 3) % 4];
	}

	/** The direction after a quarter turn clockwise (as seen on screen). */
	public Direction turnRight()
	{
		return values()[(ordinal() + 1) % 4];
	}

	public Direction opposite()
	{
		return values()[(ordinal() + 2) % 4];
	}
}
