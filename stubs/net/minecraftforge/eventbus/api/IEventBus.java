package net.minecraftforge.eventbus.api;

import java.lang.reflect.*;
import java.util.*;

/** Stand-in for Forge 47's IEventBus: hands each posted event to the registered handlers that take its type. */
public class IEventBus {
    private final List<Method> handlers = new ArrayList<>();

    public void register(Class<?> type) {
        for (Method method : type.getMethods()) {
            if (method.isAnnotationPresent(SubscribeEvent.class) && Modifier.isStatic(method.getModifiers())) {
                handlers.add(method);
            }
        }
    }

    public void post(Object event) throws ReflectiveOperationException {
        for (Method handler : handlers) {
            if (handler.getParameterTypes()[0].isInstance(event)) {
                handler.invoke(null, event);
            }
        }
    }
}
