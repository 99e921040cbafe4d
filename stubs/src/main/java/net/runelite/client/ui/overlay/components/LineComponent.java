// Stand-in for the game client's overlay API: a line with a left and a right text.
package net.runelite.client.ui.overlay.components;

import java.awt.Color;
import java.awt.Graphics2D;
import java.util.Objects;

import lombok.Builder;

@Builder
public class LineComponent implements LayoutableRenderableEntity
{
    private final String left;
    private final String right;

    @Override
    public void render(Graphics2D graphics, int y, int width)
    {
        String rightText = Objects.toString(right, "");
        // The colour is always white, because unlike the client's LineComponent there are no
        // leftColor or rightColor fields.
        graphics.setColor(Color.WHITE);
        graphics.drawString(Objects.toString(left, ""), 4, y);
        graphics.drawString(rightText, width - 4 - graphics.getFontMetrics().stringWidth(rightText), y);
    }
}
