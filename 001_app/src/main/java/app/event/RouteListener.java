package app.event;

import java.util.EventListener;

/**
 * Told of routing state changes.
 */
public interface RouteListener extends EventListener
{
	void routeChanged(RouteEvent event);
}
