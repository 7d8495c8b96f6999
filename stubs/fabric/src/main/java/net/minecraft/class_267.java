// Stand-in for Minecraft's score of one holder: ScoreboardPlayerScore (class_267, 1.20.1) and ScoreAccess (1.21).
package net.minecraft;

public class class_267 {
    private int score;
    public int method_55409() { return score; }
    public void method_55410(int score) { this.score = score; }
    public int method_1126() { return score; }
    public void method_1128(int score) { this.score = score; }
}
