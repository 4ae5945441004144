/*
 * Enables the plug-in. It first loads the three YAML files into static ConfigManager fields. It
 * then hands /duvidas and the inventory events to one ComandoDuvidas object, and /duvida and
 * /responder to one ComandosBasicos object.
 */
package soltabex.helpadvanced;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
	public static ConfigManager mensagens;
	public static ConfigManager configDuvidasFrequentes;
	public static ConfigManager listaTopAjudantes;

	@Override
	public void onEnable() {
		// Created first: ComandoDuvidas and ComandosBasicos copy these fields when their classes initialize.
		mensagens = new ConfigManager(this, "mensagens.yml");
		configDuvidasFrequentes = new ConfigManager(this, "duvidasFrequentes.yml");
		listaTopAjudantes = new ConfigManager(this, "listaTopAjudantes.yml");

		ComandoDuvidas comandoDuvidas = new ComandoDuvidas();
		// Bukkit's getCommand gives null for a name that plugin.yml does not declare, so each of
		// these three names must be declared there.
		getCommand("duvidas").setExecutor(comandoDuvidas);
		Bukkit.getPluginManager().registerEvents(comandoDuvidas, this);
		ComandosBasicos comandosBasicos = new ComandosBasicos();
		getCommand("duvida").setExecutor(comandosBasicos);
		getCommand("responder").setExecutor(comandosBasicos);
	}
}
