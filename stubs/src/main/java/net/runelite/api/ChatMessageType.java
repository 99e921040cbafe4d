// Stand-in for the game client's API (net.runelite.api): the kinds of chat line the plugin reads.
package net.runelite.api;

/**
 * Two types only; RuneLite's enum has many more.
 */
public enum ChatMessageType
{
    GAMEMESSAGE,
    SPAM
}
