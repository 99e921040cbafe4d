// Stand-in for the game client's API (net.runelite.api): equipment slots (HEAD holds worn task items).
package net.runelite.api;

/**
 * Two slots only; RuneLite's enum has every equipment slot.
 */
public enum EquipmentInventorySlot
{
    HEAD,
    WEAPON
}
