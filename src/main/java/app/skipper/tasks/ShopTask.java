/*
 * Buys one enchanted gem when none is held and the player stands near the configured task master.
 * It opens trade with the nearest trader first, then buys one gem per run while the shop is open.
 * Being blocking, any run that acts ends the manager's tick.
 */
package app.skipper.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.slayer.SquireSkipperConfig;

import javax.inject.Inject;

import net.runelite.api.NPC;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.items.Shop;

@TaskDesc(name = "Buying Enchanted Gem", blocking = true)
public class ShopTask extends Task
{
    // enchanted gem item id, tiles from the task master
    private static final int[] ints = {4155, 4};

    private final SquireSkipperConfig config;

    @Inject
    public ShopTask(final SquireSkipperConfig config)
    {
        this.config = config;
    }

    @Override
    public boolean run()
    {
        // The distance is in tiles from the master's location. A player at (2931,3540) is 4 from
        // Turael's (2931,3536), which is not over 4, so the task goes on.
        if (Inventory.contains(ints[0]) || config.taskMaster().getLocation().distanceTo(Players.getLocal()) > ints[1])
        {
            return false;
        }

        // Checked before looking for a shopkeeper, so an open shop buys rather than trading again.
        // Buying stops once the gem appears in the inventory.
        if (Shop.isOpen())
        {
            Shop.buyOne(ints[0]);
            return true;
        }

        // Any nearby NPC offering "Trade" is picked, not necessarily the task master.
        NPC shopkeeper = NPCs.getNearest(npc -> npc.hasAction("Trade"));

        if (shopkeeper == null)
        {
            return false;
        }

        shopkeeper.interact("Trade");

        return true;
    }
}
