package app.graph.view;

/**
 * The path calculation every profile starts with.
 */
class DefaultPathCalculator implements PathCalculator
{
}
