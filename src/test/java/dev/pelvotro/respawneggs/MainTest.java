/*
 * Runs the respawn-egg plugin end to end against the in-memory Bukkit classes. A player killed by
 * another player should become a spectator and drop a marked spawn egg. The tests drive commands,
 * pickups, drops, inventory events and egg use, and check who may see or respawn the dead and when
 * an owner comes back. The plugin is enabled once for the whole class, and each test makes fresh
 * players through join, so players and dropped items pile up in the shared server and world rather
 * than being reset.
 */
package dev.pelvotro.respawneggs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.function.Consumer;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.entity.EntityPickupItemEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.inventory.InventoryPickupItemEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class MainTest
{
    /**
     * The path is relative to the working directory. The setup asserts the plugin creates this
     * file, and restart edits it directly.
     */
    private static final File DATA = new File("plugins/RespawnEggs/data.yml");
    private static final World WORLD = Bukkit.getWorld("world");
    /**
     * useOnBlock clicks the block just below this point, at y 60, so revived owners are expected
     * exactly here.
     */
    private static final Location ABOVE_BLOCK = new Location(WORLD, 1, 61, 1);
    private static Plugin plugin;
    /**
     * Counts joins; it gives each player a distinct name and position, so each dead player's egg
     * lies alone inside the one-block box that eggItem searches.
     */
    private static int players;

    /**
     * Runs once before any test. Deleting the file first means the assertion proves a fresh start
     * creates it, and a failure here fails the whole class.
     */
    @BeforeAll
    static void firstStartCreatesDataFile() throws ReflectiveOperationException
    {
        DATA.delete();
        plugin = Bukkit.getPluginManager().loadPlugin();
        plugin.onEnable();
        assertTrue(DATA.exists());
    }

    private static Player join()
    {
        players++;
        // The third join, for example, gives Player3 at (30, 64, 0), ten blocks from its
        // neighbours. Bukkit.join also fires the join event that the plugin listens for.
        Player player = new Player("Player" + players, new Location(WORLD, players * 10, 64, 0));
        Bukkit.join(player);
        return player;
    }

    private static Player killedBy(Player killer)
    {
        Player victim = join();
        victim.kill(killer);
        // Ticks the scheduler once after the death, so anything scheduled while the death was
        // handled has run before the caller checks the victim.
        Bukkit.getScheduler().tick();
        return victim;
    }

    private static Player carriedBy(Player killer)
    {
        Player victim = killedBy(killer);
        // The pickup puts the egg stack into the killer's main hand, and later tests use it as the
        // carried egg. The dropped Item stays in the world's list, so eggItem(victim) still finds
        // it.
        killer.pickup(eggItem(victim));
        return victim;
    }

    private static Item eggItem(Player owner)
    {
        // Takes the first entity within one block of where the owner stood. Only dropped items
        // enter the world's list, and nothing moves a dead owner in these tests, so this is the
        // egg that owner dropped.
        return (Item) WORLD.getNearbyEntities(owner.getLocation(), 1, 1, 1).get(0);
    }

    private static <T extends Event> T call(T event)
    {
        Bukkit.getPluginManager().callEvent(event);
        // Returns the same event so a test can read isCancelled after the plugin's handlers have
        // run.
        return event;
    }

    private static List<String> command(CommandSender sender, String commandLine)
    {
        // Clearing first keeps only this command's replies. The copy stops later messages from
        // changing the returned list. Words are split on single spaces, so "egg a b" passes two
        // arguments.
        sender.getMessages().clear();
        Bukkit.dispatchCommand(sender, commandLine);
        return List.copyOf(sender.getMessages());
    }

    private static void useOnBlock(Player player, ItemStack item)
    {
        // The clicked block is at (1, 60, 1). Location.add returns a new object here, so
        // ABOVE_BLOCK keeps y 61.
        call(new PlayerInteractEvent(player, item, new Block(ABOVE_BLOCK.add(0, -1, 0))));
    }

    private static void restart(Consumer<YamlConfiguration> edit, Player... owners) throws IOException
    {
        // Disabling runs onDisable, so EggHandler.save has written the current eggs before the
        // file is read and edited.
        Bukkit.getPluginManager().disablePlugin(plugin);
        YamlConfiguration data = YamlConfiguration.loadConfiguration(DATA);
        // The edit lands between that save and the reload, so onEnable reads the edited values.
        edit.accept(data);
        data.save(DATA);
        // as in a new JVM
        for (Player owner : owners)
        {
            // Dropping each listed owner's egg from EggHandler makes onEnable rebuild it from the
            // file.
            EggHandler.remove(EggHandler.get(owner.getUniqueId()));
        }
        plugin.onEnable();
    }

    @Test
    void restartLoadsSavedEggsBack() throws IOException
    {
        Player killer = join();
        Player dropped = killedBy(killer);
        Player carried = carriedBy(killer);
        // Replies are captured before the restart. The first egg lies on the ground and the second
        // is in the killer's hand, so both the location form and the carrier form must survive
        // save and load.
        List<List<String>> info = List.of(command(dropped, "egg"), command(carried, "egg"));

        restart(data -> {}, dropped, carried);
        assertEquals(info, List.of(command(dropped, "egg"), command(carried, "egg")));
    }

    @Test
    void deathByPlayerMakesSpectatorAndDropsPreparedEggButOtherDeathsDoNothing() throws Exception
    {
        Player victim = killedBy(join());
        assertEquals(GameMode.SPECTATOR, victim.getGameMode());
        // Index 1 is the second message the victim received from the death.
        assertEquals("Use /egg to get information about your egg.", victim.getMessages().get(1));

        Item item = eggItem(victim);
        assertEquals(Material.VILLAGER_SPAWN_EGG, item.getItemStack().getType());
        // The item's name keeps its colour code, because only sendMessage strips codes.
        assertEquals("§a" + victim.getName() + "'s Spawn Egg", item.getCustomName());
        List<String> lore = item.getItemStack().getItemMeta().getLore();
        // Reads the last lore line after a three-character prefix, in day-month-year form. For a
        // death at time T the expected value is T + 86,400,000 ms, one day. The 2,000 ms tolerance
        // covers the milliseconds lost by the seconds-only format and the test's own run time.
        long expiry = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss").parse(lore.get(lore.size() - 1).substring(3)).getTime();
        assertEquals(System.currentTimeMillis() + 86400000, expiry, 2000);
        assertTrue(item.isGlowing() && item.isInvulnerable() && item.isPersistent());
        assertEquals(victim.getUniqueId(), item.getMetadata("eggId").value());

        Player fallen = join();
        // A death with no killer must leave the game mode alone and drop nothing near the body.
        fallen.kill(null);
        assertEquals(GameMode.SURVIVAL, fallen.getGameMode());
        assertTrue(WORLD.getNearbyEntities(fallen.getLocation(), 1, 1, 1).isEmpty());
    }

    @Test
    void eggShowsOwnerExpiryAndPlaceToOwnerOrOperator()
    {
        Player killer = join();
        Player victim = killedBy(killer);
        List<String> info = command(victim, "egg");
        assertEquals("Owner: " + victim.getName(), info.get(1));
        assertEquals(List.of("Location:", " * World: world", " * X: " + players * 10, " * Y: 64"), info.subList(3, 7));

        assertEquals(List.of("Usage: /egg [player]"), command(victim, "egg a b"));
        // Without op, naming another player is refused even though that player is dead.
        assertEquals(List.of("You do not have permission to use this command!"), command(killer, "egg " + victim.getName()));
        assertEquals(List.of("You are not dead."), command(killer, "egg"));
        killer.setOp(true);
        // An op querying the victim gets exactly the victim's own reply.
        assertEquals(info, command(killer, "egg " + victim.getName()));
        assertEquals(List.of("This player is not dead."), command(killer, "egg " + killer.getName()));
    }

    @Test
    void respawnPutsDeadPlayerAtBedSpawnAndRefusesWrongUse()
    {
        Player victim = killedBy(join());
        victim.setBedSpawnLocation(ABOVE_BLOCK);
        assertEquals(List.of("You have been forcefully respawned."), command(victim, "respawn"));
        assertEquals(GameMode.SURVIVAL, victim.getGameMode());
        assertEquals(ABOVE_BLOCK, victim.getLocation());
        Player homeless = killedBy(join());
        command(homeless, "respawn");
        // With no bed spawn, the victim goes to the world spawn, which is (0, 64, 0) in this
        // world.
        assertEquals(WORLD.getSpawnLocation(), homeless.getLocation());

        Player player = join();
        Player offline = killedBy(player);
        // quit only takes the player off the online list, so the name can still be found. The
        // assertions below pin down that an offline dead player is answered as not dead.
        Bukkit.quit(offline);
        CommandSender console = new CommandSender("CONSOLE");
        console.setOp(true);
        assertEquals(List.of("Usage: /respawn [player]"), command(player, "respawn a b"));
        // The console is a plain CommandSender, not a Player. It is given op, so its requests are
        // not refused for permission.
        assertEquals(List.of("You must be a player to respawn yourself!"), command(console, "respawn"));
        assertEquals(List.of("You do not have permission to use this command!"), command(player, "respawn " + player.getName()));
        assertEquals(List.of("You are not dead."), command(player, "respawn"));
        assertEquals(List.of("This player is not dead."), command(console, "respawn " + player.getName()));
        assertEquals(List.of("This player is not dead."), command(console, "respawn " + offline.getName()));
    }

    @Test
    void pickingUpEggMakesPlayerCarrierButNotOtherEntities()
    {
        Player killer = join();
        Player victim = killedBy(killer);
        // Any non-player entity picking up an egg must be cancelled.
        assertTrue(call(new EntityPickupItemEvent(new Entity("Zombie", null), eggItem(victim))).isCancelled());

        killer.pickup(eggItem(victim));
        assertEquals("Carrier: " + killer.getName(), command(victim, "egg").get(3));
    }

    @Test
    void droppingEggMovesItsPlace()
    {
        Player killer = join();
        Player victim = carriedBy(killer);
        killer.teleport(new Location(WORLD, 7, 80, 7));
        // Firing PlayerDropItemEvent here creates no Item, so the test drops the stack itself and
        // the event hands that Item to the plugin.
        Item item = WORLD.dropItem(killer.getLocation(), killer.getInventory().getItemInMainHand());
        call(new PlayerDropItemEvent(killer, item));
        // After the drop, the reply is back in location form, with Y at index 6.
        assertEquals(" * Y: 80", command(victim, "egg").get(6));
        // A new Item starts without glow, so glowing shows that the drop handler marked it.
        assertTrue(item.isGlowing());
    }

    @Test
    void usingEggOnBlockRevivesOwnerAboveIt()
    {
        Player killer = join();
        Player victim = carriedBy(killer);
        useOnBlock(killer, killer.getInventory().getItemInMainHand());
        assertEquals(GameMode.SURVIVAL, victim.getGameMode());
        assertEquals(ABOVE_BLOCK, victim.getLocation());
        // The egg is used up: the main hand is empty afterwards.
        assertEquals(Material.AIR, killer.getInventory().getItemInMainHand().getType());
    }

    @Test
    void expiredEggInOffHandIsOnlyTakenAway() throws IOException
    {
        Player killer = join();
        Player victim = killedBy(killer);
        // An expiryDate of 1 is one millisecond after the epoch, so the reloaded egg is long
        // expired.
        restart(data -> data.set(victim.getUniqueId() + ".expiryDate", 1L), victim);
        ItemStack egg = EggHandler.get(victim.getUniqueId()).getItemStack();
        // The egg goes into the off hand, so the use handler has to find it there.
        killer.getInventory().setItemInOffHand(egg);
        useOnBlock(killer, egg);
        // An expired egg revives no one; the owner stays a spectator and the egg is taken away.
        assertEquals(GameMode.SPECTATOR, victim.getGameMode());
        assertEquals(Material.AIR, killer.getInventory().getItemInOffHand().getType());
    }

    @Test
    void ownerRevivedOnJoinWhenEggUsedWhileOffline()
    {
        Player killer = join();
        Player victim = carriedBy(killer);
        Bukkit.quit(victim);
        useOnBlock(killer, killer.getInventory().getItemInMainHand());
        // The owner is offline when the egg is used, so revival waits and the owner stays a
        // spectator until the join below.
        assertEquals(GameMode.SPECTATOR, victim.getGameMode());

        Bukkit.join(victim);
        // Rejoining fires the join event, which must revive the owner above the block where the
        // egg was used.
        assertEquals(GameMode.SURVIVAL, victim.getGameMode());
        assertEquals(ABOVE_BLOCK, victim.getLocation());
    }

    @Test
    void anvilResultWithEggIsRefused()
    {
        Player player = join();
        Inventory anvil = new Inventory(InventoryType.ANVIL, 3);
        anvil.setItem(1, eggItem(killedBy(player)).getItemStack());
        // Clicking an input slot is allowed; only taking the result is refused, with a single
        // message.
        assertFalse(call(new InventoryClickEvent(player, anvil, InventoryType.SlotType.CRAFTING)).isCancelled());
        assertTrue(call(new InventoryClickEvent(player, anvil, InventoryType.SlotType.RESULT)).isCancelled());
        assertEquals(List.of("You cannot modify an player spawn egg."), player.getMessages());
    }

    @Test
    void closingContainerMovesEggToPlayerOrDropsItWhenFull()
    {
        Player player = join();
        ItemStack egg = eggItem(killedBy(player)).getItemStack();
        Inventory chest = new Inventory(InventoryType.CHEST, 27);
        InventoryView view = new InventoryView(chest, player.getInventory());
        chest.setItem(4, egg);
        call(new InventoryCloseEvent(player, view));
        assertNull(chest.getItem(4));
        // The egg is moved rather than copied: the chest slot is emptied and the same stack lands
        // in the first player slot.
        assertEquals(egg, player.getInventory().getItem(0));
        assertEquals(List.of("You cannot store an egg while it is still unexpired."), player.getMessages());

        chest.setItem(4, egg);
        // Filling all 36 slots, including slot 0 that held the egg, leaves no room.
        for (int i = 0; i < 36; i++)
        {
            player.getInventory().setItem(i, new ItemStack(Material.STONE));
        }
        call(new InventoryCloseEvent(player, view));
        // Two earlier messages come before this one, and index 0 is from the first close.
        assertEquals("You had no inventory space so the egg has been dropped.", player.getMessages().get(2));
        // The dropped egg lands at the player's own position and is found by the same one-block
        // search.
        assertTrue(eggItem(player).isGlowing());
    }

    @Test
    void hopperCannotPickUpEgg()
    {
        // A pickup of an egg item by an inventory, as a hopper does, is cancelled.
        assertTrue(call(new InventoryPickupItemEvent(eggItem(killedBy(join())))).isCancelled());
    }

    @Test
    void gameModeLockedOnlyWhileEggExists()
    {
        Player victim = killedBy(join());
        victim.setGameMode(GameMode.SURVIVAL);
        assertEquals(GameMode.SPECTATOR, victim.getGameMode());
        // Index 2 follows the two death messages; the change is refused through the game-mode
        // event.
        assertEquals("You cannot change your game mode while your egg is still unexpired!", victim.getMessages().get(2));

        Player alive = join();
        // A living player with no egg can switch game mode freely.
        alive.setGameMode(GameMode.SPECTATOR);
        assertEquals(GameMode.SPECTATOR, alive.getGameMode());
    }
}
