package gg.normetro.slayer;

import com.google.inject.Provides;

import app.skipper.tasks.SlayerTask;
import app.skipper.tasks.AttackingTask;
import app.skipper.tasks.PrayerTask;
import app.skipper.tasks.CheckingTask;
import app.skipper.tasks.AntiPoisonTask;
import app.skipper.tasks.StaminaTask;
import app.skipper.tasks.EatTask;
import app.skipper.tasks.FixBossTask;
import app.skipper.tasks.HuntingTask;
import app.skipper.tasks.ShopTask;
import app.skipper.tasks.PotionTask;
import app.skipper.tasks.RunTask;
import app.skipper.tasks.TeleportTask;

import gg.normetro.client.plugins.SquirePlugin;
import gg.normetro.client.plugins.SquireUtil;
import gg.normetro.slayer.overlay.SkipperOverlay;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Instant;
import java.util.Arrays;
import java.util.Base64;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import lombok.Getter;
import lombok.Setter;
import lombok.extern.slf4j.Slf4j;

import net.runelite.api.ChatMessageType;
import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.Item;
import net.runelite.api.events.ChatMessage;
import net.runelite.api.util.Text;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.plugins.PluginDescriptor;
import net.runelite.client.ui.overlay.OverlayManager;
import net.unethicalite.api.items.Equipment;

import org.pf4j.Extension;

@Extension
@PluginDescriptor(
        name = "Squire Turael Skipper",
        tags = {"slayer", "task", "hunting"},
        enabledByDefault = false
)
@Slf4j
@SquireUtil
public class SquireSkipperPlugin extends SquirePlugin
{
    private static final Pattern chatPattern;

    private static int[] constants;

    private static String[] strings;

    @Inject
    @Getter
    private SquireSkipperConfig config;

    @Inject
    private SkipperOverlay overlay;

    @Inject
    private OverlayManager overlayManager;

    @Getter
    @Setter
    private boolean overlayShown;

    @Getter
    @Setter
    private boolean skipNotified;

    @Getter
    @Setter
    private int skipCount;

    @Getter
    @Setter
    private boolean skipping;

    @Getter
    @Setter
    private boolean skipActive;

    @Getter
    private Instant started;

    @Setter
    @Getter
    private int weaponId;

    @Setter
    @Getter
    private int remaining;

    @Getter
    @Setter
    private SlayerTask currentTask;

    @Getter
    @Setter
    private int killsLeft;

    // The number and string tables must be filled before the pattern is compiled
    static
    {
        initInts();
        initStrings();
        chatPattern = Pattern.compile(strings[constants[8]]);
    }

    @Provides
    SquireSkipperConfig provideConfig(ConfigManager configManager)
    {
        return configManager.getConfig(SquireSkipperConfig.class);
    }

    protected Class<?>[] tasks()
    {
        return new Class[]{
                EatTask.class,
                CheckingTask.class,
                ShopTask.class,
                PrayerTask.class,
                AttackingTask.class,
                PotionTask.class,
                AntiPoisonTask.class,
                StaminaTask.class,
                TeleportTask.class,
                HuntingTask.class,
                RunTask.class,
                FixBossTask.class
        };
    }


    @Subscribe
    public void onChatMessage(final ChatMessage event)
    {
        if (notEquals(event.getType(), ChatMessageType.SPAM) && notEquals(event.getType(), ChatMessageType.GAMEMESSAGE))
        {
            return;
        }

        final String msg = Text.removeTags(event.getMessage());
        if (isTrue(msg.contains(strings[constants[1]]) ? 1 : 0))
        {
            setCurrentTask(null);
            setSkipping(constants[0] != 0);
            setKillsLeft(constants[1]);
        }

        if (isTrue(msg.contains(strings[constants[0]]) ? 1 : 0))
        {
            setSkipping(constants[0] != 0);
            setCurrentTask(null);
            setKillsLeft(constants[1]);
            setSkipCount(getSkipCount() + constants[0]);
        }

        Matcher matcher = chatPattern.matcher(msg);
        if (isTrue(matcher.find() ? 1 : 0))
        {
            final String taskName = matcher.group(strings[constants[2]]);
            final SlayerTask task = SlayerTask.fromName(taskName);
            if (isNull(task))
            {
                setSkipActive(constants[0] != 0);
                setSkipping(constants[0] != 0);
                setCurrentTask(null);
                setKillsLeft(constants[1]);
                return;
            }

            setSkipActive(constants[1] != 0);
            final int remainingKills = Integer.parseInt(matcher.group(strings[constants[3]]));
            setKillsLeft(remainingKills);
            setCurrentTask(task);
        }
    }

    @Override
    protected void onStart()
    {
        System.out.println(strings[constants[7]]);
        currentTask = null;
        started = Instant.now();
        skipActive = constants[1] != 0;
        overlayManager.add(overlay);
        setSkipCount(constants[1]);
        setOverlayShown(constants[1] != 0);
        setSkipNotified(constants[1] != 0);
        final Item weapon = Equipment.fromSlot(EquipmentInventorySlot.WEAPON);
        setWeaponId(isNull(weapon) ? -1 : weapon.getId());
        System.out.println(isTaskIndex(constants[13]));
    }

    public boolean isPaintDisabled()
    {
        return config.disablePaint();
    }

    @Override
    protected void onStop()
    {
        setSkipCount(constants[1]);
        setOverlayShown(constants[1] != 0);
        overlayManager.remove(overlay);
    }

    public boolean isTaskIndex(int idx)
    {
        return intEquals(idx % constants[4], constants[5]);
    }

    public static String unwrapText(String s)
    {
        return unwrapText(s, constants[0]);
    }

    public static String unwrapText(String s, int cutOff)
    {
        return s.substring(constants[1], s.length() - cutOff);
    }

    private static String xorDecode(String data, String key) {
        data = new String(
                Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8)),
                StandardCharsets.UTF_8
        );

        StringBuilder decoded = new StringBuilder();
        char[] keyArr = key.toCharArray();
        int keyIndex = 0;
        char[] dataArr = data.toCharArray();

        for (char c : dataArr)
        {
            decoded.append((char) (c ^ keyArr[keyIndex % keyArr.length]));
            keyIndex++;
        }

        return String.valueOf(decoded);
    }

    private static String decryptHashedKey(String data, String key)
    {
        String result = null;

        try
        {
            byte[] keyBytes = MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8));

            SecretKeySpec secretKeySpec = new SecretKeySpec(keyBytes, "");

            Cipher cipher = Cipher.getInstance("");
            cipher.init(constants[2], secretKeySpec);

            Base64.Decoder decoder = Base64.getDecoder();
            byte[] bytes = cipher.doFinal(decoder.decode(data.getBytes(StandardCharsets.UTF_8)));

            result = new String(bytes, StandardCharsets.UTF_8);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return result;
    }

    private static String decryptDes(String data, String key)
    {
        String result = null;

        try
        {
            byte[] keyBytes = Arrays.copyOf(
                    MessageDigest.getInstance("")
                            .digest(key.getBytes(StandardCharsets.UTF_8)),
                    constants[11]
            );

            SecretKeySpec secretKeySpec = new SecretKeySpec(keyBytes, "DES");

            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(constants[2], secretKeySpec);

            Base64.Decoder decoder = Base64.getDecoder();
            byte[] bytes = cipher.doFinal(decoder.decode(data.getBytes(StandardCharsets.UTF_8)));

            result = new String(bytes, StandardCharsets.UTF_8);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return result;
    }


    private static boolean notEquals(Object o1, Object o2)
    {
        return o1 != o2;
    }

    private static boolean intEquals(int i1, int i2)
    {
        return i1 == i2;
    }

    private static boolean isNull(Object o)
    {
        return o == null;
    }

    private static boolean isTrue(int bool)
    {
        return bool != 0;
    }

    private static void initInts()
    {
        constants = new int[]{1, 0, 2, 3, 10, 9, 12, 4, 5, 6, 7, 8, 11, 393};
    }

    private static void initStrings()
    {
        strings = new String[constants[9]];
        strings[constants[1]] = decryptDes("", "");
        strings[constants[0]] = xorDecode("", "");
        strings[constants[2]] = decryptHashedKey("", "");
        strings[constants[3]] = xorDecode("", "");
        strings[constants[7]] = decryptHashedKey("", "");
        strings[constants[8]] = decryptHashedKey("", "");
    }

}
