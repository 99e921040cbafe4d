package app.skipper.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.slayer.SquireSkipperConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.Item;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Drinking Stamina")
public class StaminaTask extends Task
{
    private final SquireSkipperConfig config;

    private static boolean isGreater(int n1, int n2)
    {
        return n1 > n2;
    }

    private static boolean toBoolean(int n)
    {
        return n != 0;
    }

    private static boolean isZero(int n)
    {
        return n == 0;
    }

    private static boolean isNull(Object o)
    {
        return o == null;
    }

    private static int[] ints;
    private static String[] strings;

    static
    {
        initIntConstants();
        initStrings();
    }

    @Override
    public boolean run()
    {
        if (isZero(config.sipStam() ? 1 : 0))
        {
            return ints[0] != 0;
        }

        // Skip while energy is above the threshold or stamina is still active
        if (isGreater(Movement.getRunEnergy(), ints[1])
                || toBoolean(Movement.isStaminaBoosted() ? 1 : 0))
        {
            return ints[0] != 0;
        }

        Item potion = Inventory.getFirst(item -> item.getName().contains(strings[1]));

        if (isNull(potion))
        {
            return ints[0] != 0;
        }

        potion.interact(strings[0]);

        return ints[2] != 0;
    }

    @Inject
    public StaminaTask(final SquireSkipperConfig config)
    {
        this.config = config;
    }

    private static void initIntConstants()
    {
        ints = new int[4];
        ints[0] = 0;
        ints[1] = 15;
        ints[2] = 1;
        ints[3] = 2;
    }

    private static String decryptDefault(String strToDecrypt, String secret)
    {
        try
        {
            SecretKeySpec key = new SecretKeySpec(MessageDigest.getInstance("").digest(
                    secret.getBytes(StandardCharsets.UTF_8)), "");

            Cipher cipher = Cipher.getInstance("");
            cipher.init(ints[3], key);

            return new String(cipher.doFinal(Base64.getDecoder().decode(strToDecrypt.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e)
        {
            e.printStackTrace();

            return null;
        }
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

    private static void initStrings()
    {
        strings = new String[ints[3]];

        strings[0] = decryptDefault("", "");
        strings[1] = xorDecode("", "");
    }


}
