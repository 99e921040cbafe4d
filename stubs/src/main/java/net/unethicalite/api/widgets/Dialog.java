// Stand-in for the game client's dialog access: the dialog's state is set by a test or the start;
// continuing, choosing an option and entering an amount are recorded.
package net.unethicalite.api.widgets;

import java.util.function.Predicate;

import net.runelite.api.Client;
import net.unethicalite.client.Static;

public class Dialog
{
    public static boolean isOpen()
    {
        return Static.getClient().dialogOpen;
    }

    public static String getName()
    {
        return Static.getClient().dialogName;
    }

    public static String getText()
    {
        return Static.getClient().dialogText;
    }

    public static boolean canContinue()
    {
        return Static.getClient().canContinue;
    }

    public static void continueSpace()
    {
        Static.getClient().record("Dialog", "Continue");
    }

    public static boolean hasOption(Predicate<String> filter)
    {
        return Static.getClient().dialogOptions.stream().anyMatch(filter);
    }

    public static void chooseOption(Predicate<String> filter)
    {
        Client client = Static.getClient();
        client.dialogOptions.stream().filter(filter).findFirst().ifPresent(option -> client.record("Dialog", option));
    }

    public static boolean isEnterInputOpen()
    {
        return Static.getClient().enterInputOpen;
    }

    public static void enterAmount(int amount)
    {
        Static.getClient().record("Dialog", "Enter " + amount);
    }
}
