// Stand-in for the Bukkit API's Player: name, op, place, inventory, health, game mode, effects, scoreboard and
// open view; messages go to the stand-in server's console as "[NAME] text".
package org.bukkit.entity;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scoreboard.Scoreboard;

public class Player extends LivingEntity implements CommandSender, InventoryHolder {
    private final String name;
    private boolean op;
    private final PlayerInventory inventory = new PlayerInventory(this);
    private final InventoryView ownView = new InventoryView(inventory, inventory);
    private InventoryView openView;
    private GameMode gameMode = GameMode.SURVIVAL;
    private double health = 20, maxHealth = 20;
    private float fallDistance;
    private boolean invulnerable, dead;
    private final Map<PotionEffectType, PotionEffect> effects = new LinkedHashMap<>();
    private Scoreboard scoreboard;

    public Player(String name, boolean op, Location location) {
        super(EntityType.PLAYER, location);
        this.name = name;
        this.op = op;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public boolean isOp() {
        return op;
    }

    @Override
    public boolean hasPermission(String permission) {
        // Any permission is granted exactly when the player is op in this stub; Bukkit checks
        // permission attachments and each permission's defaults.
        return op;
    }

    @Override
    public void sendMessage(String message) {
        Bukkit.getServer().log("[" + name + "] " + message);
    }

    public void chat(String text) {
        Bukkit.getServer().chat(this, text);
    }

    public void playSound(Location location, Sound sound, float volume, float pitch) {
        // This stub plays nothing and instead sends the player a message naming the sound, which
        // Bukkit does not do.
        sendMessage("(sound " + sound + ")");
    }

    public PlayerInventory getInventory() {
        return inventory;
    }

    @Deprecated
    public ItemStack getItemInHand() {
        return inventory.getItemInMainHand();
    }

    public InventoryView openInventory(Inventory inv) {
        openView = new InventoryView(inv, inventory);
        return openView;
    }

    /** The open view, or the player's own inventory when nothing is open. */
    public InventoryView getOpenInventory() {
        return openView != null ? openView : ownView;
    }

    public void closeInventory() {
        openView = null;
    }

    public GameMode getGameMode() {
        return gameMode;
    }

    public void setGameMode(GameMode mode) {
        gameMode = mode;
    }

    public double getHealth() {
        return health;
    }

    public void setHealth(double value) {
        // Out-of-range values are clamped to 0 to max health here; Bukkit throws
        // IllegalArgumentException for a value below 0 or above the maximum.
        health = Math.max(0, Math.min(value, maxHealth));
        if (health == 0 && !dead) {
            dead = true;
            Bukkit.getServer().killPlayer(this);
        }
    }

    public double getMaxHealth() {
        return maxHealth;
    }

    @Deprecated
    public void setMaxHealth(double value) {
        maxHealth = value;
    }

    public float getFallDistance() {
        return fallDistance;
    }

    public void setFallDistance(float distance) {
        fallDistance = distance;
    }

    public boolean isInvulnerable() {
        return invulnerable;
    }

    public void setInvulnerable(boolean flag) {
        invulnerable = flag;
    }

    public boolean addPotionEffect(PotionEffect effect) {
        effects.put(effect.getType(), effect);
        return true;
    }

    public java.util.Collection<PotionEffect> getActivePotionEffects() {
        return effects.values();
    }

    public Scoreboard getScoreboard() {
        return scoreboard;
    }

    public void setScoreboard(Scoreboard board) {
        scoreboard = board;
    }

    public Spigot spigot() {
        return new Spigot();
    }

    /** Spigot's extra player methods: respawning a dead player at the world spawn with full health. */
    public class Spigot {
        public void respawn() {
            if (!dead) return;
            dead = false;
            health = maxHealth;
            lastAttacker = null;
            teleport(getWorld().getSpawnLocation());
        }
    }

    @Override
    public boolean equals(Object o) {
        return this == o;
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(this);
    }
}
