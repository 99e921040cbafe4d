/*
 * Drinks a strength potion whenever the strength level is not boosted above its real level; run
 * returns true only when it clicked a potion. A held boost or no matching potion gives false.
 */
package app.skipper.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import javax.inject.Inject;

import net.runelite.api.Client;
import net.runelite.api.Item;
import net.runelite.api.Skill;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.client.Static;

@TaskDesc(name = "Drinking Potion")
public class PotionTask extends Task
{
    @Inject
    public PotionTask()
    {
    }

    @Override
    public boolean run()
    {
        Client client = Static.getClient();

        // A boost equal to the real level counts as none. At real 70 and boosted 75 this returns
        // false; at 70 and 70 it goes on to drink.
        if (client.getBoostedSkillLevel(Skill.STRENGTH) > client.getRealSkillLevel(Skill.STRENGTH))
        {
            return false;
        }

        // Matches any item whose lower-cased name contains "strength", so "Super strength(4)"
        // qualifies; the first match Inventory.getFirst gives is used.
        Item potion = Inventory.getFirst(item -> item.getName().toLowerCase().contains("strength"));

        if (potion == null)
        {
            return false;
        }

        potion.interact("Drink");

        return true;
    }
}
