/*
 * Holds one String in a public field that callers can change.
 */
package app.logo.editor;

public class StringHolder {
    public String value;

    public StringHolder(String val) {
        this.value = val;

    }
}
