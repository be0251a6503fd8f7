// Stand-in for the Bukkit API (see README.md): top-level keys with their values and defaults.
package org.bukkit.configuration;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Configuration {

	protected final Map<String, Object> values = new LinkedHashMap<>();
	protected final Map<String, Object> defaults = new LinkedHashMap<>();

	/**
	 * Top-level only; Bukkit resolves dotted paths.
	 */
	protected Object get(String path) {
		return values.containsKey(path) ? values.get(path) : defaults.get(path);
	}

	public List<?> getList(String path) {
		return get(path) instanceof List<?> list ? list : null;
	}

	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}
}
