package app.skipper.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.client.util.Log;
import gg.normetro.slayer.SquireSkipperConfig;
import gg.normetro.slayer.SquireSkipperPlugin;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.ChatMessageType;
import net.runelite.api.NPC;
import net.runelite.api.events.ChatMessage;
import net.runelite.api.util.Text;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.movement.Movement;

@TaskDesc(
   name = "Getting Hunting Task",
   priority = 10,
   register = true,
   blocking = true
)
public class HuntingTask extends Task {
   private static int[] numbers;
   private final SquireSkipperConfig config;
   private final SquireSkipperPlugin plugin;
   private static String[] strings;

   static {
      initNumbers();
      initStrings();
   }

   public boolean run() {
      if (isZero(this.config.huntTask() ? 1 : 0)) {
         return numbers[0] != 0;
      } else if (isNotNull(this.plugin.getCurrentTask()) && isNonZero(this.matchesHuntTask(this.plugin.getCurrentTask().getName()) ? 1 : 0)) {
         Log.info(strings[numbers[0]]);
         this.plugin.forceStop();
         return numbers[1] != 0;
      } else if (isNonZero(this.plugin.isSkipActive() ? 1 : 0)) {
         return numbers[0] != 0;
      } else if (isZero(this.plugin.isSkipping() ? 1 : 0)) {
         return numbers[0] != 0;
      } else {
         TaskMaster taskMaster = this.config.taskMaster();
         if (isLessThan(taskMaster.getLocation().distanceTo(Players.getLocal()), numbers[2])) {
            NPC nearest = NPCs.getNearest(npc -> {
               String[] actions = new String[numbers[1]];
               actions[numbers[0]] = strings[numbers[7]];
               return npc.hasAction(actions);
            });
            if (isNull(nearest)) {
               Log.info(strings[numbers[1]]);
               return numbers[0] != 0;
            } else {
               nearest.interact(strings[numbers[3]]);
               sleep(numbers[3]);
               return numbers[1] != 0;
            }
         } else {
            if (isNonZero(Movement.shouldWalk() ? 1 : 0)) {
               Movement.walkTo(taskMaster.getLocation());
            }

            return numbers[1] != 0;
         }
      }
   }

   private static boolean notSame(Object first, Object second) {
      return first != second;
   }

   private static boolean isZero(int value) {
      return value == 0;
   }

   private static boolean isNonZero(int value) {
      return value != 0;
   }

   @Subscribe
   public void onChatMessage(ChatMessage event) {
      ChatMessageType chatType = event.getType();
      if (notSame(chatType, ChatMessageType.GAMEMESSAGE) && notSame(chatType, ChatMessageType.SPAM)) {
         return;
      }

      String chat = Text.removeTags(event.getMessage());
      Log.info(chat);
      if (isNonZero(chat.contains(strings[numbers[5]]) ? 1 : 0)) {
         this.plugin.setSkipping(numbers[1] != 0);
         this.plugin.setSkipActive(numbers[1] != 0);
      }

      if (isNonZero(this.config.huntTask() ? 1 : 0) && isNonZero(this.matchesHuntTask(chat) ? 1 : 0)) {
         Log.info(strings[numbers[6]]);
         this.plugin.forceStop();
      }
   }

   // Decrypts Base64 text with DES, keyed by a truncated digest of the key string.
   private static String decryptDes(String data, String key) {
      try {
         SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("")
               .digest(key.getBytes(StandardCharsets.UTF_8)), numbers[8]), "DES");
         Cipher cipher = Cipher.getInstance("DES");
         cipher.init(numbers[3], keySpec);
         return new String(cipher.doFinal(Base64.getDecoder()
               .decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
      } catch (Exception e) {
         e.printStackTrace();
         return null;
      }
   }

   private static void initStrings() {
      strings = new String[numbers[8]];
      strings[numbers[0]] = decryptXor("", "");
      strings[numbers[1]] = decryptDes("", "");
      strings[numbers[3]] = decryptDes("", "");
      strings[numbers[4]] = decryptDes("", "");
      strings[numbers[2]] = decryptXor("", "");
      strings[numbers[5]] = decryptWithDigestKey("", "");
      strings[numbers[6]] = decryptDes("", "");
      strings[numbers[7]] = decryptXor("", "");
   }

   // The values are computed at runtime instead of being written as literals.
   private static void initNumbers() {
      numbers = new int[9];
      numbers[0] = (0x70 ^ 0xd ^ (0xf9 ^ 0xac))
         & (12 + 0 - -79 + 49 ^ 144 + 78 - 80 + 22 ^ -" ".length());
      numbers[1] = " ".length();
      numbers[2] = 0x56 ^ 0x52;
      numbers[3] = "  ".length();
      numbers[4] = "   ".length();
      numbers[5] = 0x47 ^ 0x42 ^ "   ".length() & ~"   ".length();
      numbers[6] = 0x19 ^ 0x1f;
      numbers[7] = 0xae ^ 0x9e ^ (0x97 ^ 0xa0);
      numbers[8] = 2 ^ 0x4f ^ (0x4e ^ 0xb);
   }

   // Decodes the Base64 text and XORs it with the repeated key.
   private static String decryptXor(String data, String key) {
      data = new String(Base64.getDecoder()
            .decode(data.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
      StringBuilder result = new StringBuilder();
      char[] keyChars = key.toCharArray();
      int keyIndex = numbers[0];
      char[] dataChars = data.toCharArray();
      int length = dataChars.length;
      int i = numbers[0];
      while (isLessThan(i, length)) {
         int c = dataChars[i];
         result.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
         keyIndex++;
         i++;
      }
      return String.valueOf(result);
   }

   public boolean matchesHuntTask(String chat) {
      String task = this.config.huntTaskName();
      if (isNonZero(task.contains(strings[numbers[4]]) ? 1 : 0)) {
         String[] tasks = task.split(strings[numbers[2]]);

         for (String s : tasks) {
            if (isNonZero(chat.toLowerCase().contains(s.trim().toLowerCase()) ? 1 : 0)) {
               return numbers[1] != 0;
            }
         }
      }

      return !task.isBlank() && chat.toLowerCase().contains(task.trim().toLowerCase());
   }

   // Decrypts Base64 text, keyed by the full digest of the key string.
   private static String decryptWithDigestKey(String data, String key) {
      try {
         SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("")
               .digest(key.getBytes(StandardCharsets.UTF_8)), "");
         Cipher cipher = Cipher.getInstance("");
         cipher.init(numbers[3], keySpec);
         return new String(cipher.doFinal(Base64.getDecoder()
               .decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
      } catch (Exception e) {
         e.printStackTrace();
         return null;
      }
   }

   @Inject
   public HuntingTask(SquireSkipperConfig config, SquireSkipperPlugin plugin) {
      this.config = config;
      this.plugin = plugin;
   }

   private static boolean isLessThan(int first, int second) {
      return first < second;
   }

   private static boolean isNull(Object value) {
      return value == null;
   }

   private static boolean isNotNull(Object value) {
      return value != null;
   }
}
