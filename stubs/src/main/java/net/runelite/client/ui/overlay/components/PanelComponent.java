// Stand-in for the game client's overlay API: a panel that draws its lines one under another.
package net.runelite.client.ui.overlay.components;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

public class PanelComponent
{
    @Getter
    private final List<LayoutableRenderableEntity> children = new ArrayList<>();

    @Setter
    private Dimension preferredSize = new Dimension(129, 0);

    public Dimension render(Graphics2D graphics)
    {
        int lineHeight = graphics.getFontMetrics().getHeight();
        Dimension size = new Dimension(preferredSize.width, Math.max(preferredSize.height, lineHeight * children.size() + 8));
        graphics.setColor(new Color(70, 61, 50, 156));
        graphics.fillRect(0, 0, size.width, size.height);
        // Lines are stacked one font height apart, with none of the client's orientation or wrap
        // settings.
        for (int i = 0; i < children.size(); i++)
        {
            children.get(i).render(graphics, 4 + lineHeight * (i + 1), size.width);
        }
        return size;
    }
}
