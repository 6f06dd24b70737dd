// Stand-in for Minecraft's State: an owner's value for each of its properties.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BiFunction;

public abstract class class_2688<O, S> {
    public final O owner;
    public final Map<class_2769<?>, Comparable<?>> values;
    private final BiFunction<O, Map<class_2769<?>, Comparable<?>>, S> factory;

    protected class_2688(O owner, Map<class_2769<?>, Comparable<?>> values, BiFunction<O, Map<class_2769<?>, Comparable<?>>, S> factory) {
        this.owner = owner;
        this.values = values;
        this.factory = factory;
    }

    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>> T method_11654(class_2769<T> property) {
        return (T) values.get(check(property));
    }

    // The sibling state that differs in this one value.
    public <T extends Comparable<T>, V extends T> S method_11657(class_2769<T> property, V value) {
        // A new object on each call, with the value unchecked; Minecraft returns the one shared
        // state for those values and rejects a value the property lacks.
        Map<class_2769<?>, Comparable<?>> changed = new LinkedHashMap<>(values);
        changed.put(check(property), value);
        return factory.apply(owner, changed);
    }

    private class_2769<?> check(class_2769<?> property) {
        if (!values.containsKey(property)) {
            throw new IllegalArgumentException(property.name);
        }
        return property;
    }
}
