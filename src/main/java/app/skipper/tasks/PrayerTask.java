/*
 * Drinks a prayer potion once prayer points fall to the threshold in ints or below, and returns
 * true only when it clicked one.
 */
package app.skipper.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import javax.inject.Inject;

import net.runelite.api.Item;
import net.runelite.api.Skill;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.client.Static;

@TaskDesc(name = "Drinking Prayer")
public class PrayerTask extends Task
{
    // prayer points to drink at
    private static final int[] ints = {10};

    @Inject
    public PrayerTask()
    {
    }

    @Override
    public boolean run()
    {
        // Drinking happens at or below the threshold: 11 points returns false, 10 drinks.
        if (Static.getClient().getBoostedSkillLevel(Skill.PRAYER) > ints[0])
        {
            return false;
        }

        // The match is case-sensitive, so "Prayer potion(4)" qualifies but a lower-case name would
        // not.
        Item potion = Inventory.getFirst(item -> item.getName().contains("Prayer potion"));

        if (potion == null)
        {
            return false;
        }

        potion.interact("Drink");

        return true;
    }
}
