// Stand-in for the game client's API (net.runelite.api): posted once each game tick.
package net.runelite.api.events;

public class GameTick
{
}
