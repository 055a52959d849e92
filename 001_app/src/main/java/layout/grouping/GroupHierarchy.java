package layout.grouping;

import base.Node;

import java.util.HashSet;
import java.util.Set;

/**
 * Which nodes of a graph are group nodes (nodes that contain others).
 */
public class GroupHierarchy
{
	private final Set<Node>	groups	= new HashSet<>();

	public boolean isGroupNode(final Node node)
	{
		return groups.contains(node);
	}

	public void setGroupNode(final Node node, final boolean group)
	{
		if(group)
		{
			groups.add(node);
		}
		else
		{
			groups.remove(node);
		}
	}
}
