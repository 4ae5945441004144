/*
 * Builds the chest-menu interface for player doubts: the duvidas command opens the staff list of
 * open doubts, a staff settings panel, or a config-driven frequently-asked-questions browser.
 * Every menu is a 54- or 45-slot inventory framed by createHeader and createFooter. The three
 * InventoryClickEvent handlers tell menus apart only by exact title, and tell clicked items apart
 * by display name, material or lore, so those strings must stay in step between the builders and
 * the handlers. Toggle state lives in two static fields shared by all players: a global on/off
 * flag and a list of staff who opted out. Doubt data comes from duvidasList and listaTopAjudantes,
 * inherited from ComandosBasicos.
 */
package soltabex.helpadvanced;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.SkullType;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

/**
 * Acts both as command executor and as listener; each of its three click handlers sees every
 * inventory click and does nothing unless the inventory title matches its own menu.
 */
public class ComandoDuvidas extends ComandosBasicos implements CommandExecutor, Listener {
	/**
	 * Staff who switched doubts off for themselves; the panel adds and removes entries, and
	 * onEntry removes staff on join. Membership decides which toggle the panel draws in slot 21.
	 */
	public static ArrayList<Player> arrayDisableDuvidas = new ArrayList<Player>();
	/**
	 * Server-wide switch flipped from the panel, starting on; being static, one staff member
	 * changing it changes it for everyone.
	 */
	public static Boolean duvidasServidorOn = true;
	/**
	 * Copied from Main when this class is initialised, so Main's fields must already be set by
	 * then or these stay null.
	 */
	public static ConfigManager mensagens = Main.mensagens;
	public static ConfigManager configDuvidasFrequentes = Main.configDuvidasFrequentes;

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// Opening an inventory needs a Player, so console senders get a fixed reply and stop here.
		if(!(sender instanceof Player)){
			sender.sendMessage("§c Apenas para Jogadores");
			return true;
		}
		Player psender = (Player)sender;
		
		if(cmd.getName().equalsIgnoreCase("duvidas")){
			
			// With no arguments the open-doubt list opens, but only for holders of
			// helpadvanced-dv.staff.
			if(args.length == 0){
				if(psender.hasPermission("helpadvanced-dv.staff") == false){
					psender.sendMessage(mensagens.getConfig().getString("notHasPermission").replace('&', '§'));
					return true;
				}
				startDuvidas(psender);
			}else{
				if(args[0].equalsIgnoreCase("frequentes")){
					// The FAQ browser is gated by the config flag enableFrequentlyDoubts rather
					// than by a permission, so any player may use it while the flag is on.
					if(configDuvidasFrequentes.getConfig().getBoolean("enableFrequentlyDoubts") == false){
						psender.sendMessage(configDuvidasFrequentes.getConfig().getString("textDisableFrequentlyDoubts").replace('&', '§'));
						return true;
					}
					startFrequentes(psender);
					return true;
				}else if(args[0].equalsIgnoreCase("painel")){
					if(psender.hasPermission("helpadvanced-dv.staff") == false){
						psender.sendMessage(mensagens.getConfig().getString("notHasPermission").replace('&', '§'));
						return true;
					}
					abrirPainel(psender);
					tocarSound(psender, Sound.ANVIL_LAND);
					
					return true;
				}
				// Any other first argument gets doubtsInvalidArgs; execution then falls through to
				// return false, as it also does after the no-argument branch.
				psender.sendMessage(mensagens.getConfig().getString("doubtsInvalidArgs").replace('&', '§'));

			}
		}
		return false;		
	}
	
	/**
	 * Lists every open doubt as a player head. The header fills slots 0–8 and addItem takes the
	 * first free slot, so heads start at slot 9; the footer is laid on slots 45–53 afterwards. The
	 * number line in each head's lore is what clickDuvida reads back to find the doubt.
	 */
	public static void startDuvidas(Player p){
		Inventory inv = Bukkit.createInventory(null, 6*9, "§8 Duvidas");
		createHeader("§6 Duvidas dos Jogadores", "§8 Duvidas", inv);	
		for(Duvida dv : duvidasList){
			
			//create item
			ItemStack item = new ItemStack(Material.SKULL_ITEM, 1, (short)SkullType.PLAYER.ordinal());
			SkullMeta sk = (SkullMeta)item.getItemMeta();
			// The head skin follows the asking player's name.
			sk.setOwner(dv.getNomeJogador());
			//create lore
			ArrayList<String> lore = new ArrayList<String>();
			lore.add("§6 N.º da Dúvida: " + dv.getNrDuvida());
			lore.add("§6 Jogador: " + dv.getNomeJogador());
			lore.add("§6 Dúvida: " + dv.getDuvida());
			lore.add("§6 Para responder utilize: /responder " + dv.getNrDuvida());
			lore.add(" ");
			lore.add("§a §l Clique para outras funções!");
			//set meta data
			sk.setLore(lore);
			sk.setDisplayName("§b §l Dúvida de " + dv.getNomeJogador());
			item.setItemMeta(sk);
			inv.addItem(item);

		}
		// Type 1 names the footer arrow Fechar, which clickDuvida handles by closing the menu.
		createFooter(inv, "§8 Duvidas", 1);	
		p.openInventory(inv);
	}

	/**
	 * World-level playback at the player's location, so others nearby can hear it as well.
	 */
	public static void tocarSound(Player p, Sound s){
		p.getWorld().playSound(p.getLocation(), s, 1,  1);
	}
	/**
	 * Staff settings panel: own head at slot 13, personal toggle at 21, answer count at 23, server
	 * toggle at 40 only for holders of helpadvanced-dv.disableAllDoubts, close arrow at 49.
	 * clickPainel recognises the panel by the title from createInventoryPainelDuvidas and each
	 * toggle by its display name.
	 */
	public static void abrirPainel(Player p){
		Inventory inv = createInventoryPainelDuvidas();
		//header
		createHeader("§6 Painel de dúvidas", "§8 Painel", inv);	
		createSkullPlayer(p, inv);
		//Alternância de dúvidas===================================================================================

		if(arrayDisableDuvidas.contains(p) == false){
			createItemPlayerDuvidasOn(inv);
		}else{
			createItemPlayerDuvidasOff(inv);
		}

		//alternar dúvidas do servidor
		if(p.hasPermission("helpadvanced-dv.disableAllDoubts") == true){
			if(duvidasServidorOn == true){
				createItemDuvidasOn(inv);
			}else{
				createItemDuvidasOff(inv);
			}	
		}

		//footer=======
		createFooter(inv, "§8 Painel", 1);	
		
		// The counter is keyed by display name, the same string the finish action in clickDuvida
		// passes to addDuvidaSolucionada.
		createDuvidasRespondidas(inv, p.getDisplayName());
		p.openInventory(inv);
	}
	
	/**
	 * Reads players.<name> from listaTopAjudantes; a missing section or no matching key leaves the
	 * total at 0. Example: with players.Ana set to 7 and nomeJogador "Ana", the lore shows Total:
	 * 7.
	 */
	public static void createDuvidasRespondidas(Inventory inv, String nomeJogador){
		Integer duvidasResolvidas = 0;
		// Guarded because getConfigurationSection returns null while the section does not exist
		// yet.
		if(listaTopAjudantes.getConfig().getConfigurationSection("players") != null){
			for(String key : listaTopAjudantes.getConfig().getConfigurationSection("players").getKeys(false)){
				if(key.equals(nomeJogador)){
					duvidasResolvidas = listaTopAjudantes.getConfig().getInt("players." + key);
				}
			}
		}
		//create item	
		ItemStack item = new ItemStack(Material.PAPER);
		//create lore
		ArrayList<String> lore = new ArrayList<String>();
		lore.add(" ");
		lore.add("§a Total: §e" + duvidasResolvidas);
		lore.add(" ");
		lore.add(" ");
		//set meta data
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName("§6 Respostas de " + nomeJogador);
		meta.setLore(lore);
		item.setItemMeta(meta);
		inv.setItem(23,item);
	}
	
	/**
	 * This title must stay identical to the one clickPainel compares against, or panel clicks stop
	 * being handled and items can be taken.
	 */
	public static Inventory createInventoryPainelDuvidas(){
		return Bukkit.createInventory(null, 6*9, "§8 Painel Dúvidas");
	}
	public static void createSkullPlayer(Player p, Inventory inv){
		//create item	
		ItemStack item = new ItemStack(Material.SKULL_ITEM, 1, (short)SkullType.PLAYER.ordinal());
		SkullMeta sk = (SkullMeta)item.getItemMeta();
		sk.setOwner(p.getDisplayName());
		//create lore
		ArrayList<String> lore = new ArrayList<String>();
		lore.add(" ");
		lore.add("§6 Essas configurações são suas!");
		//set meta data
		sk.setLore(lore);
		sk.setDisplayName("§b §l Informações de " + p.getDisplayName());
		item.setItemMeta(sk);
		inv.setItem(13,item);
	}
	/**
	 * Server toggle in its on state; its display name is the exact string clickPainel matches to
	 * switch the flag off, so the two must change together.
	 */
	public static void createItemDuvidasOn(Inventory inv){
		ItemStack itemDuvidasOn = new ItemStack(Material.WOOL, 1, (short) 5);
		ArrayList<String> loreDuvidasOn = new ArrayList<String>();
		loreDuvidasOn.add("§a Clique para desativar.");
		ItemMeta metaDuvidasOn = itemDuvidasOn.getItemMeta();
		metaDuvidasOn.setLore(loreDuvidasOn);
		metaDuvidasOn.setDisplayName("§6 Dúvidas do servidor habilitadas!");
		itemDuvidasOn.setItemMeta(metaDuvidasOn);
		inv.setItem(40, itemDuvidasOn);
	}
	
	/**
	 * Off counterpart, written to the same slot 40 so it replaces the on item.
	 */
	public static void createItemDuvidasOff(Inventory inv){
		ItemStack itemDuvidasOff = new ItemStack(Material.WOOL, 1, (short) 14);
		ArrayList<String> loreDuvidasOff = new ArrayList<String>();
		loreDuvidasOff.add("§a Clique para habilitar.");
		ItemMeta metaDuvidasOff = itemDuvidasOff.getItemMeta();
		metaDuvidasOff.setLore(loreDuvidasOff);
		metaDuvidasOff.setDisplayName("§6 Dúvidas do servidor desabilitadas!");
		itemDuvidasOff.setItemMeta(metaDuvidasOff);
		inv.setItem(40, itemDuvidasOff);
	}
	/**
	 * Personal toggle shown while the player is not in arrayDisableDuvidas; it shares slot 21 with
	 * the off item.
	 */
	public static void createItemPlayerDuvidasOn(Inventory inv){
		ItemStack itemDuvidasOn = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 5);
		ArrayList<String> loreDuvidasOn = new ArrayList<String>();
		loreDuvidasOn.add("§a Clique para desativar.");
		loreDuvidasOn.add(" ");
		loreDuvidasOn.add("§b Você desativará somente para você.");
		ItemMeta metaDuvidasOn = itemDuvidasOn.getItemMeta();
		metaDuvidasOn.setLore(loreDuvidasOn);
		metaDuvidasOn.setDisplayName("§6 Dúvidas do jogador habilitadas!");
		itemDuvidasOn.setItemMeta(metaDuvidasOn);
		inv.setItem(21, itemDuvidasOn);
	}
	
	/**
	 * Shown while the player is in arrayDisableDuvidas; its lore tells them the server-wide switch
	 * still overrides their own choice.
	 */
	public static void createItemPlayerDuvidasOff(Inventory inv){
		ItemStack itemDuvidasOff = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 14);
		ArrayList<String> loreDuvidasOff = new ArrayList<String>();
		loreDuvidasOff.add("§a Clique para habilitar.");
		loreDuvidasOff.add(" ");
		loreDuvidasOff.add("§b Você habilitará somente para você.");
		loreDuvidasOff.add(" ");
		loreDuvidasOff.add("§6 Obs:. Se as dúvidas do servidor estiverem desabilitadas, ainda sim não irá recebê-las! ");
		ItemMeta metaDuvidasOff = itemDuvidasOff.getItemMeta();
		metaDuvidasOff.setLore(loreDuvidasOff);
		metaDuvidasOff.setDisplayName("§6 Dúvidas do jogador desabilitadas!");
		itemDuvidasOff.setItemMeta(metaDuvidasOff);
		inv.setItem(21, itemDuvidasOff);
	}
	@EventHandler
	public static void clickPainel(InventoryClickEvent e){
		// Clicks on empty slots or outside the window carry no item.
		if(e.getCurrentItem() == null){
			return;
		}
		if(e.getCurrentItem().getType().equals(Material.AIR)){
			return;
		}
		if(e.getWhoClicked() instanceof Player){
			Inventory inv = e.getInventory();
			Player p = (Player) e.getWhoClicked();
			if(e.getInventory().getTitle().equals("§8 Painel Dúvidas")){
				e.setCancelled(true);
				//habilitar/desabilitar dúvidas do servidor e do jogador
				if("§6 Dúvidas do servidor habilitadas!".equals(e.getCurrentItem().getItemMeta().getDisplayName())){
					duvidasServidorOn = false;
					inv.remove(40);
					createItemDuvidasOff(inv);
					tocarSound(p, Sound.CLICK);
					
				}else if("§6 Dúvidas do servidor desabilitadas!".equals(e.getCurrentItem().getItemMeta().getDisplayName())){
					duvidasServidorOn = true;
					inv.remove(40);
					createItemDuvidasOn(inv);
					tocarSound(p, Sound.CLICK);
					
				}else if("§6 Dúvidas do jogador habilitadas!".equals(e.getCurrentItem().getItemMeta().getDisplayName())){
					inv.remove(21);
					arrayDisableDuvidas.add(p);
					createItemPlayerDuvidasOff(inv);
					p.sendTitle(mensagens.getConfig().getString("doubtsDisable").replace('&', '§'), "");	
					tocarSound(p, Sound.ORB_PICKUP);
				}else if("§6 Dúvidas do jogador desabilitadas!".equals(e.getCurrentItem().getItemMeta().getDisplayName())){
					inv.remove(21);
					// The list holds the player only if an earlier click added them, hence the
					// check before removing.
					if(arrayDisableDuvidas.contains(p)){
						arrayDisableDuvidas.remove(p);
					}
					createItemPlayerDuvidasOn(inv);	
					p.sendTitle(mensagens.getConfig().getString("doubtsEnable").replace('&', '§'), "");	
					tocarSound(p, Sound.ORB_PICKUP);
					
				}else if("§6 Fechar".equalsIgnoreCase(e.getCurrentItem().getItemMeta().getDisplayName())){
					p.closeInventory();
				}
				
				
				
			}
		}
		
	}

	
	@EventHandler
	public void onEntry(PlayerJoinEvent e){
		Player p = e.getPlayer();
		if(p.hasPermission("helpadvanced-dv.staff")){
			if(arrayDisableDuvidas.contains(p)){
				arrayDisableDuvidas.remove(p);
			}
		}
	}
	
	
	
	//frequentes================================================================
	public static void startFrequentes(Player psender){
		// Title from titleInventoryFrequentlyDoubts; the click handler compares against the same
		// key, so an edit to it applies to both.
		Inventory inv = Bukkit.createInventory(null, 6*9, configDuvidasFrequentes.getConfig().getString("titleInventoryFrequentlyDoubts").replace('&', '§'));
		String title = "§6 Seguimentos";
		createHeader(title, "§7 Dúvidas frequentes.", inv);	
		for(String key : configDuvidasFrequentes.getConfig().getConfigurationSection("duvidasFrequentes").getKeys(false)){
			String name = configDuvidasFrequentes.getConfig().getString("duvidasFrequentes." + key + ".name").replace('&', '§');
			Integer slot = configDuvidasFrequentes.getConfig().getInt("duvidasFrequentes." + key + ".slot");
			Integer block_item = configDuvidasFrequentes.getConfig().getInt("duvidasFrequentes." + key + ".block_item");
			
			createItemDoubts(slot, name, block_item, inv);
			
		}
		
		createFooter(inv, "§8 Duvidas frequentes.", 1);	
		psender.openInventory(inv);
	}

	/**
	 * Category button with only a display name and no lore; block_item is passed to
	 * Material.getMaterial as a numeric id.
	 */
	public static void createItemDoubts(Integer slot, String name, Integer block_item, Inventory inv){
		//create item	
		ItemStack item = new ItemStack(Material.getMaterial(block_item));
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName(name);
		item.setItemMeta(meta);
		inv.setItem(slot, item);

	}
	/**
	 * A single question: the question goes in the display name and the answer in the lore.
	 */
	public static void createItemDoubt(Integer slot, String doubt, String answer, Integer block_item, Inventory inv){
		//create item	
		ItemStack item = new ItemStack(Material.getMaterial(block_item));
		//create lore
		ArrayList<String> lore = new ArrayList<String>();
		lore.add(" ");
		lore.add("§7 R: " + answer);
		//set meta data
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName("§7 Pergunta: " + doubt);
		meta.setLore(lore);
		item.setItemMeta(meta);
		inv.setItem(slot, item);

	}
	
	/**
	 * Fills the top row, slots 0–8, with panes named after subtitle, except slot 4, which gets a
	 * name tag titled with title and carrying subtitle in its lore.
	 */
	public static void createHeader(String title, String subtitle, Inventory inv){
		Integer lineGlass = 9;
		for(int i = 0; i < lineGlass; i++){
			if(i != 4){
				ItemStack item = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 7);
				ItemMeta meta = item.getItemMeta();
				meta.setDisplayName(subtitle);
				item.setItemMeta(meta);
				inv.setItem(i, item);
			}else{
				ItemStack item2 = new ItemStack(Material.NAME_TAG);
	
				ArrayList<String> lore = new ArrayList<String>();
				lore.add(" ");
				lore.add(subtitle);
				
				ItemMeta meta2 = item2.getItemMeta();
				meta2.setDisplayName(title);
				meta2.setLore(lore);
				item2.setItemMeta(meta2);
				inv.setItem(i, item2);				
			}
		}
	}
	
	/**
	 * Fills the last row. For 54 slots invSize is 53, so the loop covers 45–53 and the arrow lands
	 * at 53-4 = 49; for 45 slots it covers 36–44 with the arrow at 40. Type 1 names the arrow
	 * Fechar and type 2 Voltar, the names the handlers key on; any other type leaves it without a
	 * display name.
	 */
	public static void createFooter(Inventory inv, String subtitle, Integer type){
		Integer invSize = inv.getSize()-1;

		for(int i = invSize-8; i<=invSize; i++){
			if(i != invSize-4){
				ItemStack item = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 7);
				ItemMeta meta = item.getItemMeta();
				meta.setDisplayName(subtitle);
				item.setItemMeta(meta);
				inv.setItem(i, item);
			}else{
				ItemStack item2 = new ItemStack(Material.ARROW);
	
				ArrayList<String> lore = new ArrayList<String>();
				lore.add(" ");
				lore.add("§7 Clique para voltar");
				
				ItemMeta meta2 = item2.getItemMeta();
				if(type == 1){
					meta2.setDisplayName("§6 Fechar");					
				}else if(type == 2){
					meta2.setDisplayName("§6 Voltar");
				}
				meta2.setLore(lore);
				item2.setItemMeta(meta2);
				inv.setItem(i, item2);				
			}
		}
		
		
	}
	
	
	/**
	 * True when the display name equals any configured category name after & becomes §; every key
	 * is scanned without stopping early.
	 */
	public static Boolean checkClickIsDuvida(ItemMeta itMeta){
		Boolean ret = false;
		for(String key1 : configDuvidasFrequentes.getConfig().getConfigurationSection("duvidasFrequentes").getKeys(false)){
			String name1 = configDuvidasFrequentes.getConfig().getString("duvidasFrequentes." + key1 + ".name").replace('&', '§');
				if(name1.equals(itMeta.getDisplayName())){
					ret = true;
				}
		}
		return ret;		
	}
	
	@EventHandler
	public static void clickItemDuvidasFrequentes(InventoryClickEvent e){
		if(e.getCurrentItem() == null){
			return;
		}
		if(e.getCurrentItem().getType().equals(Material.AIR)){
			return;
		}
		if(e.getWhoClicked() instanceof Player){
			Player p = (Player) e.getWhoClicked();
			ItemMeta itMeta = e.getCurrentItem().getItemMeta();
			
			// Outside the main menu, a title matching a category name marks a submenu: the click
			// is cancelled and Voltar rebuilds the main menu. Inventories with any other title are
			// left alone.
			if(!e.getInventory().getTitle().equals(configDuvidasFrequentes.getConfig().getString("titleInventoryFrequentlyDoubts").replace('&', '§'))){
				for(String key1 : configDuvidasFrequentes.getConfig().getConfigurationSection("duvidasFrequentes").getKeys(false)){
					String name1 = configDuvidasFrequentes.getConfig().getString("duvidasFrequentes." + key1 + ".name").replace('&', '§');
	
						if(e.getInventory().getTitle().equals(name1)){
							e.setCancelled(true);
							if("§6 Voltar".equalsIgnoreCase(e.getCurrentItem().getItemMeta().getDisplayName())){
								startFrequentes(p);
							}
						}
				}
				return;
			}
			e.setCancelled(true);
			// A category button opens a new 54-slot submenu titled with its name; footer type 2
			// gives it the Voltar arrow handled above.
			if(checkClickIsDuvida(itMeta)){
				// This text becomes the submenu title, and the title check above compares it to the
				// configured names. A category name that starts or ends with spaces loses them in
				// trim, and its submenu is no longer recognised there.
				String title = itMeta.getDisplayName().replace('&', ' ').trim();
				Inventory inv2 = Bukkit.createInventory(null, 6*9, title);
				createHeader(title, "§7 Dúvidas de " + title, inv2);	
				
				// Every category whose name matches contributes its items, and each entry under
				// items needs doubt, answer, slot and block_item.
				for(String key1 : configDuvidasFrequentes.getConfig().getConfigurationSection("duvidasFrequentes").getKeys(false)){
					String name1 = configDuvidasFrequentes.getConfig().getString("duvidasFrequentes." + key1 + ".name").replace('&', '§');
	
						if(name1.equals(itMeta.getDisplayName())){
							for(String key : configDuvidasFrequentes.getConfig().getConfigurationSection("duvidasFrequentes." + key1 + ".items").getKeys(false)){
	
								String doubt = configDuvidasFrequentes.getConfig().getString("duvidasFrequentes." + key1 + ".items." + key + ".doubt").replace('&', '§');
								String answer = configDuvidasFrequentes.getConfig().getString("duvidasFrequentes." + key1 + ".items." + key + ".answer").replace('&', '§');
								
								Integer slot = configDuvidasFrequentes.getConfig().getInt("duvidasFrequentes." + key1 + ".items." + key + ".slot");
								Integer block_item = configDuvidasFrequentes.getConfig().getInt("duvidasFrequentes." + key1 + ".items." + key + ".block_item");
								
								createItemDoubt(slot, doubt, answer, block_item, inv2);
								
							}
						}
				}
				createFooter(inv2, "§8 Duvidas sobre " + title, 2);
				p.closeInventory();
				p.openInventory(inv2); 
			}
			
			//fechar
			if("§6 Fechar".equalsIgnoreCase(e.getCurrentItem().getItemMeta().getDisplayName())){
				p.closeInventory();
			}
			
		}
		
	}

	@EventHandler
	public void clickDuvida(InventoryClickEvent e){
		if(e.getCurrentItem() == null){
			return;
		}
		if(e.getCurrentItem().getType().equals(Material.AIR)){
			return;
		}
		if(e.getWhoClicked() instanceof Player){
			Player p = (Player) e.getWhoClicked();
			if(e.getInventory().getTitle().equals("§8 Duvidas")){
				e.setCancelled(true);
				
				// A head click finds the doubt by the number in its lore and builds a 45-slot
				// detail menu: finish wool at 19, info paper at 22, teleport pearl at 25, Voltar
				// arrow at 40.
				if(e.getCurrentItem().getType() == Material.SKULL_ITEM){
					Integer nrDuvida = getNrDuvidaByLore(e.getCurrentItem().getItemMeta().getLore());
					
					Duvida nduvida = getDuvidaInList(nrDuvida);
					// Another staff member may have finished it since this list opened.
					if(nduvida == null){
						p.sendMessage(mensagem("doubtsNotFound"));
						return;
					}
					
					Inventory inv = Bukkit.createInventory(null, 5*9, "§8 Duvida");	
					//header
					createHeader("§8 Duvida de" + nduvida.getNomeJogador(), "§8 Duvida", inv);	
					//finalizar Dúvida-----------------------------------------------------
					//item
					ItemStack item = new ItemStack(Material.WOOL);
					//lore
					ArrayList<String> lore = new ArrayList<String>();
					// The finish item carries the number again, so the detail menu can look the
					// doubt up without any other state.
					lore.add("§6 N.º da Dúvida:" + nrDuvida);
					lore.add("§a Clique para Finalizar esta Dúvida!");
					//meta
					ItemMeta meta = item.getItemMeta();
					meta.setDisplayName("§6 Finalizar dúvida");
					meta.setLore(lore);
					
					item.setItemMeta(meta);
					
					inv.setItem(19, item);
					
					//teleportar-----------------------------------------------------
					//item
					ItemStack item2 = new ItemStack(Material.ENDER_PEARL);
					//lore
					ArrayList<String> lore2 = new ArrayList<String>();
					// The teleport action later reads the player name back from this lore line.
					lore2.add("§a Clique para teleportar até " + nduvida.getNomeJogador());
					//meta
					ItemMeta meta2 = item2.getItemMeta();
					meta2.setDisplayName("§6 Teleportar");
					meta2.setLore(lore2);
					
					item2.setItemMeta(meta2);
					
					inv.setItem(25, item2);
					//informacao------------------------------------------------------
					//item
					ItemStack item3 = new ItemStack(Material.PAPER);
					//lore
					ArrayList<String> lore3 = new ArrayList<String>();
					lore3.add("§6 N.º da Dúvida: " + nduvida.getNrDuvida());
					lore3.add("§6 Jogador: " + nduvida.getNomeJogador());
					lore3.add("§6 Dúvida: " + nduvida.getDuvida());
					lore3.add("§6 Para responder utilize: /responder " + nduvida.getNrDuvida());
					//meta
					ItemMeta meta3 = item3.getItemMeta();
					meta3.setDisplayName("§6 Informações da Dúvida");
					meta3.setLore(lore3);
					
					item3.setItemMeta(meta3);
					
					inv.setItem(22, item3);
					//fechar
					p.closeInventory();
					createFooter(inv, "§8 Duvida", 2);	
					p.openInventory(inv);
				}
				
				//fechar
				if("§6 Fechar".equalsIgnoreCase(e.getCurrentItem().getItemMeta().getDisplayName())){
					p.closeInventory();
				}
			}
			//menu de uma dúvida
			if(e.getInventory().getTitle().equals("§8 Duvida")){
				e.setCancelled(true);
				// Finishing removes the doubt from duvidasList, credits the staff member through
				// addDuvidaSolucionada, and gives the asker a sound and a title only if they are
				// online. If the doubt is already gone when the wool is clicked, doubtsNotFound is
				// sent instead.
				if(e.getCurrentItem().getType() == Material.WOOL){
					p.closeInventory();

					Integer nrDuvida = getNrDuvidaByLore(e.getCurrentItem().getItemMeta().getLore());
					
					Duvida dvd = getDuvidaInList(nrDuvida);
					if(dvd == null){
						p.sendMessage(mensagem("doubtsNotFound"));
						return;
					}
					duvidasList.remove(dvd);
					p.sendMessage("§a Você finalizou esta Dúvida!");
					Player pd = Bukkit.getPlayerExact(dvd.getNomeJogador());
					if(pd != null){
						tocarSound(pd, Sound.ANVIL_LAND);
					}
					addDuvidaSolucionada(p.getDisplayName());
					if(pd != null){
						// {NOME_DO_STAFF} in both the title and subtitle is replaced with the
						// staff member's display name.
						pd.sendTitle(mensagens.getConfig().getString("doubtsDoubtFinishTitle").replace('&', '§').replace("{NOME_DO_STAFF}", p.getDisplayName()), mensagens.getConfig().getString("doubtsDoubtFinishSubtitle").replace('&', '§').replace("{NOME_DO_STAFF}", p.getDisplayName()));	
					}
				}
				if(e.getCurrentItem().getType() == Material.ENDER_PEARL){

					String nomeJogador = getNomeJogadorByLore(e.getCurrentItem().getItemMeta().getLore());
					
					Player j = Bukkit.getPlayerExact(nomeJogador);
					// getPlayerExact needs the exact name and yields null when no such player is
					// online.
					if(j == null || j.isOnline() == false){
						p.sendMessage(mensagens.getConfig().getString("playerOffline").replace('&', '§'));
						return;
					}
					p.teleport(j.getLocation());
					p.sendMessage(mensagens.getConfig().getString("doubtsStaffHasTeleported").replace('&', '§'));
					p.closeInventory();

					// The asker gets a title naming the staff member and a level-up sound at their
					// own location.
					j.sendTitle(mensagens.getConfig().getString("doubtsStaffTeleportTitle").replace('&', '§').replace("{NOME_DO_STAFF}", p.getDisplayName()), mensagens.getConfig().getString("doubtsStaffTeleportSubtitle").replace('&', '§').replace("{NOME_DO_STAFF}", p.getDisplayName()));
					j.getWorld().playSound(j.getLocation(), Sound.LEVEL_UP, 1,  1);					
				}
				// The back arrow rebuilds the list from duvidasList, so doubts finished meanwhile
				// no longer appear.
				if("§6 Voltar".equalsIgnoreCase(e.getCurrentItem().getItemMeta().getDisplayName())){
					p.closeInventory();
					startDuvidas(p);			
				}
				
			}
			
			
		}
	}
}
