// Stand-in for the game client's API (net.runelite.api): a chat line posted to subscribers.
package net.runelite.api.events;

import lombok.Value;

import net.runelite.api.ChatMessageType;

/**
 * Carries only type and message, unlike RuneLite's ChatMessage, which also has name, sender and
 * timestamp.
 */
@Value
public class ChatMessage
{
    ChatMessageType type;
    String message;
}
