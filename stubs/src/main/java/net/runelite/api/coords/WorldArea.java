// Stand-in for the game client's API (net.runelite.api): a rectangle of tiles on one plane.
package net.runelite.api.coords;

import lombok.Value;

import net.runelite.api.Player;

@Value
public class WorldArea
{
    int x;
    int y;
    int width;
    int height;
    int plane;

    public WorldPoint getCenter()
    {
        return new WorldPoint(x + width / 2, y + height / 2, plane);
    }

    public boolean contains(Player player)
    {
        WorldPoint point = player.getWorldLocation();
        return point.getPlane() == plane && point.getX() >= x && point.getX() < x + width
                && point.getY() >= y && point.getY() < y + height;
    }
}
