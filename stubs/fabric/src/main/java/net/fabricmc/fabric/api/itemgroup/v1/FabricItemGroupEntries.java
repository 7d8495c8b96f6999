// Stand-in for Fabric API's FabricItemGroupEntries.
package net.fabricmc.fabric.api.itemgroup.v1;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.*;

public class FabricItemGroupEntries {
    public final List<class_1799> entries = new ArrayList<>();
    /**
     * Keeps a single list, unlike Fabric's entries, which fill separate display and search-tab
     * stacks.
     */
    public void method_45421(class_1792 item) { entries.add(new class_1799(item)); }
}
