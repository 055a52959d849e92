package app.layout.sides;

/**
 * Owner of a NodePosComparator: orders edges by the position of their source node.
 */
class EdgeOrderer {
}
