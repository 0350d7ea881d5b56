// The console host: starts the stand-in server in a folder (first argument, default server/), loads the plug-in
// as a server does, then reads one action a line from standard input and prints what the server and the players
// are told. It stands in for a Minecraft server and its clients; it is not part of the plug-in.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Set;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Endermite;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.event.entity.ProjectileLaunchEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryDragEvent;
import org.bukkit.event.inventory.InventoryMoveItemEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerPickupArrowEvent;
import org.bukkit.event.player.PlayerSwapHandItemsEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;

public class ConsoleHost {
    private static final String USAGE = "usage: join NAME [op] | NAME /cmd args | NAME tab /cmd args | NAME move X Y Z [WORLD]"
            + " | NAME slot N | NAME use | NAME left|right|place|break X Y Z | NAME drop|swap|pickup|hunger|hitstand|shoot|pearl|close|quit"
            + " | NAME fall D | NAME hit OTHER | NAME click|drag N | hopper | kick NAME | console CMD | wait T | look NAME | world";

    private final Server server;

    public ConsoleHost(File folder, PrintStream out) throws Exception {
        server = new Server(folder, out);
        server.loadPlugin();
    }

    public Server getServer() {
        return server;
    }

    public static void main(String[] args) throws Exception {
        ConsoleHost host = new ConsoleHost(new File(args.length > 0 ? args[0] : "server"), System.out);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) host.line(line);
    }

    /** Carries out one typed line. */
    public void line(String line) {
        if (line.isBlank()) return;
        String[] w = line.trim().split("\\s+");
        try {
            if (!run(line, w)) server.log(USAGE);
        } catch (RuntimeException e) {
            server.log(e instanceof NumberFormatException || e instanceof ArrayIndexOutOfBoundsException ? USAGE : "error: " + e);
        }
    }

    private boolean run(String line, String[] w) {
        switch (w[0]) {
            case "join":
                if (server.getPlayer(w[1]) != null) server.log(w[1] + " is already online");
                else server.join(w[1], w.length > 2 && w[2].equals("op"));
                return true;
            case "kick":
                server.quit(player(w[1]), true);
                return true;
            case "console":
                server.dispatchCommand(server.getConsoleSender(), line.trim().substring(8).trim());
                return true;
            case "wait":
                server.runTicks(Integer.parseInt(w[1]));
                return true;
            case "look":
                look(player(w[1]));
                return true;
            case "world":
                world();
                return true;
            case "hopper":
                // No item changes hands after the event: a new empty 27-slot chest and a 5-slot
                // hopper are passed in and nothing is moved, whereas a server moves an item from
                // the source when the event is not cancelled.
                fire(new InventoryMoveItemEvent(new Inventory(27, "Chest", null), new Inventory(5, "Hopper", null)), "hopper move");
                return true;
            default:
                Player p = server.getPlayer(w[0]);
                if (p == null) {
                    if (w.length > 1) server.log("no player " + w[0] + " online");
                    return w.length > 1;
                }
                return act(p, line.trim().substring(w[0].length()).trim(), line, w);
        }
    }

    private Player player(String name) {
        Player p = server.getPlayer(name);
        if (p == null) throw new IllegalArgumentException("no player " + name + " online");
        return p;
    }

    private boolean act(Player p, String rest, String line, String[] w) {
        if (rest.startsWith("/")) {
            p.chat(rest);
            return true;
        }
        ItemStack held = p.getInventory().getItemInMainHand();
        switch (w.length > 1 ? w[1] : "") {
            case "tab":
                String typed = line.substring(line.indexOf('/') + 1);
                server.log("tab: " + server.tabComplete(p, typed));
                return true;
            case "move":
                Location from = p.getLocation();
                World world = w.length > 5 ? server.getOrCreateWorld(w[5]) : p.getWorld();
                Location to = new Location(world, d(w[2]), d(w[3]), d(w[4]), from.getYaw(), from.getPitch());
                p.teleport(to);
                if (fireQuietly(new PlayerMoveEvent(p, from, to.clone()))) return true;
                p.teleport(from);
                server.log(p.getName() + " move: cancelled");
                return true;
            case "slot":
                p.getInventory().setHeldItemSlot(Integer.parseInt(w[2]));
                return true;
            case "use":
                fire(new PlayerInteractEvent(p, Action.RIGHT_CLICK_AIR, itemOrNull(held), null), p.getName() + " use");
                return true;
            case "left":
            case "right":
                Block clicked = block(p, w);
                fire(new PlayerInteractEvent(p, w[1].equals("left") ? Action.LEFT_CLICK_BLOCK : Action.RIGHT_CLICK_BLOCK,
                        itemOrNull(held), clicked), p.getName() + " " + w[1] + " click");
                return true;
            case "place":
                place(p, held, block(p, w));
                return true;
            case "break":
                Block broken = block(p, w);
                if (fire(new BlockBreakEvent(p, broken), p.getName() + " break")) broken.setType(Material.AIR);
                return true;
            case "drop":
                // The whole held slot is cleared; in the game a plain drop key press throws a
                // single item from the stack.
                if (fire(new PlayerDropItemEvent(p), p.getName() + " drop")) p.getInventory().setItem(p.getInventory().getHeldItemSlot(), null);
                return true;
            case "swap":
                fire(new PlayerSwapHandItemsEvent(p), p.getName() + " swap hands");
                return true;
            case "pickup":
                if (fire(new PlayerPickupArrowEvent(p), p.getName() + " pick up an arrow")) p.getInventory().addItem(new ItemStack(Material.ARROW));
                return true;
            case "hunger":
                fire(new FoodLevelChangeEvent(p), p.getName() + " hunger");
                return true;
            case "fall":
                // The damage is the typed number D, taken only if the event goes through and the
                // player is not invulnerable; a server works it out from the fall distance
                // instead.
                if (fire(new EntityDamageEvent(p, EntityDamageEvent.DamageCause.FALL), p.getName() + " fall damage")
                        && !p.isInvulnerable()) p.setHealth(p.getHealth() - d(w[2]));
                return true;
            case "hit":
                Player other = player(w[2]);
                if (fire(new EntityDamageByEntityEvent(p, other, EntityDamageEvent.DamageCause.ENTITY_ATTACK), p.getName() + " hit " + other.getName())
                        && !other.isInvulnerable()) {
                    other.setLastAttacker(p);
                    other.setHealth(other.getHealth() - 1);
                }
                return true;
            case "hitstand":
                hitStand(p);
                return true;
            case "shoot":
                shoot(p, held);
                return true;
            case "pearl":
                // Each pearl action spawns an endermite at the player's own location; in the game
                // a thrown pearl only sometimes spawns one, where it lands.
                Endermite mite = new Endermite(p.getLocation());
                if (fire(new CreatureSpawnEvent(mite, CreatureSpawnEvent.SpawnReason.ENDER_PEARL), "endermite spawn")) p.getWorld().addEntity(mite);
                return true;
            case "click":
                click(p, Integer.parseInt(w[2]));
                return true;
            case "drag":
                drag(p, Integer.parseInt(w[2]));
                return true;
            case "close":
                p.closeInventory();
                return true;
            case "quit":
                server.quit(p, false);
                return true;
            default:
                return false;
        }
    }

    private static double d(String s) {
        return Double.parseDouble(s);
    }

    private static ItemStack itemOrNull(ItemStack item) {
        return item.getType() == Material.AIR ? null : item;
    }

    private static Block block(Player p, String[] w) {
        return p.getWorld().getBlockAt(Integer.parseInt(w[2]), Integer.parseInt(w[3]), Integer.parseInt(w[4]));
    }

    /** Fires the event and prints whether it went through; true unless it was cancelled. */
    private boolean fire(Event event, String what) {
        boolean done = fireQuietly(event);
        server.log(what + (done ? ": done" : ": cancelled"));
        return done;
    }

    private boolean fireQuietly(Event event) {
        server.getPluginManager().callEvent(event);
        return !event.isCancelled();
    }

    private void place(Player p, ItemStack held, Block block) {
        if (!held.getType().isBlock() || held.getType() == Material.AIR) {
            server.log(p.getName() + " holds no block");
            return;
        }
        block.setType(held.getType());
        if (!fire(new BlockPlaceEvent(p, block), p.getName() + " place " + held.getType())) {
            block.setType(Material.AIR);
            return;
        }
        held.setAmount(held.getAmount() - 1);
        if (held.getAmount() == 0) p.getInventory().setItem(p.getInventory().getHeldItemSlot(), null);
    }

    private void hitStand(Player p) {
        ArmorStand nearest = null;
        for (Entity e : p.getWorld().getEntities()) {
            if (e instanceof ArmorStand && (nearest == null || e.getLocation().distance(p.getLocation()) < nearest.getLocation().distance(p.getLocation()))) {
                nearest = (ArmorStand) e;
            }
        }
        if (nearest == null) {
            server.log("no armor stand in " + p.getWorld().getName());
        } else if (fire(new EntityDamageByEntityEvent(p, nearest, EntityDamageEvent.DamageCause.ENTITY_ATTACK), p.getName() + " hit an armor stand")) {
            nearest.remove();
        }
    }

    private void shoot(Player p, ItemStack held) {
        Inventory inv = p.getInventory();
        int slot = -1;
        for (int i = 0; i < inv.getSize() && slot < 0; i++) if (inv.getItem(i) != null && inv.getItem(i).getType() == Material.ARROW) slot = i;
        if (held.getType() != Material.BOW || slot < 0) {
            server.log(p.getName() + " needs a bow in hand and an arrow");
            return;
        }
        ItemStack arrows = inv.getItem(slot);
        arrows.setAmount(arrows.getAmount() - 1);
        if (arrows.getAmount() == 0) inv.setItem(slot, null);
        Arrow arrow = new Arrow(p.getLocation(), p);
        p.getWorld().addEntity(arrow);
        if (!fire(new ProjectileLaunchEvent(arrow), p.getName() + " shoot")) {
            arrow.remove();
            return;
        }
        // The flight is a fixed 5 blocks along +z from the shooter, whatever the facing, and the
        // hit event fires at once; on a server the arrow flies by its velocity and lands later.
        arrow.teleport(p.getLocation().add(0, 0, 5));
        server.getPluginManager().callEvent(new ProjectileHitEvent(arrow));
        server.log("the arrow lands at " + arrow.getLocation());
    }

    private void click(Player p, int raw) {
        InventoryView view = p.getOpenInventory();
        // Each click acts as a plain swap of the slot and the cursor once the event goes through;
        // stacks of the same item are not merged as a left click in the game would.
        if (!fire(new InventoryClickEvent(p, view, raw), p.getName() + " click " + raw)) return;
        Inventory inv = view.getInventory(raw);
        int slot = view.convertSlot(raw);
        ItemStack current = inv.getItem(slot);
        inv.setItem(slot, view.getCursor());
        view.setCursor(current);
    }

    private void drag(Player p, int raw) {
        InventoryView view = p.getOpenInventory();
        if (fire(new InventoryDragEvent(p, view, Set.of(raw)), p.getName() + " drag " + raw) && view.getCursor() != null
                && view.getInventory(raw).getItem(view.convertSlot(raw)) == null) {
            view.getInventory(raw).setItem(view.convertSlot(raw), view.getCursor());
            view.setCursor(null);
        }
    }

    private void look(Player p) {
        server.log(p.getName() + " at " + p.getLocation() + " yaw " + p.getLocation().getYaw() + " pitch " + p.getLocation().getPitch()
                + ", health " + p.getHealth() + "/" + p.getMaxHealth() + ", " + p.getGameMode() + ", invulnerable " + p.isInvulnerable()
                + ", fall distance " + p.getFallDistance() + ", effects " + p.getActivePotionEffects());
        printSlots("inventory", p.getInventory(), p.getInventory().getHeldItemSlot());
        InventoryView view = p.getOpenInventory();
        if (view.getTopInventory() != p.getInventory()) printSlots("open view \"" + view.getTitle() + "\"", view.getTopInventory(), -1);
        if (view.getCursor() != null) server.log("  cursor: " + view.getCursor());
        Objective sidebar = p.getScoreboard() == null ? null : p.getScoreboard().getObjective(DisplaySlot.SIDEBAR);
        if (sidebar != null) {
            server.log("sidebar: " + sidebar.getDisplayName().trim());
            for (String row : sidebar.getLines()) server.log("  " + row);
        }
    }

    private void printSlots(String title, Inventory inv, int held) {
        server.log(title + ":");
        for (int i = 0; i < inv.getSize(); i++) {
            if (inv.getItem(i) != null || i == held) server.log("  " + i + (i == held ? " (held)" : "") + ": " + inv.getItem(i));
        }
    }

    private void world() {
        for (World world : server.getWorlds()) {
            server.log("world " + world.getName() + ":");
            for (Block b : world.getPlacedBlocks()) server.log("  block " + b.getType() + " at " + b.getX() + " " + b.getY() + " " + b.getZ());
            for (Entity e : world.getEntities()) {
                String flags = e instanceof ArmorStand ? (((ArmorStand) e).isVisible() ? "" : " invisible") + (((ArmorStand) e).hasGravity() ? "" : " no gravity")
                        + (e.isCustomNameVisible() ? " name shown" : "") : "";
                server.log("  " + e.getType() + (e.getCustomName() != null ? " \"" + e.getCustomName() + "\"" : "") + flags + " at " + e.getLocation());
            }
        }
    }
}
