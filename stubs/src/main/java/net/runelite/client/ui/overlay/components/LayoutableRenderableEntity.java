// Stand-in for the game client's overlay API: one line of a panel.
package net.runelite.client.ui.overlay.components;

import java.awt.Graphics2D;

public interface LayoutableRenderableEntity
{
    /**
     * This takes a baseline and a width, unlike the client's render(Graphics2D).
     */
    void render(Graphics2D graphics, int y, int width);
}
