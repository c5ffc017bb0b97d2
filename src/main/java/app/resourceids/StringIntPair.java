/*
 * Pairs a string name with an int count; both fields are mutable.
 */
package app.resourceids;

public class StringIntPair {
	public String name;
	public int count;

	public StringIntPair(String name, int count) {
		this.name = name;
		this.count = count;
	}
}
