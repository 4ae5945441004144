// Stand-in for a Bukkit 1.8.8 server (see README.md): loads plugin.yml, enables the plug-in with the
// data folder plugins/<name>/, then carries out the input lines and prints what players see and hear.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class StandInServer {
	/** Every player that ever joined, by lower-case name: one who joins again is the same Player. */
	static final Map<String, StandInPlayer> players = new LinkedHashMap<String, StandInPlayer>();
	private static final Map<Method, Listener> handlers = new LinkedHashMap<Method, Listener>();
	private static final World world = (location, sound, volume, pitch) -> System.out.println("sound " + sound + " at " + location);
	private static final CommandSender console = new CommandSender() {
		public void sendMessage(String message) {
			System.out.println("[console] message: " + message);
		}

		public boolean hasPermission(String name) {
			return true;
		}
	};
	private static JavaPlugin plugin;

	public static void main(String[] args) throws Exception {
		System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
		start();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line = in.readLine(); line != null; line = in.readLine()) {
			execute(line);
		}
	}

	@SuppressWarnings("unchecked")
	public static void start() throws Exception {
		Map<String, Object> description = new Yaml().load(StandInServer.class.getClassLoader().getResourceAsStream("plugin.yml"));
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.dataFolder = new File("plugins", (String) description.get("name"));
		for (Map.Entry<String, Map<String, Object>> command : ((Map<String, Map<String, Object>>) description.get("commands")).entrySet()) {
			plugin.commands.put(command.getKey(), new PluginCommand(command.getKey(), (String) command.getValue().get("usage")));
		}
		plugin.onEnable();
		System.out.println("enabled " + description.get("name"));
	}

	static void registerEvents(Listener listener, Plugin owner) {
		// Handlers are kept and later called in registration order. Bukkit instead sorts them by
		// their EventHandler priority and honours ignoreCancelled; neither is done here.
		for (Method method : listener.getClass().getMethods()) {
			if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1) {
				handlers.put(method, listener);
			}
		}
	}

	private static void callEvent(Object event) throws Exception {
		for (Map.Entry<Method, Listener> handler : handlers.entrySet()) {
			if (handler.getKey().getParameterTypes()[0].isInstance(event)) {
				try {
					handler.getKey().invoke(handler.getValue(), event);
				} catch (InvocationTargetException e) {
					System.out.println("error in " + handler.getKey().getName() + ": " + e.getCause());
				}
			}
		}
	}

	/** Carries out one input line; a line it can't carry out is answered with an error. */
	public static void execute(String line) {
		String[] words = line.trim().split(" +");
		try {
			if (words[0].equals("join")) {
				StandInPlayer player = players.get(words[1].toLowerCase());
				if (player == null) {
					player = new StandInPlayer(words[1], new Location(100 * players.size(), 64, 0));
					players.put(words[1].toLowerCase(), player);
				}
				player.online = true;
				player.permissions = new HashSet<String>(Arrays.asList(words).subList(2, words.length));
				System.out.println(player.getName() + " joined at " + player.location);
				callEvent(new PlayerJoinEvent(player));
			} else if (words[0].equals("quit")) {
				StandInPlayer player = online(words[1]);
				player.online = false;
				player.view = null;
				System.out.println(player.getName() + " left");
			} else if (words.length > 2 && words[1].equals("click")) {
				StandInPlayer player = online(words[0]);
				if (player.view == null) {
					throw new IllegalStateException(player.getName() + " has no inventory open");
				}
				Inventory inventory = player.view.getTopInventory();
				ItemStack item = words[2].equals("own") ? new ItemStack(Material.valueOf(words[3])) : inventory.getItem(Integer.parseInt(words[2]));
				InventoryClickEvent event = new InventoryClickEvent(inventory, player, item);
				callEvent(event);
				if (!event.isCancelled() && event.getCurrentItem() != null) {
					System.out.println("(click not cancelled: the item would be taken)");
				}
			} else if (words.length > 1 && words[1].startsWith("/")) {
				CommandSender sender = words[0].equals("console") ? console : online(words[0]);
				String label = words[1].substring(1);
				PluginCommand command = plugin.getCommand(label);
				if (command == null) {
					sender.sendMessage("Unknown command.");
				} else if (!command.getExecutor().onCommand(sender, command, label, Arrays.copyOfRange(words, 2, words.length))) {
					sender.sendMessage(command.getUsage().replace("<command>", label));
				}
			} else {
				throw new IllegalArgumentException("unknown line: " + line);
			}
		} catch (Exception e) {
			System.out.println("error: " + e);
		}
	}

	private static StandInPlayer online(String name) {
		StandInPlayer player = players.get(name.toLowerCase());
		if (player == null || !player.online) {
			throw new IllegalArgumentException("no player online named " + name);
		}
		return player;
	}

	static class StandInInventory implements Inventory {
		private final ItemStack[] slots;
		private final String title;

		StandInInventory(int size, String title) {
			this.slots = new ItemStack[size];
			this.title = title;
		}

		public int getSize() {
			return slots.length;
		}

		public String getTitle() {
			return title;
		}

		public ItemStack getItem(int index) {
			return slots[index];
		}

		public void setItem(int index, ItemStack item) {
			slots[index] = item;
		}

		/**
		 * Items go only into empty slots here; Bukkit's addItem first tops up similar stacks
		 * already in the inventory.
		 */
		public HashMap<Integer, ItemStack> addItem(ItemStack... items) {
			HashMap<Integer, ItemStack> left = new HashMap<Integer, ItemStack>();
			for (int i = 0; i < items.length; i++) {
				int empty = Arrays.asList(slots).indexOf(null);
				if (empty < 0) {
					left.put(i, items[i]);
				} else {
					slots[empty] = items[i];
				}
			}
			return left;
		}

		@SuppressWarnings("deprecation")
		public void remove(int materialId) {
			for (int i = 0; i < slots.length; i++) {
				if (slots[i] != null && slots[i].getType().getId() == materialId) {
					slots[i] = null;
				}
			}
		}
	}

	static class StandInPlayer implements Player {
		private final String name;
		private Location location;
		private Set<String> permissions;
		private boolean online;
		private InventoryView view;

		StandInPlayer(String name, Location location) {
			this.name = name;
			this.location = location;
		}

		private void say(String text) {
			System.out.println("[" + name + "] " + text);
		}

		public String getName() {
			return name;
		}

		public String getDisplayName() {
			return name;
		}

		/**
		 * Only the names listed on the join line count. In Bukkit, a player can also hold a
		 * permission through its default, for example as an operator.
		 */
		public boolean hasPermission(String permission) {
			return permissions.contains(permission);
		}

		public void sendMessage(String message) {
			say("message: " + message);
		}

		public void sendTitle(String title, String subtitle) {
			say("title: " + title + " | subtitle: " + subtitle);
		}

		public InventoryView openInventory(Inventory inventory) {
			view = new InventoryView(inventory);
			say("opened \"" + inventory.getTitle() + "\" (" + inventory.getSize() + " slots)");
			for (int i = 0; i < inventory.getSize(); i++) {
				ItemStack item = inventory.getItem(i);
				if (item != null) {
					ItemMeta meta = item.getItemMeta();
					System.out.println("  " + i + ": " + item.getType() + ":" + item.getDurability() + " \"" + meta.getDisplayName() + "\" " + meta.getLore()
							+ (meta instanceof SkullMeta ? " owner " + ((SkullMeta) meta).getOwner() : ""));
				}
			}
			return view;
		}

		public void closeInventory() {
			if (view != null) {
				view = null;
				say("closed the inventory");
			}
		}

		public World getWorld() {
			return world;
		}

		public Location getLocation() {
			return location;
		}

		/**
		 * Always succeeds and fires no event here. Bukkit's teleport calls PlayerTeleportEvent,
		 * which can be cancelled and make teleport return false.
		 */
		public boolean teleport(Location to) {
			location = to;
			say("teleported to " + to);
			return true;
		}

		public boolean isOnline() {
			return online;
		}
	}
}
