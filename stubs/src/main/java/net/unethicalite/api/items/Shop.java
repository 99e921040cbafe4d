// Stand-in for the game client's shop access: the shop's state is set by a test or the start; a buy is recorded.
package net.unethicalite.api.items;

import net.unethicalite.client.Static;

public class Shop
{
    public static boolean isOpen()
    {
        return Static.getClient().shopOpen;
    }

    public static void buyOne(int itemId)
    {
        Static.getClient().record("Shop", "Buy 1 " + itemId);
    }
}
