/*
 * Keeps all eggs in one static list shared by the whole plugin and persists it to
 * plugins/RespawnEggs/data.yml. Eggs are found either by owner UUID or by matching an ItemStack
 * against each egg's generated item; the isValid variants also skip expired and already-spawned
 * eggs. prepareDrop ties a dropped item entity to its egg, and load and save move the list to and
 * from YAML keyed by owner UUID.
 */
package dev.pelvotro.respawneggs;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.UUID;
import java.util.logging.Level;

import org.bukkit.Location;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;
import org.bukkit.metadata.FixedMetadataValue;
import org.bukkit.plugin.Plugin;

public class EggHandler
{
    private static final File dataFile = new File("plugins/RespawnEggs", "data.yml");
    private static final List<Egg> eggs = new ArrayList<>();

    /**
     * Adds without checking for an existing egg; lookups return the first one added for an owner.
     */
    public static Egg create(UUID owner)
    {
        Egg egg = new Egg(owner);
        eggs.add(egg);
        return egg;
    }

    public static Egg get(UUID uuid)
    {
        return eggs.stream().filter(egg -> egg.getOwner().equals(uuid)).findFirst().orElse(null);
    }

    public static Egg get(ItemStack itemStack)
    {
        // isSimilar compares type and meta, so a match depends on Egg.getItemStack giving the same
        // name and lore for the same egg.
        return eggs.stream().filter(egg -> egg.getItemStack().isSimilar(itemStack)).findFirst().orElse(null);
    }
    
    public static Egg isValid(UUID uuid)
    {
        return eggs.stream()
                .filter(egg -> egg.getOwner().equals(uuid))
                .filter(egg -> !egg.isExpired())
                .filter(egg -> !egg.isSpawned())
                .findFirst().orElse(null);
    }

    public static Egg isValid(ItemStack itemStack)
    {
        return eggs.stream()
                .filter(egg -> egg.getItemStack().isSimilar(itemStack))
                .filter(egg -> !egg.isExpired())
                .filter(egg -> !egg.isSpawned())
                .findFirst().orElse(null);
    }

    public static void remove(Egg egg)
    {
        eggs.remove(egg);
    }

    /**
     * Items that match no egg are left untouched. Otherwise the egg's location becomes the item's
     * position, and the entity is set to glow, show the egg's name, resist damage and persist.
     */
    public static void prepareDrop(Item item)
    {
        Egg egg = get(item.getItemStack());
        if (egg == null)
        {
            return;
        }

        egg.setDropLocation(item.getLocation());

        item.setGlowing(true);
        item.setUnlimitedLifetime(true);
        item.setCustomName(Objects.requireNonNull(egg.getItemStack().getItemMeta()).getDisplayName());
        item.setCustomNameVisible(true);
        item.setInvulnerable(true);
        item.setTicksLived(Integer.MAX_VALUE);
        item.setPersistent(true);
        // Stores the owner UUID on the entity under "eggId" so the entity can be traced back to
        // its egg.
        item.setMetadata("eggId", new FixedMetadataValue(Main.getPlugin(Main.class), egg.getOwner()));
    }

    public static void load(Plugin plugin)
    {
        // When the file is missing, saveResource first copies the data.yml bundled in the plugin
        // jar.
        if(!dataFile.exists())
        {
            plugin.getLogger().log(Level.INFO, () -> "Creating data.yml file...");
            plugin.saveResource("data.yml", false);
        }

        YamlConfiguration config = YamlConfiguration.loadConfiguration(dataFile);

        for (String key : config.getKeys(false))
        {

            // Each top-level key is an owner UUID; a malformed key makes UUID.fromString throw and
            // stops loading.
            UUID owner = UUID.fromString(key);
            // Dropped eggs are saved without a carrier
            String carrierId = config.getString(key + ".carrier");
            UUID carrier = carrierId == null ? null : UUID.fromString(carrierId);
            Location location = config.getLocation(key + ".location");
            boolean spawned = config.getBoolean(key + ".spawned", false);
            boolean hasSpawned = config.getBoolean(key + ".hasSpawned", false);
            // A missing expiryDate defaults to 0, which isExpired treats as long past.
            long expiryDate = config.getLong(key + ".expiryDate", 0);

            eggs.add(new Egg(owner, carrier, location, spawned, hasSpawned, expiryDate));
        }
    }

    public static void save()
    {
        // A new config is built each time, so eggs no longer in the list disappear from the file.
        YamlConfiguration config = new YamlConfiguration();

        for(Egg egg : eggs)
        {
            config.set(egg.getOwner().toString() + ".carrier", egg.getCarrier() == null ? null : egg.getCarrier().toString());
            // getLocation is used rather than the field, so a carried egg whose carrier is online
            // is saved with the carrier's current position.
            config.set(egg.getOwner().toString() + ".location", egg.getLocation());
            config.set(egg.getOwner().toString() + ".spawned", egg.isSpawned());
            config.set(egg.getOwner().toString() + ".hasSpawned", egg.hasSpawned());
            config.set(egg.getOwner().toString() + ".expiryDate", egg.getExpiryDate());
        }

        try
        {
            config.save(dataFile);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
