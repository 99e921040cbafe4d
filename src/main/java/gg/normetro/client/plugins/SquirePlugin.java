/*
 * Turns a plugin's work into a TaskManager run. startUp builds one instance of each class from
 * tasks(), starts the manager with them and the event bus, and only then calls onStart. Each
 * GameTick advances the manager by one tick. The running flag makes stopping happen at most once,
 * whether shutDown or forceStop comes first.
 */
package gg.normetro.client.plugins;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskManager;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import lombok.Getter;

import net.runelite.api.events.GameTick;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.plugins.Plugin;

/**
 * A plugin whose work is a list of tasks, created through the plugin's injector and run each game tick.
 */
public abstract class SquirePlugin extends Plugin
{
    @Getter
    private final TaskManager manager = new TaskManager();

    @Inject
    private EventBus eventBus;

    private boolean running;

    protected abstract Class<?>[] tasks();

    protected abstract void onStart();

    protected abstract void onStop();

    @Override
    protected void startUp()
    {
        List<Task> tasks = new ArrayList<>();
        for (Class<?> type : tasks())
        {
            // Going through the injector lets each task's @Inject constructor receive config or
            // the plugin. A class from tasks() that is not a Task throws ClassCastException here,
            // before the manager is started.
            tasks.add((Task) injector.getInstance(type));
        }

        manager.start(eventBus, tasks);
        running = true;
        onStart();
    }

    @Override
    protected void shutDown()
    {
        forceStop();
    }

    public void forceStop()
    {
        // Makes a second stop do nothing: after forceStop, the client's later shutDown neither
        // stops the manager again nor calls onStop twice.
        if (!running)
        {
            return;
        }

        running = false;
        manager.stop();
        onStop();
    }

    @Subscribe
    public void onGameTick(GameTick event)
    {
        // After a stop the manager's task list is empty, so ticks that still arrive run nothing.
        manager.tick();
    }
}
