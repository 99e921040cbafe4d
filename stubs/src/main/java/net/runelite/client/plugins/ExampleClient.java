// Stand-in for the game client's start: the example does the client's part of loading a plugin and no more.
// It binds the stand-in client parts, creates the plugin named by its class, makes its child injector,
// starts it, runs a few ticks and a chat line in a small stand-in world, paints the overlays to a PNG,
// prints what the plugin did and shuts it down.
package net.runelite.client.plugins;

import com.google.inject.Guice;
import com.google.inject.Injector;
import com.google.inject.Scopes;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import lombok.extern.slf4j.Slf4j;

import net.runelite.api.ChatMessageType;
import net.runelite.api.Client;
import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.Item;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.ChatMessage;
import net.runelite.api.events.GameTick;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.ui.overlay.OverlayManager;
import net.unethicalite.client.Static;

@Slf4j
public class ExampleClient
{
    public static Injector createInjector()
    {
        return Guice.createInjector(binder ->
        {
            binder.bind(Client.class).toInstance(Static.getClient());
            binder.bind(EventBus.class).in(Scopes.SINGLETON);
            binder.bind(ConfigManager.class).in(Scopes.SINGLETON);
            binder.bind(OverlayManager.class).in(Scopes.SINGLETON);
        });
    }

    @SuppressWarnings("unchecked")
    public static Plugin startPlugin(Injector injector, Class<?> type) throws Exception
    {
        // Unlike the client, this never reads the class's @PluginDescriptor, so its
        // enabledByDefault has no effect.
        Plugin plugin = (Plugin) type.getDeclaredConstructor().newInstance();
        plugin.injector = injector.createChildInjector(binder ->
        {
            binder.bind((Class<Plugin>) type).toInstance(plugin);
            binder.install(plugin);
        });
        plugin.injector.injectMembers(plugin);
        plugin.startUp();
        injector.getInstance(EventBus.class).register(plugin);
        return plugin;
    }

    public static void stopPlugin(Injector injector, Plugin plugin) throws Exception
    {
        injector.getInstance(EventBus.class).unregister(plugin);
        plugin.shutDown();
    }

    public static void main(String[] args) throws Exception
    {
        Client client = Static.getClient();
        client.localPlayer.setWorldLocation(new WorldPoint(2931, 3536, 0));
        client.equipment.put(EquipmentInventorySlot.WEAPON, new Item(4587, "Dragon scimitar", "Wield"));
        client.inventory.add(new Item(4155, "Enchanted gem", "Check"));
        client.inventory.add(new Item(379, "Lobster", "Eat"));
        client.health = 30;
        client.runEnergy = 100;

        Injector injector = createInjector();
        Plugin plugin;
        try
        {
            plugin = startPlugin(injector, Class.forName(args[0]));
        }
        catch (Throwable e)
        {
            log.error("Unable to start plugin {}", args[0], e);
            System.exit(1);
            return;
        }

        EventBus eventBus = injector.getInstance(EventBus.class);
        eventBus.post(new GameTick());
        eventBus.post(new ChatMessage(ChatMessageType.GAMEMESSAGE, "You're assigned to kill minotaurs; only 20 more to go."));
        eventBus.post(new GameTick());
        eventBus.post(new GameTick());

        BufferedImage image = new BufferedImage(300, 200, BufferedImage.TYPE_INT_ARGB);
        Graphics2D graphics = image.createGraphics();
        // Each overlay is painted once at the image origin, with its position ignored, while the
        // client places each overlay by its position on every frame.
        injector.getInstance(OverlayManager.class).getOverlays().forEach(overlay -> overlay.render(graphics));
        graphics.dispose();
        ImageIO.write(image, "png", new File(args[1]));

        client.interactions.forEach(interaction -> System.out.println(interaction[0] + " -> " + interaction[1]));
        stopPlugin(injector, plugin);
    }
}
