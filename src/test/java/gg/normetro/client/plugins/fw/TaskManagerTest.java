/*
 * Drives TaskManager directly with real tasks against the client. Setup leaves health 5 and run
 * energy 5 with a stamina potion and a lobster, so both StaminaTask and EatTask want to act under
 * default config. Each test builds its own manager through start(), which keeps the order given
 * before sorting. The tests cover ordering, blocking, sleep and event registration.
 */
package gg.normetro.client.plugins.fw;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.skipper.tasks.EatTask;
import app.skipper.tasks.FixBossTask;
import app.skipper.tasks.StaminaTask;

import gg.normetro.slayer.SquireSkipperConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import net.runelite.api.ChatMessageType;
import net.runelite.api.Client;
import net.runelite.api.Item;
import net.runelite.api.events.ChatMessage;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.client.Static;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class TaskManagerTest
{
    private final Client client = new Client();
    private final SquireSkipperConfig config = new ConfigManager().getConfig(SquireSkipperConfig.class);
    /**
     * One bus shared by every manager a test creates, so a registered task is reached by posts
     * made here.
     */
    private final EventBus eventBus = new EventBus();

    @BeforeEach
    void lowOnHealthAndEnergy()
    {
        Static.setClient(client);
        client.inventory.add(new Item(12625, "Stamina potion(4)", "Drink"));
        client.inventory.add(new Item(379, "Lobster", "Eat"));
        client.health = 5;
        client.runEnergy = 5;
    }

    private TaskManager start(Task... tasks)
    {
        TaskManager manager = new TaskManager();
        manager.start(eventBus, List.of(tasks));
        return manager;
    }

    private List<String> targets()
    {
        return client.interactions.stream().map(interaction -> interaction[0]).collect(Collectors.toList());
    }

    @Test
    void equalPrioritiesRunInListOrderUntilABlockingTaskActs()
    {
        TaskManager manager = start(new StaminaTask(config), new EatTask(config));
        // Before any tick the current task is the initial "Idle".
        assertEquals("Idle", manager.getCurrentTask());
        manager.tick();
        // StaminaTask acts without ending the tick, then EatTask acts, so both clicks appear and
        // the current task is "Eating".
        assertEquals(List.of("Stamina potion(4)", "Lobster"), targets());
        assertEquals("Eating", manager.getCurrentTask());

        client.interactions.clear();
        // In the reverse order EatTask acts first and, being blocking, ends the tick before
        // StaminaTask runs.
        start(new EatTask(config), new StaminaTask(config)).tick();
        assertEquals(List.of("Lobster"), targets());
    }

    @Test
    void higherPriorityRunsFirst()
    {
        // FixBossTask (priority 10) reads the open dialog before EatTask acts; its hidden text is null here, so it throws
        client.dialogOpen = true;
        // Listed second, FixBossTask still runs first after sorting, so the exception leaves tick
        // before EatTask records anything.
        TaskManager manager = start(new EatTask(config), new FixBossTask());
        assertThrows(NullPointerException.class, manager::tick);
        assertTrue(client.interactions.isEmpty());
    }

    @Test
    void sleepSkipsTheNextTicks()
    {
        EatTask eat = new EatTask(config);
        TaskManager manager = start(eat);
        // Sleeping before any tick: ticks one and two only count down, and the third runs EatTask.
        eat.sleep(2);
        manager.tick();
        manager.tick();
        assertTrue(client.interactions.isEmpty());
        manager.tick();
        assertEquals(List.of("Lobster"), targets());
    }

    /**
     * register = true makes start subscribe it to the bus and stop unsubscribe it. run always
     * returns false, so it never acts or becomes the current task.
     */
    @TaskDesc(name = "Listening", register = true)
    static class ListeningTask extends Task
    {
        private final List<String> heard = new ArrayList<>();

        @Subscribe
        public void onChatMessage(ChatMessage event)
        {
            heard.add(event.getMessage());
        }

        @Override
        public boolean run()
        {
            return false;
        }
    }

    @Test
    void registeredTasksHearEventsOnlyWhileRunning()
    {
        ListeningTask listening = new ListeningTask();
        TaskManager manager = start(listening);
        eventBus.post(new ChatMessage(ChatMessageType.GAMEMESSAGE, "running"));
        manager.stop();
        eventBus.post(new ChatMessage(ChatMessageType.GAMEMESSAGE, "stopped"));
        // Only the message posted before stop is heard, proving stop unsubscribed the task.
        assertEquals(List.of("running"), listening.heard);
    }
}
