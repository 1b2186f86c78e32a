// Stand-in for AndroidX Lifecycle's Lifecycle: a(observer) adds an observer, whose @s methods
// are called with the matching event.
package androidx.lifecycle;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class g_2 {
    public enum b_2 { ON_START }

    private final List<j> observers = new ArrayList<>();

    public void a(j observer) {
        observers.add(observer);
    }

    void dispatch(b_2 event) {
        for (j observer : observers) {
            for (Method method : observer.getClass().getMethods()) {
                s on = method.getAnnotation(s.class);
                if (on != null && on.value() == event) {
                    try {
                        method.invoke(observer);
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
    }
}
