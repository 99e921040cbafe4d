/*
 * Slayer masters the tasks can use, each with the tile ShopTask and TeleportTask measure distance
 * from.
 */
package app.skipper.tasks;

import lombok.AllArgsConstructor;
import lombok.Getter;

import net.runelite.api.coords.WorldPoint;

@Getter
@AllArgsConstructor
public enum TaskMaster
{
    // Turael, in Burthorpe
    TURAEL(new WorldPoint(2931, 3536, 0));

    private final WorldPoint location;
}
