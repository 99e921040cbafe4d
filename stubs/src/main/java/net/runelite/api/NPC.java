// Stand-in for the game: a non-player character; interactions are recorded on the client.
package net.runelite.api;

import java.util.Arrays;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

public class NPC
{
    @Getter
    private final String name;

    @Getter
    private final WorldPoint worldLocation;

    private final List<String> actions;

    @Getter
    @Setter
    private boolean dead;

    public NPC(String name, WorldPoint worldLocation, String... actions)
    {
        this.name = name;
        this.worldLocation = worldLocation;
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
