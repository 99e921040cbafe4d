// Stand-in for the game client's API (net.runelite.api): text helpers.
package net.runelite.api.util;

public class Text
{
    public static String removeTags(String text)
    {
        return text.replaceAll("<[^>]*>", "");
    }
}
