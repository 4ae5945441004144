// Stand-in for the Bukkit 1.8.8 API (see README.md).
package org.bukkit.command;

public final class PluginCommand extends Command {
	private CommandExecutor executor;

	public PluginCommand(String name, String usage) {
		super(name, usage);
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	/**
	 * Null until setExecutor is called; Bukkit's getExecutor falls back to the owning plug-in.
	 */
	public CommandExecutor getExecutor() {
		return executor;
	}
}
