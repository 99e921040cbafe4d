package app.skipper.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.slayer.SquireSkipperPlugin;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.Item;
import net.unethicalite.api.items.Equipment;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.client.Static;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@TaskDesc(name = "Checking for Task", blocking = true, priority = Integer.MAX_VALUE)
public class CheckingTask extends Task
{
    private final SquireSkipperPlugin plugin;

    @Override
    public boolean run()
    {
        SlayerTask currentTask = plugin.getCurrentTask();
        plugin.setRemaining(Static.getClient().getVarbitValue(ints[0]));

        if (!isNull(currentTask) || toBoolean(plugin.isSkipping() ? 1 : 0))
        {
            return ints[1] != 0;
        }

        Item cape = Equipment.getFirst(x -> x.getName().toLowerCase().contains(strings[ints[4]]));

        if (isNotNull(cape))
        {
            cape.interact(strings[ints[1]]);
            return ints[2] != 0;
        }

        // Fall back to the inventory item with id ints[3]
        Item gem = Inventory.getFirst(ints[3]);

        if (isNotNull(gem))
        {
            gem.interact(strings[ints[2]]);
            return ints[2] != 0;
        }

        return ints[1] != 0;
    }

    private static String[] strings;
    private static final Logger log;

    static
    {
        initIntConstants();
        initStrings();
        log = LoggerFactory.getLogger(CheckingTask.class);
    }

    private static void initStrings()
    {
        strings = new String[ints[5]];
        strings[ints[1]] = decryptBlowfish("", "");
        strings[ints[2]] = decryptDes("", "");
        strings[ints[4]] = decryptBlowfish("", "Onfes");
    }

    @Inject
    public CheckingTask(final SquireSkipperPlugin plugin)
    {
        this.plugin = plugin;
    }

    private static int[] ints;

    private static boolean toBoolean(int n) {
        return n != 0;
    }

    private static boolean isNull(Object o) {
        return o == null;
    }

    private static boolean isNotNull(Object o) {
        return o != null;
    }

    private static void initIntConstants()
    {
        ints = new int[7];
        // varbit id
        ints[0] = 4069;
        ints[1] = 0;
        ints[2] = 1;
        // item id
        ints[3] = 4155;
        ints[4] = 2;
        ints[5] = 3;
        ints[6] = 8;
    }

    private static String decryptDes(String strToDecrypt, String secret)
    {
        try
        {
            SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(
                    secret.getBytes(StandardCharsets.UTF_8)), ints[6]), "DES");

            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(ints[4], key);

            return new String(cipher.doFinal(Base64.getDecoder().decode(
                    strToDecrypt.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return null;
        }
    }

    private static String decryptBlowfish(String strToDecrypt, String secret)
    {
        try
        {
            SecretKeySpec key = new SecretKeySpec(MessageDigest.getInstance("").digest(
                    secret.getBytes(StandardCharsets.UTF_8)), "Blowfish");

            Cipher cipher = Cipher.getInstance("Blowfish");
            cipher.init(ints[4], key);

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
