/*
 * Holds one int in a public field that callers can change.
 */
package app.logo.editor;

public class IntHolder {
    public int value;

    public IntHolder(int val) {
        this.value = val;
    }
}
