// Stand-in for the game client's movement: walking and run toggles are recorded; the player
// is moved only by a test or the start, so a walk is done once the player stands on its destination.
package net.unethicalite.api.movement;

import net.runelite.api.Client;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.client.Static;

public class Movement
{
    public static boolean shouldWalk()
    {
        WorldPoint destination = Static.getClient().destination;
        return destination == null || destination.equals(Players.getLocal().getWorldLocation());
    }

    public static void walkTo(WorldPoint destination)
    {
        Static.getClient().destination = destination;
        Static.getClient().record("Walk", destination.toString());
    }

    public static int getRunEnergy()
    {
        return Static.getClient().runEnergy;
    }

    public static boolean isRunEnabled()
    {
        return Static.getClient().runEnabled;
    }

    public static void toggleRun()
    {
        Client client = Static.getClient();
        client.runEnabled = !client.runEnabled;
        client.record("Run", client.runEnabled ? "On" : "Off");
    }

    public static boolean isStaminaBoosted()
    {
        return Static.getClient().staminaBoosted;
    }
}
