// Stand-in for the Bukkit 1.8.8 API (see README.md).
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.configuration.MemorySection;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/** Reads and writes UTF-8 YAML through SnakeYAML. */
public class YamlConfiguration extends MemorySection {
	private YamlConfiguration(Map<String, Object> map) {
		super(map);
	}

	/**
	 * A missing or unreadable file throws here, whereas Bukkit's loadConfiguration logs the error
	 * and returns an empty configuration.
	 */
	public static YamlConfiguration loadConfiguration(File file) {
		try (Reader in = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
			Object data = new Yaml().load(in);
			return new YamlConfiguration(data instanceof Map ? textKeys((Map<?, ?>) data) : new LinkedHashMap<String, Object>());
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/** Keys such as 1: are read as text, as Bukkit does. */
	private static Map<String, Object> textKeys(Map<?, ?> data) {
		Map<String, Object> map = new LinkedHashMap<String, Object>();
		for (Map.Entry<?, ?> entry : data.entrySet()) {
			Object value = entry.getValue();
			map.put(String.valueOf(entry.getKey()), value instanceof Map ? textKeys((Map<?, ?>) value) : value);
		}
		return map;
	}

	/**
	 * Missing parent folders are not created here, unlike in Bukkit's save.
	 */
	public void save(File file) throws IOException {
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		try (Writer out = Files.newBufferedWriter(file.toPath(), StandardCharsets.UTF_8)) {
			new Yaml(options).dump(map, out);
		}
	}
}
