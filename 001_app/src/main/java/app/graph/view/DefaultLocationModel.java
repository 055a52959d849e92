package app.graph.view;

/**
 * The location model used where nothing more specific applies.
 */
class DefaultLocationModel implements LocationModel
{
}
