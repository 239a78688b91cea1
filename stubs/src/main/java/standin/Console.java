// Stand-in server: the console, one command a line, acting as the players. Every line is echoed as "> line";
// a problem with a line prints one "Error: ..." line.
package standin;

import java.util.*;
import java.util.stream.Collectors;

import net.minecraft.server.v1_8_R3.NBTTagCompound;

import org.bukkit.*;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.command.CommandException;
import org.bukkit.command.CommandSender;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftEntity;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.*;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.block.*;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.*;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.Vector;

import standin.data.Describe;
import standin.data.StandInInventory;

/**
 * Each verb builds the events a client's action would cause and fires them one after another on
 * the thread that calls execute, then applies only the outcome coded here.
 */
final class Console {
	private final StandInServer server;

	Console(StandInServer server) {
		this.server = server;
	}

	/** A wrong line: printed as "Error: message". */
	private static final class Problem extends RuntimeException {
		Problem(String message) {
			super(message);
		}
	}

	/** Each verb's arguments: PLAYER an online player's name, [X] optional, X... the rest of the line. */
	private static final String[] USAGES = { "join NAME", "quit PLAYER", "op NAME", "perm NAME NODE", "as PLAYER TEXT...",
			"console COMMAND...", "kick NAME [REASON...]", "kill @e", "whitelist on|off|add|remove [NAME]", "hold PLAYER SLOT",
			"use PLAYER [ACTION]", "hit PLAYER TARGET", "rightclick PLAYER TARGET", "click PLAYER SLOT", "close PLAYER",
			"move PLAYER X Y Z [WORLD]", "place PLAYER X Y Z", "break PLAYER X Y Z", "drop PLAYER", "show NAME", "entities", "wait TICKS",
			"stop" };

	void execute(String raw) {
		String line = raw.trim();
		if (line.isEmpty() || line.startsWith("#"))
			return;
		Out.println("> " + line);
		try {
			verb(line, line.split("\\s+"));
		} catch (Problem e) {
			Out.println("Error: " + e.getMessage());
		} catch (RuntimeException e) {
			Out.println("Error: " + e);
		}
	}

	private void verb(String line, String[] w) {
		String usage = Arrays.stream(USAGES).filter(u -> u.split(" ")[0].equals(w[0])).findFirst()
				.orElseThrow(() -> new Problem("unknown verb \"" + w[0] + "\""));
		String[] words = usage.split(" ");
		long required = Arrays.stream(words).filter(u -> !u.startsWith("[")).count();
		if (w.length < required || w.length > words.length && !usage.contains("..."))
			throw new Problem("usage: " + usage);
		CraftPlayer p = usage.contains(" PLAYER") ? player(w[1]) : null;
		switch (w[0]) {
		case "join":
			CraftPlayer known = server.known.get(w[1].toLowerCase());
			if (known != null && known.isOnline())
				throw new Problem(w[1] + " is already online");
			server.join(w[1]);
			break;
		case "quit":
			Out.println(p.loginName + " lost connection: Disconnected");
			server.quit(p);
			break;
		case "op":
			server.setOp(w[1], true);
			Out.println("Opped " + w[1]);
			break;
		case "perm":
			server.grant(w[1], w[2]);
			Out.println("Gave " + w[1] + " the permission " + w[2]);
			break;
		case "as":
			chat(p, line.split("\\s+", 3)[2]);
			break;
		case "console":
			command(server.getConsoleSender(), line.split("\\s+", 2)[1]);
			break;
		case "kick":
		case "kill":
		case "whitelist":
			command(server.getConsoleSender(), line);
			break;
		case "hold":
			hold(p, integer(w[2]));
			break;
		case "use":
			fire(new PlayerInteractEvent(p, w.length > 2 ? action(w[2]) : Action.RIGHT_CLICK_AIR, held(p), null, BlockFace.SELF));
			break;
		case "hit":
			hit(p, target(w[2]));
			break;
		case "rightclick":
			rightClick(p, target(w[2]));
			break;
		case "click":
			click(p, integer(w[2]));
			break;
		case "close":
			p.closeInventory();
			break;
		case "move":
			move(p, number(w[2]), number(w[3]), number(w[4]), w.length > 5 ? w[5] : null);
			break;
		case "place":
			place(p, integer(w[2]), integer(w[3]), integer(w[4]));
			break;
		case "break":
			Block block = p.getWorld().getBlockAt(integer(w[2]), integer(w[3]), integer(w[4]));
			// Unless cancelled, the block only turns to AIR and nothing drops, unlike a
			// survival-mode break on a real server.
			if (fire(new BlockBreakEvent(block, p)))
				block.setType(Material.AIR);
			break;
		case "drop":
			if (held(p) == null)
				throw new Problem(p.loginName + " holds nothing");
			// The whole held stack leaves the slot and no item entity is spawned, whereas a real
			// drop puts an item into the world.
			if (fire(new PlayerDropItemEvent(p, held(p))))
				p.getInventory().setItem(p.heldSlot, null);
			break;
		case "show":
			show(w[1]);
			break;
		case "entities":
			entities();
			break;
		case "wait":
			for (int i = integer(w[1]); i > 0; i--)
				server.scheduler.tick();
			break;
		default:
			server.stop();
		}
	}

	private CraftPlayer player(String name) {
		CraftPlayer player = server.known.get(name.toLowerCase());
		if (player == null || !player.isOnline())
			throw new Problem(name + " is not online");
		return player;
	}

	/** An entity id, or an online player's name. */
	private Entity target(String target) {
		if (!target.matches("-?\\d+"))
			return player(target);
		for (CraftEntity entity : server.entities)
			if (entity.getEntityId() == integer(target))
				return entity;
		throw new Problem("no entity with id " + target);
	}

	private static int integer(String text) {
		try {
			return Integer.parseInt(text);
		} catch (NumberFormatException e) {
			throw new Problem("not a whole number: " + text);
		}
	}

	private static double number(String text) {
		try {
			return Double.parseDouble(text);
		} catch (NumberFormatException e) {
			throw new Problem("not a number: " + text);
		}
	}

	private static Action action(String text) {
		try {
			return Action.valueOf(text.toUpperCase());
		} catch (IllegalArgumentException e) {
			throw new Problem("unknown action " + text);
		}
	}

	private <E extends Event & Cancellable> boolean fire(E event) {
		server.getPluginManager().callEvent(event);
		return !event.isCancelled();
	}

	/** The held slot's item, null for none. */
	private static ItemStack held(CraftPlayer player) { return player.getInventory().getItem(player.heldSlot); }

	/** Chat (AsyncPlayerChatEvent, every online player a recipient), or a command when it starts with "/". */
	private void chat(CraftPlayer player, String text) {
		if (text.startsWith("/")) {
			command(player, text.substring(1));
			return;
		}
		// The event is created with async set to true but fired synchronously on the console
		// thread, whereas a real server fires it off its main thread.
		AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(true, player, text, new LinkedHashSet<Player>(server.getOnlinePlayers()));
		if (fire(event)) {
			String shown = String.format(event.getFormat(), player.getDisplayName(), event.getMessage());
			for (Player recipient : event.getRecipients())
				recipient.sendMessage(shown);
		}
	}

	/** As the server's command reader: what a command throws is printed, and a player is told of an internal error. */
	private void command(CommandSender sender, String command) {
		try {
			server.dispatchCommand(sender, command);
		} catch (CommandException e) {
			Out.println(e.getMessage() + ": " + e.getCause());
			if (sender instanceof Player)
				sender.sendMessage("§cAn internal error occurred while attempting to perform this command");
		}
	}

	private void hold(CraftPlayer player, int slot) {
		if (slot < 0 || slot > 8)
			throw new Problem("a hotbar slot is 0 to 8");
		if (fire(new PlayerItemHeldEvent(player, player.heldSlot, slot)))
			player.heldSlot = slot;
	}

	/** EntityDamageByEntityEvent (ENTITY_ATTACK, 1); unless cancelled a living target loses the damage in health. */
	private void hit(CraftPlayer player, Entity target) {
		// The damage is always 1, whatever the player holds; on a real server it depends on the
		// weapon.
		EntityDamageByEntityEvent event = new EntityDamageByEntityEvent(player, target, DamageCause.ENTITY_ATTACK, 1);
		if (fire(event) && target instanceof LivingEntity) {
			LivingEntity living = (LivingEntity) target;
			living.setHealth(Math.max(0, living.getHealth() - event.getDamage()));
		}
	}

	/** PlayerInteractAtEntityEvent, then PlayerInteractEntityEvent; if neither is cancelled a villager opens its trade window. */
	private void rightClick(CraftPlayer player, Entity target) {
		boolean at = fire(new PlayerInteractAtEntityEvent(player, target, new Vector()));
		boolean plain = fire(new PlayerInteractEntityEvent(player, target));
		if (at && plain && target instanceof Villager)
			player.openInventory(new StandInInventory(null, 3, "Villager"));
	}

	/** A click on one slot of the open inventory, or of the player's own when none is open. */
	private void click(CraftPlayer player, int slot) {
		Inventory inventory = player.openInventory != null ? player.openInventory : player.getInventory();
		if (slot < 0 || slot >= inventory.getSize())
			throw new Problem("\"" + inventory.getName() + "\" has slots 0 to " + (inventory.getSize() - 1));
		fire(new InventoryClickEvent(player, inventory, slot));
	}

	/** PlayerMoveEvent; unless cancelled the player goes to its "to", except when a handler teleported the player. */
	private void move(CraftPlayer player, double x, double y, double z, String worldName) {
		Location from = player.getLocation();
		World world = worldName == null ? from.getWorld() : server.getWorld(worldName);
		if (world == null)
			throw new Problem("no world named " + worldName);
		PlayerMoveEvent event = new PlayerMoveEvent(player, from, new Location(world, x, y, z, from.getYaw(), from.getPitch()));
		int teleports = player.teleports;
		if (fire(event) && player.teleports == teleports)
			player.teleport(event.getTo());
	}

	/** As in Bukkit the block has its new type while BlockPlaceEvent runs; a cancel puts the old one back, else one
	 * item leaves the hand (not in creative). */
	private void place(CraftPlayer player, int x, int y, int z) {
		ItemStack hand = held(player);
		if (hand == null || !hand.getType().isBlock())
			throw new Problem(player.loginName + " holds no block");
		Block block = player.getWorld().getBlockAt(x, y, z);
		Material old = block.getType();
		block.setType(hand.getType());
		// canBuild is always true here, and the block placed against is always the one below,
		// where Bukkit passes the block on the clicked face.
		if (!fire(new BlockPlaceEvent(block, () -> old, player.getWorld().getBlockAt(x, y - 1, z), hand, player, true)))
			block.setType(old);
		else if (player.getGameMode() != GameMode.CREATIVE) {
			if (hand.getAmount() > 1)
				hand.setAmount(hand.getAmount() - 1);
			else
				player.getInventory().setItem(player.heldSlot, null);
		}
	}

	private void show(String name) {
		CraftPlayer player = server.known.get(name.toLowerCase());
		if (player == null)
			throw new Problem("no player named " + name + " ever joined");
		Out.println(player.loginName + ": " + (player.isOnline() ? "online" : "offline") + ", " + player.getLocation() + ", " + player.getGameMode()
				+ ", health " + player.getHealth() + "/" + player.getMaxHealth() + ", food " + player.getFoodLevel() + ", held slot " + player.heldSlot);
		slots(player.getInventory(), "slot ");
		Inventory open = player.openInventory;
		Out.println("open: " + (open == null ? "none" : "\"" + open.getName() + "\""));
		if (open != null)
			slots(open, "open slot ");
		List<String> sidebar = Describe.sidebar(player.getScoreboard());
		if (sidebar.isEmpty())
			Out.println("sidebar: none");
		for (String row : sidebar)
			Out.println("sidebar: " + row);
		Out.println("tab: " + (player.tabList == null ? "none" : player.tabList.toString().replaceFirst("^\\S+ ", "")));
		List<String> hidden = new ArrayList<>();
		for (CraftPlayer other : server.known.values())
			if (other != player && !player.canSee(other))
				hidden.add(other.loginName);
		Out.println("hidden: " + (hidden.isEmpty() ? "none" : String.join(", ", hidden)));
	}

	private static void slots(Inventory inventory, String label) {
		for (int i = 0; i < inventory.getSize(); i++)
			if (inventory.getItem(i) != null && inventory.getItem(i).getType() != Material.AIR)
				Out.println(label + i + ": " + Describe.item(inventory.getItem(i)));
	}

	/** One line per entity, players included, by id. */
	private void entities() {
		List<CraftEntity> all = new ArrayList<>(server.entities);
		all.sort(Comparator.comparingInt(CraftEntity::getEntityId));
		if (all.isEmpty())
			Out.println("no entities");
		for (CraftEntity entity : all) {
			NBTTagCompound nbt = new NBTTagCompound();
			entity.getHandle().c(nbt);
			String effects = entity instanceof LivingEntity ? ((LivingEntity) entity).getActivePotionEffects().stream()
					.map(e -> e.getType().getName() + " " + e.getAmplifier()).collect(Collectors.joining(", ")) : "";
			String name = entity.getCustomName();
			Out.println(entity.getEntityId() + " " + entity.getType() + " " + entity.getLocation()
					+ (entity instanceof CraftPlayer ? " player=" + ((CraftPlayer) entity).loginName : "")
					+ " name=" + (name == null ? "none" : "\"" + name + "\"") + " nameVisible=" + (entity.isCustomNameVisible() ? "yes" : "no")
					+ " effects=[" + effects + "] frozen=" + (nbt.getByte("NoAI") != 0 ? "yes" : "no"));
		}
	}
}
