// Stand-in for the game client's overlay API: a centred title line.
package net.runelite.client.ui.overlay.components;

import java.awt.Color;
import java.awt.Graphics2D;
import java.util.Objects;

import lombok.Builder;

@Builder
public class TitleComponent implements LayoutableRenderableEntity
{
    private final String text;
    private final Color color;

    @Override
    public void render(Graphics2D graphics, int y, int width)
    {
        String title = Objects.toString(text, "");
        // If no colour is built in, this passes null, while the client's title defaults to white.
        graphics.setColor(color);
        graphics.drawString(title, (width - graphics.getFontMetrics().stringWidth(title)) / 2, y);
    }
}
