// Stand-in for Bukkit's FileConfigurationOptions (see stubs/).
package org.bukkit.configuration.file;

public class FileConfigurationOptions {
	String header;
	boolean copyDefaults;

	FileConfigurationOptions() {
	}

	/** Written as "# " comment lines at the top of the saved file. */
	public FileConfigurationOptions header(String header) {
		this.header = header;
		return this;
	}

	/** Whether save writes the defaults that have no value of their own. */
	public FileConfigurationOptions copyDefaults(boolean copyDefaults) {
		this.copyDefaults = copyDefaults;
		return this;
	}
}
