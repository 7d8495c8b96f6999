// Stand-in for Minecraft's Item (class_1792) and its Settings (class_1793).
package net.minecraft;

public class class_1792 {
    public final double attackDamage;
    public class_1792(class_1793 settings) { attackDamage = settings.attackDamage; }
    public class_1799 method_7854() { return new class_1799(this); }
    public boolean method_7873(class_1799 stack, class_1309 target, class_1309 attacker) { return false; }
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) { return new class_1271<>(user.method_5998(hand)); }

    public static class class_1793 {
        double attackDamage;
        /**
         * The max count and max damage settings are dropped; items keep neither.
         */
        public class_1793 method_7889(int maxCount) { return this; }
        public class_1793 method_7895(int maxDamage) { return this; }
        public class_1793 method_24359() { return this; }
        public class_1793 method_57348(class_9285 modifiers) { attackDamage = modifiers.attackDamage(); return this; }
    }
}
