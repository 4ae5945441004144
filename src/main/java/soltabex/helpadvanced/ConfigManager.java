package soltabex.helpadvanced;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * One YAML file in the plug-in's data folder, copied from the jar's resource of the same name when
 * it is absent.
 */
public class ConfigManager {
	private final File arquivo;
	private final YamlConfiguration config;

	public ConfigManager(JavaPlugin plugin, String nomeArquivo) {
		arquivo = new File(plugin.getDataFolder(), nomeArquivo);
		if(!arquivo.exists()){
			plugin.saveResource(nomeArquivo, false);
		}
		config = YamlConfiguration.loadConfiguration(arquivo);
	}

	public YamlConfiguration getConfig(){
		return config;
	}

	public void saveConfig(){
		try {
			config.save(arquivo);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
