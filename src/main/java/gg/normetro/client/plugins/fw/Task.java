/*
 * Base of a unit of work. TaskManager.start sets manager, so calling sleep on a task that was
 * never started throws NullPointerException.
 */
package gg.normetro.client.plugins.fw;

/**
 * One piece of a plugin's work; {@link #run()} returns true when the task acted.
 */
public abstract class Task
{
    TaskManager manager;

    public abstract boolean run();

    /**
     * Runs no task for the next ticks.
     */
    public void sleep(int ticks)
    {
        manager.sleep(ticks);
    }
}
