package gg.normetro.slayer.overlay;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskManager;
import gg.normetro.slayer.SquireSkipperPlugin;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Duration;
import java.time.Instant;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.client.ui.ColorScheme;
import net.runelite.client.ui.overlay.OverlayPanel;
import net.runelite.client.ui.overlay.OverlayPosition;
import net.runelite.client.ui.overlay.components.LineComponent;
import net.runelite.client.ui.overlay.components.TitleComponent;
import net.unethicalite.api.commons.Time;

/**
 * Draws a bottom-left stats panel for the plugin showing elapsed time, the task manager's current
 * task, the plugin's current task and overlay flag, skip count, skips per hour and remaining
 * count. Row captions come from the static labels array, which the static initializer fills once
 * by decoding Base64 strings, some XOR-decoded and some DES-decrypted. Every array index goes
 * through the constants table, so initConstants must run before anything reads labels. Each render
 * call rebuilds the rows from live plugin state unless painting is disabled.
 */
public class SkipperOverlay extends OverlayPanel {

    /**
     * Captions used by render, filled once in the static block; an entry is null if its decryption
     * failed.
     */
    private static String[] labels;
    private final TaskManager taskManager;
    private final SquireSkipperPlugin plugin;
  /**
   * Lookup table of small ints used for array indices, sizes, key length and cipher mode.
   */
  private static int[] constants;

	static {
    // Must come first because initLabels indexes both arrays through constants.
    initConstants();
    initLabels();
	}

  private static boolean isTrue(int value) {
    return value != 0;
  }

	private static String decryptDes(String strToDecrypt, String secret) {
        Cipher cipher;
        SecretKeySpec key;
        try {
            
            // The key is the digest of the UTF-8 secret cut to constants[8] bytes, since
            // SecretKeySpec takes the given array as the raw DES key.
            key = new SecretKeySpec(Arrays.copyOf((MessageDigest.getInstance("").digest(secret.getBytes(StandardCharsets.UTF_8))), constants[8]), "DES");
            cipher = Cipher.getInstance("DES");
            // constants[2] is two, the value of Cipher.DECRYPT_MODE, so this call only decrypts.
            cipher.init(constants[2], key);
            return new String (cipher.doFinal(Base64.getDecoder().decode(strToDecrypt.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception exception) {
            // Any failure, from algorithm lookup to bad padding, is printed and turned into a null
            // label rather than thrown.
            exception.printStackTrace();
            return null;
        }
    }

    private static String decodeXor(String encoded, String key) {
        // The input is first Base64-decoded to bytes and read as UTF-8 text; the XOR then runs
        // over those characters.
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder result = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int k = constants[0];
        char[] chars = encoded.toCharArray();
        int length = chars.length;
        
        int index = constants[0];
        while (isLessThan(index, length)) {
            char c = chars[index];
            // The key repeats cyclically: with a three-character key, input characters 0, 3 and 6
            // all use key character 0.
            result.append((char)(c ^ keyChars[k % keyChars.length]));
            k++;
            ++index;
            if (-"   ".length() >= 0) {
                return null;
            }
        }
        return String.valueOf(result);
    }



    /**
     * Scales a count to a per-hour rate from the plugin start time: 30 skips after 30 minutes
     * gives 30 * 3,600,000 / 1,800,000 = 60.
     */
    public long perHour(int value) {
        Duration duration = Duration.between(this.plugin.getStarted(), Instant.now());
        // The rate is computed only when some time has passed, so the division never sees a zero
        // duration; otherwise 0 is returned.
        if (isZero(duration.isZero() ? 1 : 0)) {
            return (int)((double) value * Duration.ofHours(1L).toMillis() / duration.toMillis());
        }
        return 0L;
    }

    private static void initLabels() {
        // Sized by constants[12], while only the slots at constants[0] through constants[9] are
        // filled, in the order render reads them.
        labels = new String[constants[12]];
        labels[constants[0]] = SkipperOverlay.decodeXor("", "");
        // Entries mix the three decoders, so each caption has to be encoded with the matching
        // scheme and key.
        labels[constants[1]] = decryptDesDefault("", "");
        labels[constants[2]] = decryptDesDefault("", "");
        labels[constants[3]] = decryptDes("", "");
        labels[constants[4]] = decryptDes("", "");
        labels[constants[5]] = decryptDesDefault("", "");
        labels[constants[6]] = decryptDes("", "");
        labels[constants[7]] = decryptDes("", "");
        labels[constants[8]] = decryptDesDefault("", "");
        labels[constants[9]] = decryptDes("", "");
    }

    @Inject
    private SkipperOverlay( SquireSkipperPlugin plugin) {
        this.plugin = plugin;
        this.taskManager = plugin.getManager();
        this.setPosition(OverlayPosition.BOTTOM_LEFT);
    }

  private static boolean isNotNull(Object o) {
    return o != null;
    }

  private static boolean isZero(int value) {
    return value == 0;
    }

	  private static void initConstants() {
      constants = new int[13];
      constants[0] = (0x50 ^ 9) & ~(0x3b ^ 0x62);
      constants[1] = " ".length();
      constants[2] = "  ".length();
      constants[3] = "   ".length();
      constants[4] = 6 ^ 0x62 ^ (0xa ^ 0x6a);
      constants[5] = 8 ^ 0xd;
      constants[6] = 0x28 ^ 0x2e;
      constants[7] = 0x28 ^ 0x2f;
      constants[8] = 0xc9 ^ 0xc1;
      constants[9] = 0xa ^ 3;
      constants[10] = ~0x7a10 & 0x7b12;
      constants[11] = 4 ^ 0x10;
      constants[12] = 0x1c ^ 0x7c ^ (0x7f ^ 0x15);
	}

	/**
	 * Unlike decryptDes, the full digest is the key, and the algorithm and transformation come
	 * from the string arguments, so the key length must fit that cipher.
	 */
	private static String decryptDesDefault(String strToDecrypt, String secret) {
        Cipher cipher;
        SecretKeySpec key;
        try {
            key = new SecretKeySpec(MessageDigest.getInstance("").digest(secret.getBytes(StandardCharsets.UTF_8)), "");
            cipher = Cipher.getInstance("");
            cipher.init(constants[2], key);
            return new String (cipher.doFinal(Base64.getDecoder().decode(strToDecrypt.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    @Override
    public Dimension render(Graphics2D graphics) {
        
        // Returning null draws nothing this frame and skips building the rows.
        if (isTrue(this.plugin.isPaintDisabled() ? 1 : 0)) {
            return null;
        }
        // Elapsed time is measured from the same start instant that perHour uses, so the time row
        // and rate agree.
        Duration duration = Duration.between(plugin.getStarted(), Instant.now());
        panelComponent.getChildren().add(TitleComponent.builder().color(ColorScheme.BRAND_ORANGE).text(labels[constants[0]]).build());
        panelComponent.getChildren().add(LineComponent.builder().left(labels[constants[1]]).right(Time.format(duration)).build());
        panelComponent.getChildren().add(LineComponent.builder().left(labels[constants[2]]).right(labels[constants[3]]).build());
        panelComponent.getChildren().add(LineComponent.builder().left(labels[constants[4]]).right(taskManager.getCurrentTask()).build());
        // The task and overlay-flag rows appear only while the plugin has a current task, so the
        // panel's row count changes between frames.
        if (isNotNull(this.plugin.getCurrentTask())) {
            panelComponent.getChildren().add(LineComponent.builder().left(labels[constants[5]]).right(this.plugin.getCurrentTask().toString()).build());
            panelComponent.getChildren().add(LineComponent.builder().left(labels[constants[6]]).right(String.valueOf(plugin.isOverlayShown())) .build());
        }
        panelComponent.getChildren().add(LineComponent.builder().left(labels[constants[7]]).right(String.valueOf(this.plugin.getSkipCount())).build());
        panelComponent.getChildren().add(LineComponent.builder().left(labels[constants[8]]).right(String.valueOf(perHour(this.plugin.getSkipCount()))).build());
        panelComponent.getChildren().add(LineComponent.builder().left(labels[constants[9]]).right(String.valueOf(this.plugin.getRemaining())).build());
        // The width is the sum of two table entries and the height comes from constants[0].
        this.panelComponent.setPreferredSize(new Dimension(constants[10] + constants[11], constants[0]));
        return super.render(graphics);
    }

  private static boolean isLessThan(int x, int y) {
    return x < y;
    }
}
