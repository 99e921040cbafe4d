/*
 * Lists the slayer tasks the plugin knows, each with the name used to find it, the NPC name, the
 * area it is fought in and the item ids that must all be worn. fromName maps a name to its
 * constant, and isEquipped checks the worn items through Equipment.
 */
package app.skipper.tasks;

import java.util.Arrays;
import java.util.List;

import lombok.Getter;

import net.runelite.api.coords.WorldArea;
import net.unethicalite.api.items.Equipment;

@Getter
public enum SlayerTask
{
    // Stronghold of Security, Vault of War
    MINOTAURS("Minotaurs", "Minotaur", new WorldArea(1868, 5208, 24, 20, 0)),
    // Slayer Tower, ground floor; earmuffs (4166) must be worn
    BANSHEES("Banshees", "Banshee", new WorldArea(3432, 3530, 20, 22, 0), 4166);

    private final String name;
    private final String npcName;
    private final WorldArea area;
    private final List<Integer> itemIds;

    /**
     * The varargs may be empty; MINOTAURS passes none, giving an empty itemIds list.
     */
    SlayerTask(String name, String npcName, WorldArea area, Integer... itemIds)
    {
        this.name = name;
        this.npcName = npcName;
        this.area = area;
        this.itemIds = Arrays.asList(itemIds);
    }

    /**
     * Compares ignoring case, so "minotaurs" finds MINOTAURS. A name no constant has, such as
     * "dragons", gives null, so callers must check for it.
     */
    public static SlayerTask fromName(String name)
    {
        for (SlayerTask task : values())
        {
            if (task.name.equalsIgnoreCase(name))
            {
                return task;
            }
        }

        return null;
    }

    /**
     * allMatch is true on an empty list, so MINOTAURS is always equipped. BANSHEES is equipped
     * only while an item with id 4166 is worn.
     */
    public boolean isEquipped()
    {
        return itemIds.stream().allMatch(id -> Equipment.getFirst(item -> item.getId() == id) != null);
    }
}
