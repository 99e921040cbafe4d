package app.skipper.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.slayer.SquireSkipperConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.unethicalite.api.game.Combat;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Eating", blocking = true)
public class EatTask extends Task
{
    private static boolean isGreater(int n, int n2)
    {
        return n > n2;
    }

    private static boolean isZero(int n)
    {
        return n == 0;
    }

    private static int[] ints;
    private static String[] strings;

    static
    {
        initIntConstants();
        initStrings();
    }

    private final SquireSkipperConfig config;

    @Override
    public boolean run()
    {
        if (isZero(Inventory.contains(config.foodID()) ? 1 : 0))
        {
            return ints[1] != 0;
        }

        if (isGreater(Combat.getCurrentHealth(), config.eatHP()))
        {
            return ints[1] != 0;
        }

        Inventory.getFirst(config.foodID()).interact(strings[ints[1]]);

        return ints[0] != 0;
    }

    @Inject
    public EatTask(final SquireSkipperConfig config)
    {
        this.config = config;
    }

    private static void initStrings()
    {
        strings = new String[ints[0]];
        strings[ints[1]] = decryptDes("", "");
    }

    private static void initIntConstants()
    {
        ints = new int[4];
        ints[0] = 1;
        ints[1] = 0;
        ints[2] = 0x65 ^ 0x6D;
        ints[3] = 2;
    }

    private static String decryptDes(String strToDecrypt, String secret)
    {
        try
        {
            SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(
                    secret.getBytes(StandardCharsets.UTF_8)), ints[2]), "DES");

            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(ints[3], key);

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
