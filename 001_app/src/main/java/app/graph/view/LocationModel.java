package app.graph.view;

/**
 * Tells where something of the view is placed.
 */
interface LocationModel
{
}
