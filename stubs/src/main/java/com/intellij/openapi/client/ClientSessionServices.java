// Stand-in for the host IDE platform's per-owner and per-project services: one instance per owner and class, made on request.
package com.intellij.openapi.client;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

public final class ClientSessionServices {
  private static final Map<Object, Map<Class<?>, Object>> services = new WeakHashMap<>();

  public static synchronized <T> T getOrCreate(Object owner, Class<T> serviceClass) {
    Map<Class<?>, Object> map = services.computeIfAbsent(owner, s -> new HashMap<>());
    Object service = map.get(serviceClass);
    if (service == null) {
      service = create(owner, serviceClass);
      map.put(serviceClass, service);
    }
    return serviceClass.cast(service);
  }

  private static Object create(Object owner, Class<?> serviceClass) {
    try {
      for (Constructor<?> constructor : serviceClass.getDeclaredConstructors()) {
        Class<?>[] types = constructor.getParameterTypes();
        if (types.length == 1 && types[0].isInstance(owner)) {
          constructor.setAccessible(true);
          return constructor.newInstance(owner);
        }
      }
      Constructor<?> constructor = serviceClass.getDeclaredConstructor();
      constructor.setAccessible(true);
      return constructor.newInstance();
    }
    catch (ReflectiveOperationException e) {
      throw new IllegalStateException("Cannot create service " + serviceClass.getName(), e);
    }
  }
}
