// Stand-in for the game client's event bus: delivers each posted event to the @Subscribe
// methods of registered objects that take its type; a subscriber's failure is logged, as the client does.
package net.runelite.client.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import lombok.extern.slf4j.Slf4j;

@Slf4j
public class EventBus
{
    private final Map<Object, List<Method>> subscribers = new LinkedHashMap<>();

    public void register(Object object)
    {
        List<Method> methods = new ArrayList<>();
        for (Class<?> type = object.getClass(); type != null; type = type.getSuperclass())
        {
            for (Method method : type.getDeclaredMethods())
            {
                if (method.isAnnotationPresent(Subscribe.class))
                {
                    method.setAccessible(true);
                    methods.add(method);
                }
            }
        }
        subscribers.put(object, methods);
    }

    public void unregister(Object object)
    {
        subscribers.remove(object);
    }

    public void post(Object event)
    {
        for (Map.Entry<Object, List<Method>> entry : new ArrayList<>(subscribers.entrySet()))
        {
            for (Method method : entry.getValue())
            {
                // Matching by isInstance lets a method that takes a supertype receive the event as
                // well, while the client matches the event's exact class; unlike the client, the
                // parameter count is never checked.
                if (!method.getParameterTypes()[0].isInstance(event))
                {
                    continue;
                }

                try
                {
                    method.invoke(entry.getKey(), event);
                }
                catch (IllegalAccessException | InvocationTargetException e)
                {
                    log.warn("Uncaught exception in event subscriber", e.getCause() == null ? e : e.getCause());
                }
            }
        }
    }
}
