// Stand-in for Bukkit's YamlConfiguration (see stubs/): SnakeYAML reads and writes the section tree.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {

	/** A missing, empty or unreadable file gives an empty configuration (the last one is reported). */
	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration config = new YamlConfiguration();
		if (!file.isFile())
			return config;
		try {
			String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
			// Plain SnakeYAML reads and writes the file here, without Bukkit's constructor and
			// representer, which turn ConfigurationSerializable objects to and from '==' maps.
			Object data = new Yaml().load(text);
			if (data instanceof Map)
				((Map<?, ?>) data).forEach((key, value) -> config.set(String.valueOf(key), value));
			else if (data != null)
				throw new IOException("the top level is not a map");
			List<String> header = new ArrayList<>();
			for (String line : text.split("\r?\n")) {
				if (!line.startsWith("#"))
					break;
				header.add(line.replaceFirst("^# ?", ""));
			}
			if (!header.isEmpty())
				config.options().header(String.join("\n", header));
		} catch (IOException | RuntimeException e) {
			System.err.println("Cannot load " + file + ": " + e);
		}
		return config;
	}

	@Override
	public String saveToString() {
		StringBuilder out = new StringBuilder();
		if (options().header != null)
			for (String line : options().header.split("\r?\n", -1))
				out.append(line.isEmpty() ? "#" : "# " + line).append('\n');
		Map<String, Object> values = valuesToSave();
		if (!values.isEmpty()) {
			DumperOptions dumper = new DumperOptions();
			dumper.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
			dumper.setIndent(2);
			out.append(new Yaml(dumper).dump(values));
		}
		return out.toString();
	}
}
