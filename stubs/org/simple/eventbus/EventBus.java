package org.simple.eventbus;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Working replacement for AndroidEventBus's EventBus. Registered objects receive each posted event
 * through their {@link Subscriber} methods (their own and inherited ones, any visibility) whose tag
 * equals the post's tag and whose single parameter accepts the event's type. Delivery runs on the
 * main thread: a post from another thread is handed to the main Looper. A null event reaches no one.
 */
public class EventBus {
    static final String DEFAULT_TAG = "default_tag";

    private static final EventBus sDefault = new EventBus();

    private final List<Object> mSubscribers = new CopyOnWriteArrayList<Object>();

    public static EventBus getDefault() {
        return sDefault;
    }

    public void register(Object subscriber) {
        if (!mSubscribers.contains(subscriber)) {
            mSubscribers.add(subscriber);
        }
    }

    public void unregister(Object subscriber) {
        mSubscribers.remove(subscriber);
    }

    public void post(Object event) {
        post(event, DEFAULT_TAG);
    }

    public void post(Object event, String tag) {
        if (event == null) {
            return;
        }
        for (Object subscriber : mSubscribers) {
            // A method overridden in a subclass is found once, under the subclass's annotation.
            Set<String> seen = new HashSet<String>();
            for (Class<?> c = subscriber.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
                for (Method m : c.getDeclaredMethods()) {
                    if (!seen.add(m.getName() + Arrays.toString(m.getParameterTypes()))) {
                        continue;
                    }
                    Subscriber s = m.getAnnotation(Subscriber.class);
                    Class<?>[] params = m.getParameterTypes();
                    if (s != null && s.tag().equals(tag) && params.length == 1 && boxed(params[0]).isInstance(event)) {
                        deliver(subscriber, m, event);
                    }
                }
            }
        }
    }

    private static Class<?> boxed(Class<?> type) {
        // The default value of a one-element primitive array comes back boxed: int gives Integer.
        return type.isPrimitive() ? Array.get(Array.newInstance(type, 1), 0).getClass() : type;
    }

    private static void deliver(final Object subscriber, final Method method, final Object event) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            invoke(subscriber, method, event);
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    invoke(subscriber, method, event);
                }
            });
        }
    }

    private static void invoke(Object subscriber, Method method, Object event) {
        try {
            method.setAccessible(true);
            method.invoke(subscriber, event);
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e.getCause());
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }
}
