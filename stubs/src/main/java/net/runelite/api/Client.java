// Stand-in for the game client and the game: plain state that a test or the start sets,
// and every interaction (target, action) recorded in order for a run to read.
package net.runelite.api;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.runelite.api.coords.WorldPoint;

/**
 * A class with public fields here, whereas RuneLite's Client is an interface the game client
 * implements.
 */
public class Client
{
    public final Player localPlayer = new Player();
    public final List<Item> inventory = new ArrayList<>();
    public final Map<EquipmentInventorySlot, Item> equipment = new EnumMap<>(EquipmentInventorySlot.class);
    public final List<NPC> npcs = new ArrayList<>();
    public final Map<Integer, Integer> varbits = new HashMap<>();
    public final Map<Skill, Integer> boostedLevels = new EnumMap<>(Skill.class);
    public final Map<Skill, Integer> realLevels = new EnumMap<>(Skill.class);
    public final List<String> dialogOptions = new ArrayList<>();
    public final List<String[]> interactions = new ArrayList<>();
    public int health;
    public int runEnergy;
    public boolean poisoned;
    public boolean runEnabled;
    public boolean staminaBoosted;
    public boolean shopOpen;
    public boolean dialogOpen;
    public boolean canContinue;
    public boolean enterInputOpen;
    public String dialogName = "";
    public String dialogText = "";
    public WorldPoint destination;

    public int getVarbitValue(int varbit)
    {
        return varbits.getOrDefault(varbit, 0);
    }

    public int getBoostedSkillLevel(Skill skill)
    {
        // A skill with no level set reads as 1, where the real client reports the player's actual
        // level.
        return boostedLevels.getOrDefault(skill, 1);
    }

    public int getRealSkillLevel(Skill skill)
    {
        return realLevels.getOrDefault(skill, 1);
    }

    public void record(String target, String action)
    {
        interactions.add(new String[]{target, action});
    }
}
