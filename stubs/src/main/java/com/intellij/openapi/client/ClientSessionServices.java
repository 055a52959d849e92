// Stand-in for the host IDE platform's per-session services: one instance per session and class, made on request.
package com.intellij.openapi.client;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

final class ClientSessionServices {
  private static final Map<Object, Map<Class<?>, Object>> services = new WeakHashMap<>();

  static synchronized <T> T getOrCreate(Object session, Class<T> serviceClass) {
    Map<Class<?>, Object> map = services.computeIfAbsent(session, s -> new HashMap<>());
    Object service = map.get(serviceClass);
    if (service == null) {
      service = create(session, serviceClass);
      map.put(serviceClass, service);
    }
    return serviceClass.cast(service);
  }

  private static Object create(Object session, Class<?> serviceClass) {
    try {
      for (Constructor<?> constructor : serviceClass.getDeclaredConstructors()) {
        Class<?>[] types = constructor.getParameterTypes();
        if (types.length == 1 && types[0].isInstance(session)) {
          constructor.setAccessible(true);
          return constructor.newInstance(session);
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
