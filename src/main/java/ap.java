public final class ap {
	// Set when the settings of an earlier run were loaded.
	public static boolean settingsLoaded;
}
