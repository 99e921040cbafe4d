// Stand-in for the game client's config API: the base of a plugin's config interface.
package net.runelite.client.config;

public interface Config
{
}
