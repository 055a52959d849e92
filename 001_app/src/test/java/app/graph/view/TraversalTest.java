package app.graph.view;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Proxy;
import java.util.List;

import org.junit.jupiter.api.Test;

import app.reflect.Edge;
import app.reflect.Graph;
import app.reflect.TreeNode;

class TraversalTest
{
	@Test
	void reachableNodesFollowUnmarkedEdgesAndNoteTheWayBackToTheRoot()
	{
		final Graph graph = new Graph();
		final TreeNode n0 = graph.createNode();
		final TreeNode n1 = graph.createNode();
		final TreeNode n2 = graph.createNode();
		final TreeNode n3 = graph.createNode();
		final TreeNode n4 = graph.createNode();
		graph.createEdge(n0, n1);
		graph.createEdge(n1, n0); // straight back: not followed
		graph.createEdge(n1, n2);
		graph.createEdge(n2, n1); // already selected
		graph.createEdge(n3, n0); // n3 is not reachable
		graph.createEdge(n0, n4).setMarked(true);
		final NodeSelector selector = new NodeSelector(n0, new NodeMap());
		assertEquals(List.of(n0, n1, n2), selector.run());
		assertTrue(!selector.backToRoot);

		graph.createEdge(n2, n0);
		n2.setPayload("two");
		final NodeSelector again = new NodeSelector(n0, new NodeMap());
		assertEquals(List.of(n0, n1, n2), again.run());
		assertTrue(again.backToRoot);
		assertEquals("two", again.selectedPayloads().get(2));
	}

	@Test
	void groupWalkVisitsGroupsBeforeTheirContents()
	{
		final Graph graph = new Graph();
		final TreeNode root = graph.createNode();
		final TreeNode a = graph.createNode();
		final TreeNode g1 = graph.createNode();
		final TreeNode b = graph.createNode();
		final TreeNode g2 = graph.createNode();
		final TreeNode c = graph.createNode();
		final TreeNode d = graph.createNode();
		final NodeHierarchy hierarchy = new NodeHierarchy(root);
		hierarchy.addChild(root, a);
		hierarchy.addChild(root, g1);
		hierarchy.addChild(g1, b);
		hierarchy.addChild(g1, g2);
		hierarchy.addChild(g2, c);
		hierarchy.addChild(root, d);

		final GroupContext context = new GroupContext(hierarchy, root);
		assertEquals(List.of(a, g1, b, g2, c, d), context.run());
		assertEquals(6, context.visited.cardinality());
		assertTrue(context.traversals.isEmpty());
	}

	@Test
	void groupIteratorRoutesEveryNodeAndSplitsBatchesAtGroups()
	{
		final Graph graph = new Graph();
		final TreeNode root = graph.createNode();
		final TreeNode a = graph.createNode();
		final TreeNode b = graph.createNode();
		final TreeNode group = graph.createNode();
		final TreeNode c = graph.createNode();
		final TreeNode d = graph.createNode();
		final NodeHierarchy tree = new NodeHierarchy(root);
		tree.addChild(root, a);
		tree.addChild(root, b);
		tree.addChild(root, group);
		tree.addChild(group, c);
		tree.addChild(root, d);

		final RouteBuilder builder = new RouteBuilder(tree, null);
		builder.run();
		assertEquals(List.of(a, b, group, c, d), builder.routed);
		assertEquals(List.of(List.of(a, b), List.of(group, c, d)), builder.groups);
		assertTrue(builder.steps.isEmpty());
	}

	@Test
	void forkLeavesAnEdgeWhoseEndsAreNotInTheTargetWhereItWas()
	{
		final Graph owner = new Graph();
		final TreeNode a = owner.createNode();
		final Edge edge = owner.createEdge(a, owner.createNode());
		final EdgeChangePolicy acceptAll = (EdgeChangePolicy)Proxy.newProxyInstance(
			getClass().getClassLoader(), new Class[] { EdgeChangePolicy.class }, (p, m, args) -> true);

		final EdgeFork copies = (EdgeFork)new EdgeFork(new EdgeEditor(acceptAll), owner, edge)
			.fork(new Graph());
		assertTrue(edge.getGraph() == owner);
		assertEquals(1, a.outDegree());
		assertEquals(0, copies.edgeList.size());
	}
}
