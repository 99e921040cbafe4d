/*
 * Turns run on when it is off and enough energy is stored, returning true only on the tick it
 * toggles.
 */
package app.skipper.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import javax.inject.Inject;

import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Toggling Run")
public class RunTask extends Task
{
    // least run energy to turn run on
    private static final int[] ints = {15};

    @Inject
    public RunTask()
    {
    }

    @Override
    public boolean run()
    {
        // Both cases block a toggle, so toggling never turns run off. With the threshold 15,
        // energy 14 returns false and 15 toggles.
        if (Movement.isRunEnabled() || Movement.getRunEnergy() < ints[0])
        {
            return false;
        }

        Movement.toggleRun();

        return true;
    }
}
