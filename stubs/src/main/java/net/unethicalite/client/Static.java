// Stand-in for the game client's static access: the one game client in this process.
package net.unethicalite.client;

import net.runelite.api.Client;

public class Static
{
    private static Client client = new Client();

    public static Client getClient()
    {
        return client;
    }

    public static void setClient(Client client)
    {
        Static.client = client;
    }
}
