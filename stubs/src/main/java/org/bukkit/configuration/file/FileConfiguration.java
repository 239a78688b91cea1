// Stand-in for Bukkit's FileConfiguration (see stubs/): values with defaults underneath, saved to a file.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import org.bukkit.configuration.MemorySection;

public abstract class FileConfiguration extends MemorySection {
	private final MemorySection defaults = new MemorySection();
	private final FileConfigurationOptions options = new FileConfigurationOptions();

	public FileConfigurationOptions options() {
		return options;
	}

	public void addDefault(String path, Object value) {
		defaults.set(path, value);
	}

	/** A path without a value of its own reads its default. */
	@Override
	public Object get(String path) {
		Object value = super.get(path);
		return value != null ? value : defaults.get(path);
	}

	public void save(File file) throws IOException {
		File folder = file.getAbsoluteFile().getParentFile();
		if (folder != null)
			Files.createDirectories(folder.toPath());
		Files.write(file.toPath(), saveToString().getBytes(StandardCharsets.UTF_8));
	}

	public abstract String saveToString();

	/** The tree to save: with copyDefaults, the defaults first (in their order), overlaid by the values. */
	protected Map<String, Object> valuesToSave() {
		return toMap(options.copyDefaults ? defaults : null);
	}
}
