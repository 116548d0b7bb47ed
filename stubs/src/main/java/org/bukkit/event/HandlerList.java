// Stand-in for the Bukkit 1.12.2 API (see README).
package org.bukkit.event;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class HandlerList {
    /** Not Bukkit's: every registered listener. Iterating it goes over a copy, so a handler may unregister. */
    public static final List<Listener> LISTENERS = new CopyOnWriteArrayList<>();

    public static void unregisterAll(Listener listener) {
        LISTENERS.removeAll(Collections.singleton(listener));
    }
}
