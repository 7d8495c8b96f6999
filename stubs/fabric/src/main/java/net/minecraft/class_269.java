// Stand-in for Minecraft's Scoreboard (class_269): objectives and scores kept per holder name.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_269 {
    private final Map<String, class_266> objectives = new HashMap<>();
    public class_266 method_1170(String name) { return objectives.get(name); }
    public class_266 method_1165(String name) { return objectives.get(name); }
    public class_266 method_1168(String name, class_274 criterion, class_2561 displayName, class_274.class_275 renderType, boolean displayAutoUpdate, Object numberFormat) {
        // A repeated name returns the existing objective, where Minecraft throws; the other
        // arguments are ignored.
        return objectives.computeIfAbsent(name, n -> new class_266());
    }
    public class_266 method_1168(String name, class_274 criterion, class_2561 displayName, class_274.class_275 renderType) { return method_1168(name, criterion, displayName, renderType, false, null); }
    public class_267 method_1180(class_1297 holder, class_266 objective) { return method_1180(holder.method_5820(), objective); }
    public class_267 method_1180(String holder, class_266 objective) { return objective.scores.computeIfAbsent(holder, h -> new class_267()); }
}
