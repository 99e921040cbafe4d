// Stand-in for the game client's reachability check: the stand-in world has no walls,
// so an NPC can be reached from anywhere on the player's plane.
package net.unethicalite.api.movement;

import net.runelite.api.NPC;
import net.unethicalite.api.entities.Players;

public class Reachable
{
    public static boolean isInteractable(NPC npc)
    {
        return npc.getWorldLocation().getPlane() == Players.getLocal().getWorldLocation().getPlane();
    }
}
