package soltabex.helpadvanced;

import java.util.ArrayList;
import java.util.List;

/**
 * The open doubts and the helpers that ComandoDuvidas uses to read its menus' lore and to credit
 * the staff member who finishes a doubt.
 */
public class ComandosBasicos {
	public static ArrayList<Duvida> duvidasList = new ArrayList<Duvida>();
	/** Copied from Main once, when the class initializes, as ComandoDuvidas does with its fields. */
	public static ConfigManager listaTopAjudantes = Main.listaTopAjudantes;

	/**
	 * The number after the colon of the first lore line: "N.º da Dúvida: 5" in the list and
	 * "N.º da Dúvida:5" on the finish button.
	 */
	public static Integer getNrDuvidaByLore(List<String> lore){
		String linha = lore.get(0);
		return Integer.valueOf(linha.substring(linha.indexOf(':') + 1).trim());
	}

	/** The name that ends "Clique para teleportar até <name>". */
	public static String getNomeJogadorByLore(List<String> lore){
		String linha = lore.get(0);
		return linha.substring(linha.lastIndexOf(' ') + 1);
	}

	/** The doubt with that number, or null when none in the list has it. */
	public static Duvida getDuvidaInList(Integer nrDuvida){
		for(Duvida dv : duvidasList){
			if(dv.getNrDuvida() == nrDuvida){
				return dv;
			}
		}
		return null;
	}

	/** Adds one to players.<name> in listaTopAjudantes.yml and saves the file. */
	public static void addDuvidaSolucionada(String nomeJogador){
		listaTopAjudantes.getConfig().set("players." + nomeJogador, listaTopAjudantes.getConfig().getInt("players." + nomeJogador) + 1);
		listaTopAjudantes.saveConfig();
	}
}
