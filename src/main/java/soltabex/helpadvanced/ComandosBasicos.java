package soltabex.helpadvanced;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * /duvida and /responder, the open doubts, and the helpers that ComandoDuvidas uses to read its
 * menus' lore and to credit the staff member who finishes a doubt.
 */
public class ComandosBasicos implements CommandExecutor {
	public static ArrayList<Duvida> duvidasList = new ArrayList<Duvida>();
	/** Numbers are not reused after a doubt is finished. */
	public static int proximoNrDuvida = 1;
	/** Copied from Main once, when the class initializes, as ComandoDuvidas does with its fields. */
	public static ConfigManager listaTopAjudantes = Main.listaTopAjudantes;

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(!(sender instanceof Player)){
			sender.sendMessage("§c Apenas para Jogadores");
			return true;
		}
		Player p = (Player)sender;
		if(cmd.getName().equalsIgnoreCase("duvida")){
			if(args.length == 0){
				return false;
			}
			if(ComandoDuvidas.duvidasServidorOn == false){
				p.sendMessage(mensagem("doubtsServerDisabled"));
				return true;
			}
			Duvida dv = new Duvida(proximoNrDuvida++, p.getName(), String.join(" ", args));
			duvidasList.add(dv);
			p.sendMessage(mensagem("doubtsDoubtSent").replace("{NUMERO_DA_DUVIDA}", "" + dv.getNrDuvida()));
			for(Player staff : Bukkit.getOnlinePlayers()){
				if(staff.hasPermission("helpadvanced-dv.staff") && ComandoDuvidas.arrayDisableDuvidas.contains(staff) == false){
					staff.sendMessage(mensagem("doubtsNewDoubt").replace("{NOME_DO_JOGADOR}", p.getName()).replace("{NUMERO_DA_DUVIDA}", "" + dv.getNrDuvida()).replace("{DUVIDA}", dv.getDuvida()));
				}
			}
			return true;
		}else if(cmd.getName().equalsIgnoreCase("responder")){
			if(p.hasPermission("helpadvanced-dv.staff") == false){
				p.sendMessage(mensagem("notHasPermission"));
				return true;
			}
			if(args.length < 2 || args[0].matches("\\d{1,9}") == false){
				return false;
			}
			Duvida dv = getDuvidaInList(Integer.valueOf(args[0]));
			if(dv == null){
				p.sendMessage(mensagem("doubtsNotFound"));
				return true;
			}
			Player jogador = Bukkit.getPlayerExact(dv.getNomeJogador());
			if(jogador == null){
				p.sendMessage(mensagem("playerOffline"));
				return true;
			}
			// Answering keeps the doubt in the list: finishing it in the menu removes it.
			jogador.sendMessage(mensagem("doubtsAnswer").replace("{NOME_DO_STAFF}", p.getDisplayName()).replace("{RESPOSTA}", String.join(" ", Arrays.copyOfRange(args, 1, args.length))));
			p.sendMessage(mensagem("doubtsAnswerSent"));
			return true;
		}
		return false;
	}

	static String mensagem(String chave){
		return Main.mensagens.getConfig().getString(chave).replace('&', '§');
	}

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
