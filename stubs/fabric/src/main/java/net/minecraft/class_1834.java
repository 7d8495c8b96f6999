// Stand-in for Minecraft's ToolMaterials (class_1834).
package net.minecraft;

public enum class_1834 {
    field_22033(4);
    final float attackDamage;
    class_1834(float attackDamage) { this.attackDamage = attackDamage; }
}
