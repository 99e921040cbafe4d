package app.skipper.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.client.util.Log;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.unethicalite.api.widgets.Dialog;

@TaskDesc(name = "Fix Boss Task Thing", priority = 10, blocking = true)
public class FixBossTask extends Task {
   private static int[] numbers;
   private static String[] strings;

   @Inject
   public FixBossTask() {
   }

   public boolean run() {
      if (isZero(Dialog.isOpen() ? 1 : 0)) {
         return numbers[0] != 0;
      } else if (isNonZero(Dialog.getText().contains(strings[numbers[0]]) ? 1 : 0)) {
         Log.info(strings[numbers[1]]);
         Dialog.continueSpace();
         return numbers[1] != 0;
      } else if (isNonZero(Dialog.getText().contains(strings[numbers[2]]) ? 1 : 0)) {
         Log.info(strings[numbers[3]]);
         Dialog.continueSpace();
         return numbers[1] != 0;
      } else if (isNonZero(Dialog.isEnterInputOpen() ? 1 : 0)) {
         Log.info(strings[numbers[4]]);
         Dialog.enterAmount(numbers[5]);
         return numbers[1] != 0;
      } else {
         return numbers[0] != 0;
      }
   }

   static {
      initNumbers();
      initStrings();
   }

   private static boolean isZero(int value) {
      return value == 0;
   }

   private static boolean isNonZero(int value) {
      return value != 0;
   }

   private static void initStrings() {
      strings = new String[numbers[5]];
      strings[numbers[0]] = decryptWithDigestKey("", "");
      strings[numbers[1]] = decryptDes("", "");
      strings[numbers[2]] = decryptWithDigestKey("", "");
      strings[numbers[3]] = decryptWithDigestKey("", "");
      strings[numbers[4]] = decryptDes("", "");
   }

   // The values are computed at runtime instead of being written as literals.
   private static void initNumbers() {
      numbers = new int[7];
      numbers[0] = ((0x5e ^ 0x1b) & ~(0x38 ^ 0x7d) ^ (0xb ^ 0x33))
            & (0x1f ^ 0x7a ^ (0xee ^ 0xb3) ^ -" ".length());
      numbers[1] = " ".length();
      numbers[2] = "  ".length();
      numbers[3] = "   ".length();
      numbers[4] = 0x1c ^ 0x69 ^ (0x4c ^ 0x3d);
      numbers[5] = 0xc3 ^ 0xc6;
      numbers[6] = 0x46 ^ 1 ^ (0xe8 ^ 0xa7);
   }

   // Decrypts Base64 text with DES, keyed by a truncated digest of the key string.
   private static String decryptDes(String data, String key) {
      try {
         SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("")
               .digest(key.getBytes(StandardCharsets.UTF_8)), numbers[6]), "DES");
         Cipher cipher = Cipher.getInstance("DES");
         cipher.init(numbers[2], keySpec);
         return new String(cipher.doFinal(Base64.getDecoder()
               .decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
      } catch (Exception e) {
         e.printStackTrace();
         return null;
      }
   }

   // Decrypts Base64 text, keyed by the full digest of the key string.
   private static String decryptWithDigestKey(String data, String key) {
      try {
         SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("")
               .digest(key.getBytes(StandardCharsets.UTF_8)), "");
         Cipher cipher = Cipher.getInstance("");
         cipher.init(numbers[2], keySpec);
         return new String(cipher.doFinal(Base64.getDecoder()
               .decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
      } catch (Exception e) {
         e.printStackTrace();
         return null;
      }
   }
}
