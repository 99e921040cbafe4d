// Stand-in for the game: an item in the inventory or equipment; interactions are recorded on the client.
package net.runelite.api;

import java.util.Arrays;
import java.util.List;

import lombok.Getter;

import net.unethicalite.client.Static;

public class Item
{
    @Getter
    private final int id;

    @Getter
    private final String name;

    private final List<String> actions;

    public Item(int id, String name, String... actions)
    {
        this.id = id;
        this.name = name;
        this.actions = Arrays.asList(actions);
    }

    public void interact(String... actions)
    {
        // Records name and actions only; no menu action reaches the game.
        Static.getClient().record(name, String.join("/", actions));
    }

    public boolean hasAction(String... actions)
    {
        return Arrays.stream(actions).anyMatch(this.actions::contains);
    }
}
