/*
 * Teleports back toward the task master with a games necklace while the plugin is skipping and the
 * player is far away. It takes two runs: the first rubs the necklace, the next picks the Burthorpe
 * option from the dialog that opens. Being blocking, each acting run ends the tick.
 */
package app.skipper.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.slayer.SquireSkipperConfig;
import gg.normetro.slayer.SquireSkipperPlugin;

import javax.inject.Inject;

import net.runelite.api.Item;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.widgets.Dialog;

@TaskDesc(name = "Teleporting", blocking = true)
public class TeleportTask extends Task
{
    // tiles from the task master beyond which to teleport
    private static final int[] ints = {100};

    private final SquireSkipperPlugin plugin;
    private final SquireSkipperConfig config;

    @Inject
    public TeleportTask(final SquireSkipperPlugin plugin, final SquireSkipperConfig config)
    {
        this.plugin = plugin;
        this.config = config;
    }

    @Override
    public boolean run()
    {
        // Only distances strictly over the limit teleport: at 101 tiles it acts, at 100 it returns
        // false.
        if (!plugin.isSkipping() || config.taskMaster().getLocation().distanceTo(Players.getLocal()) <= ints[0])
        {
            return false;
        }

        Item necklace = Inventory.getFirst(item -> item.getName().contains("Games necklace"));

        // A missing necklace returns false even while the Burthorpe option is already showing.
        if (necklace == null)
        {
            return false;
        }

        // Checked before rubbing, so once the options are shown the next run chooses one rather
        // than rubbing again.
        if (Dialog.hasOption(text -> text.contains("Burthorpe")))
        {
            Dialog.chooseOption(text -> text.contains("Burthorpe"));
            return true;
        }

        necklace.interact("Rub");

        return true;
    }
}
