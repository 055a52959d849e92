package layout;

/**
 * A direction of movement under its screen names (y grows downward). The values are the compass
 * directions of layout.routing.Direction: UP is NORTH, RIGHT is EAST, DOWN is SOUTH, LEFT is WEST,
 * so both names compare equal and identical.
 */
public interface Direction
{
	Direction	UP		= layout.routing.Direction.NORTH;
	Direction	RIGHT	= layout.routing.Direction.EAST;
	Direction	DOWN	= layout.routing.Direction.SOUTH;
	Direction	LEFT	= layout.routing.Direction.WEST;

	boolean isHorizontal();
}
