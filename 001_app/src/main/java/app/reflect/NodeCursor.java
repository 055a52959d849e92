package app.reflect;

import java.util.ArrayList;
import java.util.List;

/**
 * Cursor over a snapshot of nodes.
 */
public class NodeCursor
{
	private final List<TreeNode>	nodes;
	private int						position;

	NodeCursor(final List<TreeNode> nodes)
	{
		this.nodes = new ArrayList<>(nodes);
	}

	public boolean ok()
	{
		return position >= 0 && position < nodes.size();
	}

	public void next()
	{
		position++;
	}

	public TreeNode node()
	{
		return nodes.get(position);
	}
}
