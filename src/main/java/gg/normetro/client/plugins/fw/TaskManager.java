/*
 * Owns a plugin's tasks. start sorts them by descending priority, links each back to this manager
 * and subscribes the ones that ask for events. tick runs them in that order, records the name of
 * each one that acts, and stops at the first blocking task that acts. A sleep set by any task
 * skips whole ticks. stop unsubscribes and empties the list.
 */
package gg.normetro.client.plugins.fw;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import lombok.Getter;

import net.runelite.client.eventbus.EventBus;

/**
 * Runs a plugin's tasks each tick, highest priority first; a blocking task that acts ends the tick.
 */
public class TaskManager
{
    private final List<Task> tasks = new ArrayList<>();

    private EventBus eventBus;

    @Getter
    private String currentTask = "Idle";

    private int sleepTicks;

    public void start(EventBus eventBus, List<Task> tasks)
    {
        this.eventBus = eventBus;
        this.tasks.addAll(tasks);
        // List.sort is stable, so equal priorities keep the order given. Reversing the comparator
        // puts priority 10 before 0.
        this.tasks.sort(Comparator.comparingInt((Task task) -> describe(task).priority()).reversed());
        for (Task task : this.tasks)
        {
            // Gives Task.sleep its target; sleep on this task fails until this line has run.
            task.manager = this;
            if (describe(task).register())
            {
                eventBus.register(task);
            }
        }
    }

    public void stop()
    {
        for (Task task : tasks)
        {
            if (describe(task).register())
            {
                eventBus.unregister(task);
            }
        }
        // Emptying the list makes later ticks run nothing. sleepTicks and currentTask keep their
        // values.
        tasks.clear();
    }

    public void tick()
    {
        // A sleep of 2 makes two ticks only count down; the third tick runs tasks again.
        if (sleepTicks > 0)
        {
            sleepTicks--;
            return;
        }

        for (Task task : tasks)
        {
            // A non-blocking task that acts lets later tasks act in the same tick. currentTask
            // keeps the last acting name and never returns to "Idle".
            if (!task.run())
            {
                continue;
            }

            TaskDesc desc = describe(task);
            currentTask = desc.name();
            if (desc.blocking())
            {
                return;
            }
        }
    }

    void sleep(int ticks)
    {
        // Replaces any remaining count rather than adding to it.
        sleepTicks = ticks;
    }

    private static TaskDesc describe(Task task)
    {
        return task.getClass().getAnnotation(TaskDesc.class);
    }
}
