/*
 * Plain mutable holder pairing a text with an integer count.
 */
package app.logo.editor2;

public class NamedCount {
    public int count;
    public String text;

    public NamedCount(String text, int i) {
        this.text = text;
        this.count = i;
    }
}
