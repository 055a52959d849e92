package app.graph.view;

/**
 * Routing set-up of one edge router: the profile it uses; refresh counts the re-routings asked
 * for.
 */
class RouterConfig
{
	private ProfileEntry	profile;
	int						refreshes;

	static ProfileEntry profileOf(final RouterConfig config)
	{
		return config.profile;
	}

	static void setProfile(final RouterConfig config, final ProfileEntry profile)
	{
		config.profile = profile;
	}

	/**
	 * Asks for the edges to be routed again with the current profile.
	 */
	void refresh()
	{
		refreshes++;
	}
}
