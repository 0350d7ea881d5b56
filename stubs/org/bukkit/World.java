// Stand-in for the Bukkit API's World: a spawn point, blocks by coordinates (air unless placed) and entities.
package org.bukkit;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;

public class World {
    private final String name;
    private final Map<String, Block> blocks = new LinkedHashMap<>();
    private final List<Entity> entities = new ArrayList<>();

    public World(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * A fixed point in this stub, whereas Bukkit gives the world's stored spawn, which
     * setSpawnLocation can change.
     */
    public Location getSpawnLocation() {
        return new Location(this, 0.5, 64, 0.5);
    }

    public Block getBlockAt(int x, int y, int z) {
        return blocks.computeIfAbsent(x + " " + y + " " + z, k -> new Block(new Location(this, x, y, z)));
    }

    public List<Block> getPlacedBlocks() {
        List<Block> placed = new ArrayList<>();
        for (Block b : blocks.values()) if (b.getType() != Material.AIR) placed.add(b);
        return placed;
    }

    public Entity spawnEntity(Location loc, EntityType type) {
        Entity e = type == EntityType.ARMOR_STAND ? new ArmorStand(loc) : new Entity(type, loc);
        addEntity(e);
        return e;
    }

    public void addEntity(Entity e) {
        entities.add(e);
    }

    /** A copy, so callers may remove entities while going through it. */
    public List<Entity> getEntities() {
        return new ArrayList<>(entities);
    }

    public void removeEntity(Entity e) {
        entities.remove(e);
    }
}
