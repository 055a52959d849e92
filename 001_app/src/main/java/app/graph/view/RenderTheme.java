package app.graph.view;

/**
 * Colours and fonts a view draws with.
 */
interface RenderTheme
{
}
