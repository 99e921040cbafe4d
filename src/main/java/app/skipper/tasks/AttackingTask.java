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

import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.items.Equipment;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.movement.Reachable;
import net.unethicalite.api.widgets.Dialog;

@TaskDesc(name = "Attacking")
public
class AttackingTask extends Task {

	private final SquireSkipperPlugin plugin;
	private final SquireSkipperConfig config;

	@Inject
	public AttackingTask(SquireSkipperPlugin plugin, SquireSkipperConfig config) {
		this.plugin = plugin;
		this.config = config;
	}

	private static int[] intConstants;

	private static String[] stringConstants;

	private static void initIntConstants() {
		intConstants = new int[22];
		intConstants[ 0] = (0x45 ^ 0x2B ^ (0xD4 ^ 0x82)) & (0xC1 ^ 0xAB ^ (0xF4 ^ 0xA6) ^ -1);
		intConstants[ 1] = 1;
		intConstants[ 2] = 1 + 1;
		intConstants[ 3] = (1 + 1) + 1;
		intConstants[ 4] = 0xF0 ^ 0xA9 ^ (0x69 ^ 0x34);
		intConstants[ 5] = 0xA3 ^ 0xAC;
		intConstants[ 6] = 0x27 ^ 0x22;
		intConstants[ 7] = 0xE6 ^ 0xC1 ^ (0x29 ^ 0x08);
		intConstants[ 8] = 0xB ^ 0x6C ^ (0x65 ^ 0x1B);
		intConstants[ 9] = 0xC0 ^ 0xC7;
		intConstants[10] = 0xEB ^ 0xA4 ^ (0xDA ^ 0x9D);
		intConstants[11] = 0x32 ^ 0x3B;
		intConstants[12] = 0x8B ^ 0x81;
		intConstants[13] = 0x12 ^ 0x00 ^ (0x95 ^ 0x8C);
		intConstants[14] = 0x1E ^ 0x12;
		intConstants[15] = 0x9F ^ 0x92;
		intConstants[16] = 0x2A ^ 0xC ^ (0x98 ^ 0xB0);
		intConstants[17] = 0xF9 ^ 0xAC ^ (0x66 ^ 0x23);
		intConstants[18] = 0x20 ^ 0x31;
		intConstants[19] = 0x25 ^ 0x37;
		intConstants[20] = (61 + 39 - 36 + 66) ^ (85 + 103 - 187 + 144);
		intConstants[21] = 0xA2 ^ 0xB6;
	}

	static {
		initIntConstants();
		initStringConstants();
	}

	private static void initStringConstants() {
		stringConstants = new String[intConstants[21]];
		stringConstants[intConstants[ 0]] = decodeXor("", "");
		stringConstants[intConstants[ 1]] = decodeXor("", "");
		stringConstants[intConstants[ 2]] = decryptCipher("", "");
		stringConstants[intConstants[ 3]] = decryptCipher("", "");
		stringConstants[intConstants[ 4]] = decryptCipher("", "");
		stringConstants[intConstants[ 6]] = decryptCipher("", "");
		stringConstants[intConstants[ 7]] = decodeXor("", "");
		stringConstants[intConstants[ 9]] = decryptDes("", "");
		stringConstants[intConstants[10]] = decryptCipher("", "");
		stringConstants[intConstants[11]] = decryptCipher("", "");
		stringConstants[intConstants[12]] = decodeXor("", "");
		stringConstants[intConstants[13]] = decryptCipher("", "");
		stringConstants[intConstants[14]] = decryptCipher("", "");
		stringConstants[intConstants[15]] = decryptDes("", "");
		stringConstants[intConstants[16]] = decryptDes("", "");
		stringConstants[intConstants[ 5]] = decodeXor("", "");
		stringConstants[intConstants[17]] = decryptCipher("", "");
		stringConstants[intConstants[18]] = decodeXor("", "");
		stringConstants[intConstants[19]] = decodeXor("", "");
		stringConstants[intConstants[20]] = decryptDes("", "");
	}

	public boolean run() {
		if (Players.getLocal().getInteracting() != null)
			return intConstants[0] != 0;

		if (plugin.getCurrentTask() == SlayerTask.MINOTAURS) {
			if (Dialog.isOpen() && Dialog.getName().contains(stringConstants[intConstants[0]]) && Dialog.canContinue()) {
				System.out.println(stringConstants[intConstants[1]]);
				Dialog.continueSpace();

				return intConstants[1] != 0;
			}

			if (Dialog.hasOption(text -> text.contains(stringConstants[intConstants[20]]))) {
				Dialog.chooseOption(text -> text.contains(stringConstants[intConstants[19]]));
				return intConstants[1] != 0;
			}

			if (Dialog.hasOption(text -> text.contains(stringConstants[intConstants[18]]))) {
				Dialog.chooseOption(text -> text.contains(stringConstants[intConstants[17]]));
				return intConstants[1] != 0;
			}

			if (Dialog.hasOption(text -> text.contains(stringConstants[intConstants[5]]))) {
				Dialog.chooseOption(text -> text.contains(stringConstants[intConstants[16]]));
				return intConstants[1] != 0;
			}
		}

		if (Inventory.contains(stringConstants[intConstants[2]])) {
			Inventory.getFirst(stringConstants[intConstants[3]]).interact(stringConstants[intConstants[4]]);
			return intConstants[1] != 0;
		}

        if (plugin.isOverlayShown())
            return intConstants[0] != 0;

        if (!Movement.shouldWalk())
            return intConstants[0] != 0;

        final SlayerTask task = plugin.getCurrentTask();

        if (isNull(task))
            return intConstants[0] != 0;

        if (Movement.getRunEnergy() >= intConstants[5]) {
            if (!Movement.isRunEnabled()) {
                Movement.toggleRun();
                return intConstants[1] != 0;
            }
        }

        if (!task.isEquipped()) {
            task.getItemIds().forEach((itemId) -> {
                if (Inventory.contains(itemId)) {
                    final Item item = Inventory.getFirst(itemId);

                    if (!item.hasAction(stringConstants[intConstants[12]]) && !item.hasAction(stringConstants[intConstants[13]]))
                        return;

                    item.interact(stringConstants[intConstants[14]], stringConstants[intConstants[15]]);
                }
            });

            return intConstants[1] != 0;
        }

        final NPC npc = Combat.getAttackableNPC(p -> p.getName().toLowerCase().contains(task.getNpcName().toLowerCase()) && !p.isDead());

        if (isNull(npc) && isPlayerInArea(task)) {
            Log.info(stringConstants[intConstants[6]]);
            return intConstants[0] != 0;
        } else if (isNull(npc) && !isPlayerInArea(task)) {
            Log.info(stringConstants[intConstants[7]]);
            if (Movement.shouldWalk()) Movement.walkTo(task.getArea().getCenter());

            return intConstants[1] != 0;
        }

        if (Players.getLocal().getWorldLocation().distanceTo(task.getArea().getCenter()) < intConstants[8] && (isNull(npc) || Reachable.isInteractable(npc))) {
            plugin.setKillsLeft(plugin.getRemaining());

            final Item weapon = Equipment.fromSlot(EquipmentInventorySlot.WEAPON);

            if (isNotNull(weapon) && weapon.getId() != plugin.getWeaponId() && Inventory.contains(plugin.getWeaponId())) {
                System.out.println(plugin.getWeaponId());
                Inventory.getFirst(plugin.getWeaponId()).interact(stringConstants[intConstants[10]]);
                plugin.setSkipNotified(intConstants[0] != 0);
                return intConstants[1] != 0;
            }

            if (isNull(npc))
                return intConstants[0] != 0;

            npc.interact(stringConstants[intConstants[11]]);

            return intConstants[1] != 0;
        }

        Log.info(stringConstants[intConstants[9]]);

        if (Movement.shouldWalk()) Movement.walkTo(task.getArea().getCenter());

        return intConstants[1] != 0;
    }

	public boolean isPlayerInArea(SlayerTask task) {
		return task.getArea().contains(Players.getLocal());
	}

	// Base64-decodes the input, then XORs it with the repeating key
	private static String decodeXor(String encodedString, String key) {
		encodedString = new String(Base64.getDecoder().decode(encodedString.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		StringBuilder decrypted = new StringBuilder();
		char[] keyChars = key.toCharArray();
		int keyIndex = intConstants[0];
		for (char encodedChar : encodedString.toCharArray()) {
			decrypted.append((char) (encodedChar ^ keyChars[keyIndex++ % keyChars.length]));
		}
		return String.valueOf(decrypted);
	}

	private static String decryptCipher(String input, String key) {
		try {
			MessageDigest digest = MessageDigest.getInstance("");
			byte[] keyBytes = key.getBytes(StandardCharsets.UTF_8);
			byte[] hash = digest.digest(keyBytes);
			SecretKeySpec secretKey = new SecretKeySpec(hash, "");
			Cipher cipher = Cipher.getInstance("");
			cipher.init(intConstants[2], secretKey);
			byte[] decodedBytes = Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8));
			return new String(cipher.doFinal(decodedBytes), StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	private static String decryptDes(String input, String key) {
		try {
			MessageDigest digest = MessageDigest.getInstance("");
			byte[] keyBytes = key.getBytes(StandardCharsets.UTF_8);
			byte[] hash = digest.digest(keyBytes);
			SecretKeySpec desKey = new SecretKeySpec(Arrays.copyOf(hash, intConstants[10]), "DES");
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(intConstants[2], desKey);
			byte[] decodedBytes = Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8));
			return new String(cipher.doFinal(decodedBytes), StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	private static boolean isNull(Object obj) {
		return obj == null;
	}

	private static boolean isNotNull(Object obj) {
		return obj != null;
	}

}
