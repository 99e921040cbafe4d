/*
 * Runs a SquirePlugin through the same injector start and stop that ExampleClient performs.
 * SmallPlugin is the smallest such plugin: two tasks, a config provider and counters for onStart
 * and onStop. Each test starts hungry, so EatTask has work on the first tick. The tests check that
 * ticks posted on the shared bus drive the tasks, that stopping leaves later ticks without effect,
 * and that the start and stop hooks each run once.
 */
package gg.normetro.client.plugins;

import static org.junit.jupiter.api.Assertions.assertEquals;

import app.skipper.tasks.AntiPoisonTask;
import app.skipper.tasks.EatTask;

import com.google.inject.Injector;
import com.google.inject.Provides;

import gg.normetro.slayer.SquireSkipperConfig;

import net.runelite.api.Client;
import net.runelite.api.Item;
import net.runelite.api.events.GameTick;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.plugins.ExampleClient;
import net.unethicalite.client.Static;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class SquirePluginTest
{
    public static class SmallPlugin extends SquirePlugin
    {
        private int starts;
        private int stops;

        @Provides
        SquireSkipperConfig provideConfig(ConfigManager configManager)
        {
            return configManager.getConfig(SquireSkipperConfig.class);
        }

        @Override
        protected Class<?>[] tasks()
        {
            return new Class[]{AntiPoisonTask.class, EatTask.class};
        }

        @Override
        protected void onStart()
        {
            starts++;
        }

        @Override
        protected void onStop()
        {
            stops++;
        }
    }

    private final Client client = new Client();
    private Injector injector;
    private EventBus eventBus;

    @BeforeEach
    void hungry()
    {
        Static.setClient(client);
        // Health 5 with item 379, the default food, makes EatTask act on the first tick.
        client.inventory.add(new Item(379, "Lobster", "Eat"));
        client.health = 5;
        injector = ExampleClient.createInjector();
        eventBus = injector.getInstance(EventBus.class);
    }

    @Test
    void theClientStartsThePluginsTasksRunsThemOnTicksAndStopsThem() throws Exception
    {
        SmallPlugin plugin = (SmallPlugin) ExampleClient.startPlugin(injector, SmallPlugin.class);
        eventBus.post(new GameTick());
        // The first recorded interaction is the lobster, and "Eating" is EatTask's TaskDesc name,
        // now the manager's current task.
        assertEquals("Lobster", client.interactions.get(0)[0]);
        assertEquals("Eating", plugin.getManager().getCurrentTask());

        ExampleClient.stopPlugin(injector, plugin);
        eventBus.post(new GameTick());
        // The tick after stopping records nothing new, because stop emptied the manager's task
        // list.
        assertEquals(1, client.interactions.size());
        assertEquals(1, plugin.starts);
        assertEquals(1, plugin.stops);
    }

    @Test
    void forceStopStopsThePluginAsTheClientWould() throws Exception
    {
        SmallPlugin plugin = (SmallPlugin) ExampleClient.startPlugin(injector, SmallPlugin.class);
        // forceStop runs before any tick, so nothing is eaten. The client's later stop finds
        // running false, so onStop still counts once.
        plugin.forceStop();
        eventBus.post(new GameTick());
        ExampleClient.stopPlugin(injector, plugin);
        assertEquals(0, client.interactions.size());
        assertEquals(1, plugin.stops);
    }
}
