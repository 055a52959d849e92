package app.layout;

/**
 * Where an edge end may attach to its node: a side (1 north, 2 south, 4 east, 8 west, 0 any side)
 * and whether the given end point must be kept (strong).
 */
public final class PortConstraint
{
	public static final byte	ANY_SIDE	= 0;
	public static final byte	NORTH		= 1;
	public static final byte	SOUTH		= 2;
	public static final byte	EAST		= 4;
	public static final byte	WEST		= 8;

	private final byte			side;
	private final boolean		strong;

	private PortConstraint(final byte side, final boolean strong)
	{
		this.side = side;
		this.strong = strong;
	}

	/**
	 * A weak constraint: the end may be placed anywhere on the given side.
	 */
	public static PortConstraint create(final byte side)
	{
		return new PortConstraint(side, false);
	}

	public static PortConstraint create(final byte side, final boolean strong)
	{
		return new PortConstraint(side, strong);
	}

	public byte side()
	{
		return side;
	}

	public boolean isStrong()
	{
		return strong;
	}

	public boolean isAtAnySide()
	{
		return side == ANY_SIDE;
	}

	public boolean isAtNorth()
	{
		return side == NORTH;
	}

	public boolean isAtSouth()
	{
		return side == SOUTH;
	}

	public boolean isAtEast()
	{
		return side == EAST;
	}

	public boolean isAtWest()
	{
		return side == WEST;
	}

	public String toString()
	{
		return "PortConstraint(side " + side + (strong ? ", strong)" : ")");
	}
}
