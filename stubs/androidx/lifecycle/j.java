// Stand-in for AndroidX Lifecycle's LifecycleObserver: marks a class whose @s methods receive
// lifecycle events.
package androidx.lifecycle;

public interface j {
}
