// Stand-in for the game client's overlay API: where an overlay sits on the game view.
package net.runelite.client.ui.overlay;

/**
 * Only one of the client's positions.
 */
public enum OverlayPosition
{
    BOTTOM_LEFT
}
