// Stand-in for the game client's API (net.runelite.api): the skills the plugin's tasks read.
package net.runelite.api;

/**
 * Two skills only; RuneLite's Skill lists every skill.
 */
public enum Skill
{
    PRAYER,
    STRENGTH
}
