/*
 * The plugin's settings in the "squireskipper" group. ConfigManager answers each method from the
 * value stored under its keyName, else from the default body. Tasks read these on every run, so a
 * change takes effect without a restart. Stored values are found by keyName alone, so renaming a
 * key loses them; the tests set "foodID" and "sipStam" by these names.
 */
package gg.normetro.slayer;

import app.skipper.tasks.TaskMaster;

import net.runelite.client.config.Config;
import net.runelite.client.config.ConfigGroup;
import net.runelite.client.config.ConfigItem;

@ConfigGroup("squireskipper")
public interface SquireSkipperConfig extends Config
{
    @ConfigItem(keyName = "huntTask", name = "Hunt task", description = "Skip tasks until the wanted one is assigned")
    default boolean huntTask()
    {
        return false;
    }

    @ConfigItem(keyName = "huntTaskName", name = "Wanted task", description = "The task to stop on; several may be separated by commas")
    default String huntTaskName()
    {
        return "";
    }

    @ConfigItem(keyName = "taskMaster", name = "Task master", description = "The slayer master to get tasks from")
    default TaskMaster taskMaster()
    {
        // TURAEL is the only master, so it is the only value this can take.
        return TaskMaster.TURAEL;
    }

    @ConfigItem(keyName = "foodID", name = "Food ID", description = "The item id of the food to eat")
    default int foodID()
    {
        // The tests put item 379 in the inventory as the food the default setting eats.
        return 379;
    }

    /**
     * Inclusive: with 10, health 10 eats and 11 does not, as the eat test shows.
     */
    @ConfigItem(keyName = "eatHP", name = "Eat at HP", description = "Eat when health is at or below this")
    default int eatHP()
    {
        return 10;
    }

    @ConfigItem(keyName = "sipStam", name = "Sip stamina", description = "Drink stamina potions when run energy is low")
    default boolean sipStam()
    {
        return true;
    }

    @ConfigItem(keyName = "disablePaint", name = "Disable paint", description = "Hide the overlay")
    default boolean disablePaint()
    {
        return false;
    }
}
