package app.layout;

/**
 * Keys under which a layout graph holds the PortConstraint of each edge's source and target end.
 */
public final class PortConstraintKeys
{
	public static final Object	SOURCE_KEY	= "PortConstraintKeys.SOURCE_KEY";
	public static final Object	TARGET_KEY	= "PortConstraintKeys.TARGET_KEY";

	private PortConstraintKeys()
	{
	}
}
