package app.skipper.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Drinking Anti Poison")
public class AntiPoisonTask extends Task
{
    private static int[] ints;
    private static String[] strings;

    static
    {
        initIntConstants();
        initStrings();
    }

    private static boolean isZero(int n)
    {
        return n == 0;
    }

    private static boolean toBoolean(int n)
    {
        return n != 0;
    }

    @Override
    public boolean run()
    {
        if (isZero(Combat.isPoisoned() ? 1 : 0))
        {
            return ints[0] != 0;
        }

        boolean hasAntiPoison = Inventory.contains(item -> toBoolean(item.getName().toLowerCase().contains(strings[2]) ? 1 : 0)
                && toBoolean(item.hasAction(strings[3]) ? 1 : 0));

        if (isZero(hasAntiPoison ? 1 : 0))
        {
            return ints[0] != 0;
        }

        Item antiPoison = Inventory.getFirst(x -> x.getName().toLowerCase().contains(strings[ints[1]]));

        antiPoison.interact(strings[ints[0]]);

        return ints[1] != 0;
    }

    private static void initStrings()
    {
        strings = new String[ints[4]];
        strings[ints[0]] = decryptDes("", "");
        strings[ints[1]] = decryptDes("", "");
        strings[ints[2]] = xorDecode("", "");
        strings[ints[3]] = xorDecode("", "");
    }

    private static void initIntConstants()
    {
        ints = new int[6];
        ints[0] = 0;
        ints[1] = 1;
        ints[2] = 2;
        ints[3] = 3;
        ints[4] = 4;
        ints[5] = 8;
    }

    private static String xorDecode(String str, String key)
    {
        str = new String(Base64.getDecoder().decode(str.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);

        StringBuilder sb = new StringBuilder();

        char[] keyArray = key.toCharArray();

        int keyIndex = 0;

        for (char c : str.toCharArray())
        {
            sb.append((char) (c ^ keyArray[keyIndex++ % keyArray.length]));
        }

        return String.valueOf(sb);
    }

    private static String decryptDes(String strToDecrypt, String secret)
    {
        try
        {
            SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(
                    secret.getBytes(StandardCharsets.UTF_8)), ints[5]), "DES");

            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(ints[2], key);

            return new String(cipher.doFinal(Base64.getDecoder().decode(
                    strToDecrypt.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return null;
        }
    }
}
