// Stand-in for Minecraft's MobEntity (class_1308): a hostile one targets the nearest player within 16 blocks on its tick.
package net.minecraft;

public class class_1308 extends class_1309 {
    class_1309 target;
    public class_1308(class_1299<?> type, class_1937 world) { super(type, world); }
    public void method_5980(class_1309 target) { this.target = target; }
    @Override public void tick() {
        super.tick();
        if (!type.hostile) return;
        ((class_3218) world).method_18456().stream().filter(p -> p.method_5858(this) <= 16 * 16)
                .min((a, b) -> Double.compare(a.method_5858(this), b.method_5858(this))).ifPresent(this::method_5980);
    }
    @Override public String describe() { return super.describe() + (target == null ? "" : ", target " + target.name()); }
}
