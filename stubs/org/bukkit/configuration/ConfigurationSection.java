// Stand-in for the Bukkit 1.8.8 API (see README.md).
package org.bukkit.configuration;

import java.util.Set;

public interface ConfigurationSection {
	/** Only the keys of this section: the stand-in lists no deep keys. */
	Set<String> getKeys(boolean deep);

	/** Any value as text; null if absent. */
	String getString(String path);

	/** 0 unless a number. */
	int getInt(String path);

	boolean getBoolean(String path);

	/** Null unless a section. */
	ConfigurationSection getConfigurationSection(String path);

	/** Creates the sections on the path that are missing. */
	void set(String path, Object value);
}
