// Stand-in for the game: the local player, placed by a test or the start.
package net.runelite.api;

import lombok.Getter;
import lombok.Setter;

import net.runelite.api.coords.WorldPoint;

@Getter
@Setter
public class Player
{
    private WorldPoint worldLocation = new WorldPoint(0, 0, 0);

    private NPC interacting;
}
