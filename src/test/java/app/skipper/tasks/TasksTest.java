/*
 * Runs each task once against fresh state to check when it acts and what it clicks. JUnit makes a
 * new instance per test, so each test gets a new client and config proxy. newWorld installs the
 * client where the tasks read it. targets() reduces the recorded interactions to the names that
 * were clicked, in order.
 */
package app.skipper.tasks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gg.normetro.slayer.SquireSkipperConfig;

import java.util.List;
import java.util.stream.Collectors;

import net.runelite.api.Client;
import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.Skill;
import net.runelite.api.coords.WorldPoint;
import net.runelite.client.config.ConfigManager;
import net.unethicalite.client.Static;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class TasksTest
{
    private final Client client = new Client();
    private final ConfigManager configManager = new ConfigManager();
    private final SquireSkipperConfig config = configManager.getConfig(SquireSkipperConfig.class);

    @BeforeEach
    void newWorld()
    {
        Static.setClient(client);
    }

    private List<String> targets()
    {
        return client.interactions.stream().map(interaction -> interaction[0]).collect(Collectors.toList());
    }

    @Test
    void slayerTaskIsFoundByItsChatNameInAnyCase()
    {
        // "minotaurs" matches "Minotaurs" only because fromName ignores case. "dragons" matches no
        // constant and gives null.
        assertEquals(SlayerTask.MINOTAURS, SlayerTask.fromName("minotaurs"));
        assertEquals(SlayerTask.BANSHEES, SlayerTask.fromName("Banshees"));
        assertNull(SlayerTask.fromName("dragons"));
    }

    @Test
    void slayerTaskIsEquippedWhenEveryItemIsWorn()
    {
        // MINOTAURS has no item ids, so it counts as equipped with nothing worn. BANSHEES turns
        // true only after item 4166 goes into the HEAD slot.
        assertTrue(SlayerTask.MINOTAURS.isEquipped());
        assertFalse(SlayerTask.BANSHEES.isEquipped());
        client.equipment.put(EquipmentInventorySlot.HEAD, new Item(4166, "Earmuffs", "Remove"));
        assertTrue(SlayerTask.BANSHEES.isEquipped());
    }

    @Test
    void eatTaskEatsTheConfiguredFoodAtOrBelowEatHp()
    {
        // The lobster comes first in the inventory, yet only the configured 385 should be eaten.
        configManager.setConfiguration("squireskipper", "foodID", 385);
        client.inventory.add(new Item(379, "Lobster", "Eat"));
        client.inventory.add(new Item(385, "Shark", "Eat"));
        EatTask eat = new EatTask(config);

        // Health 11 is above the default eat level of 10, so nothing happens; at 10 the shark is
        // eaten.
        client.health = 11;
        assertFalse(eat.run());
        client.health = 10;
        assertTrue(eat.run());
        assertEquals(List.of("Shark"), targets());

        // Removes the shark at index 1. With only the lobster left, which is not the configured
        // food, nothing is eaten.
        client.inventory.remove(1);
        assertFalse(eat.run());
    }

    @Test
    void staminaTaskDrinksOnlyWhenEnergyIsLowAndNoBoostIsActive()
    {
        client.inventory.add(new Item(12625, "Stamina potion(4)", "Drink"));
        StaminaTask stamina = new StaminaTask(config);

        // Each false below blocks on one condition: full energy, an active stamina boost, then
        // sipStam turned off. Only when all three pass does the potion get drunk.
        client.runEnergy = 100;
        assertFalse(stamina.run());
        client.runEnergy = 10;
        client.staminaBoosted = true;
        assertFalse(stamina.run());
        client.staminaBoosted = false;
        configManager.setConfiguration("squireskipper", "sipStam", false);
        assertFalse(stamina.run());
        configManager.setConfiguration("squireskipper", "sipStam", true);
        assertTrue(stamina.run());
        assertEquals(List.of("Stamina potion(4)"), targets());
    }

    @Test
    void runTaskTurnsRunOnWithEnoughEnergy()
    {
        // Energy 14 is under the 15 threshold; at 15 the task toggles and the client reports run
        // enabled.
        client.runEnergy = 14;
        assertFalse(new RunTask().run());
        client.runEnergy = 15;
        assertTrue(new RunTask().run());
        assertTrue(client.runEnabled);
    }

    @Test
    void prayerTaskDrinksAtTenPointsOrBelow()
    {
        client.inventory.add(new Item(2434, "Prayer potion(4)", "Drink"));
        // 11 points is above the threshold of 10, so the potion is drunk only at 10.
        client.boostedLevels.put(Skill.PRAYER, 11);
        assertFalse(new PrayerTask().run());
        client.boostedLevels.put(Skill.PRAYER, 10);
        assertTrue(new PrayerTask().run());
        assertEquals(List.of("Prayer potion(4)"), targets());
    }

    @Test
    void potionTaskDrinksWhenStrengthIsNotBoosted()
    {
        client.inventory.add(new Item(2440, "Super strength(4)", "Drink"));
        // A boost of 75 over a real 70 blocks drinking; an equal 70 lets it drink.
        client.realLevels.put(Skill.STRENGTH, 70);
        client.boostedLevels.put(Skill.STRENGTH, 75);
        assertFalse(new PotionTask().run());
        client.boostedLevels.put(Skill.STRENGTH, 70);
        assertTrue(new PotionTask().run());
        assertEquals(List.of("Super strength(4)"), targets());
    }

    @Test
    void shopTaskBuysAGemNearTheTaskMasterWhenNoneIsHeld()
    {
        ShopTask shop = new ShopTask(config);
        // The player stands 4 tiles from Turael's tile, exactly the limit, so the task proceeds.
        // Turael offers "Trade" and is the nearest trader.
        client.localPlayer.setWorldLocation(new WorldPoint(2931, 3540, 0));
        client.npcs.add(new NPC("Turael", new WorldPoint(2931, 3536, 0), "Talk-to", "Trade"));
        // The shop is closed, so the first run trades with Turael. The second run, with the shop
        // open, buys, and its recorded action is "Buy 1 4155" against "Shop".
        assertTrue(shop.run());
        client.shopOpen = true;
        assertTrue(shop.run());
        assertEquals("Buy 1 4155", client.interactions.get(1)[1]);
        assertEquals(List.of("Turael", "Shop"), targets());

        // Holding a gem stops the task even though the shop is still open.
        client.inventory.add(new Item(4155, "Enchanted gem", "Check"));
        assertFalse(shop.run());
    }
}
