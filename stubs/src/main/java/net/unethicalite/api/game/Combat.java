// Stand-in for the game client's combat access, over the stand-in client's state.
package net.unethicalite.api.game;

import java.util.function.Predicate;

import net.runelite.api.NPC;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.client.Static;

public class Combat
{
    public static boolean isPoisoned()
    {
        return Static.getClient().poisoned;
    }

    public static int getCurrentHealth()
    {
        return Static.getClient().health;
    }

    public static NPC getAttackableNPC(Predicate<NPC> filter)
    {
        return NPCs.getNearest(filter);
    }
}
