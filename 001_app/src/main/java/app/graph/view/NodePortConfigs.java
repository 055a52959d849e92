/*
 * Holds port configurations in a map keyed by name. register builds a configuration from a map
 * keyed by interface Class objects, apply points a NodePort at a registered configuration, and get
 * fetches one handler of a named configuration. getNames returns a read-only live view, so it
 * reflects later register and remove calls.
 */
package app.graph.view;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Named configurations for the various interfaces of a {@link NodePort}.
 */
public final class NodePortConfigs
{
	final Map							configurations;
	/**
	 * Unmodifiable view over the map's key set: callers can't change it but still see every
	 * update.
	 */
	final Set							configurationNames;
	final NodePortConfiguration			defaultConfiguration;
	
	/**
	 * The default configuration is named "DEFAULT" but is never put into the map, so apply and get
	 * cannot reach it by that name.
	 */
	private NodePortConfigs()
	{
		this.configurations = new HashMap();
		this.configurationNames = Collections.unmodifiableSet(configurations.keySet());
		defaultConfiguration = new NodePortConfiguration("DEFAULT");
	}
	
	/**
	 * Returns a fresh empty HashMap suited to be the handlerProviders argument of register.
	 */
	public Map newMap()
	{
		return new HashMap();
	}
	
	/**
	 * Each handler slot is looked up with its interface Class as the key. A missing key leaves
	 * that slot null, and a value of the wrong type makes the cast throw ClassCastException.
	 * Registering an existing name replaces the map entry, but ports already applied keep the old
	 * object.
	 */
	public void register(final String configurationName,
		final Map handlerProviders)
	{
		final NodePortConfiguration newConfiguration = new NodePortConfiguration(
			configurationName);
		newConfiguration.painter = (PortPainter)handlerProviders
			.get(PortPainter.class);
		newConfiguration.containsTest = (PortContainsTest)handlerProviders
				.get(PortContainsTest.class);
		newConfiguration.boundsProvider = (PortBoundsProvider)handlerProviders
				.get(PortBoundsProvider.class);
		newConfiguration.intersectionTest = (PortIntersectionTest)handlerProviders
				.get(PortIntersectionTest.class);
		newConfiguration.locationProvider = (PortLocationProvider)handlerProviders
				.get(PortLocationProvider.class);
		newConfiguration.selectionHandler = (PortSelectionHandler)handlerProviders
				.get(PortSelectionHandler.class);
		newConfiguration.styleHandler = (PortStyleHandler)handlerProviders
				.get(PortStyleHandler.class);
		configurations.put(configurationName, newConfiguration);
	}

	/**
	 * Ports already using the removed configuration keep it; only later apply and get calls fail
	 * to find it.
	 */
	public void remove(final String configurationName)
	{
		configurations.remove(configurationName);
	}

	public Set getNames()
	{
		return configurationNames;
	}
	
	/**
	 * An unknown name throws IllegalArgumentException with the name quoted; the port's field is
	 * assigned only when the configuration differs by identity.
	 */
	public void apply(final NodePort port, final String configurationName)
	{
		final NodePortConfiguration newConfiguration = (NodePortConfiguration)configurations
				.get(configurationName);
		
		if(newConfiguration == null)
		{
			throw new IllegalArgumentException(
					"NodePort configuration does not exist: \""
							+ configurationName + "\"");
		}
		
		if(!(port.configuration == newConfiguration))
		{
			port.configuration = newConfiguration;
		}
	}

	/**
	 * Returns null for an unknown name and for any Class other than the seven handler interfaces.
	 * Matching is by Class identity, so a subinterface returns null, while get(name,
	 * PortPainter.class) returns the painter registered under that key.
	 */
	public Object get(final String configurationName,
		final Class interfaceClass)
	{
		final NodePortConfiguration configuration = (NodePortConfiguration)configurations
				.get(configurationName);
		
		if(configuration == null)
		{
			return null;
		}
		
		if(interfaceClass == PortPainter.class)
		{
			return configuration.painter;
		}
		if(interfaceClass == PortContainsTest.class)
		{
			return configuration.containsTest;
		}
		if(interfaceClass == PortBoundsProvider.class)
		{
			return configuration.boundsProvider;
		}
		if(interfaceClass == PortIntersectionTest.class)
		{
			return configuration.intersectionTest;
		}
		if(interfaceClass == PortLocationProvider.class)
		{
			return configuration.locationProvider;
		}
		if(interfaceClass == PortSelectionHandler.class)
		{
			return configuration.selectionHandler;
		}
		if(interfaceClass == PortStyleHandler.class)
		{
			return configuration.styleHandler;
		}
		return null;
	}
	
	NodePortConfiguration getDefault()
	{
		return defaultConfiguration;
	}
}
