package app.graph.view;

/**
 * The bend handling every profile starts with.
 */
class DefaultBendHandler implements BendHandler
{
}
