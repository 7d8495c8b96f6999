// Stand-in for Minecraft's SwordItem (class_1829), in its 1.21 and 1.20.1 forms.
package net.minecraft;

public class class_1829 extends class_1792 {
    public class_1829(class_1834 material, class_1792.class_1793 settings) { super(settings); }
    public class_1829(class_1834 material, int attackDamage, float attackSpeed, class_1792.class_1793 settings) { super(settings.method_57348(method_57394(material, attackDamage, attackSpeed))); }
    /**
     * Attack speed is dropped; only the summed damage is kept.
     */
    public static class_9285 method_57394(class_1834 material, int attackDamage, float attackSpeed) { return new class_9285(attackDamage + material.attackDamage); }
    @Override public boolean method_7873(class_1799 stack, class_1309 target, class_1309 attacker) { return true; }
}
