/*
 * Holds two mutable ints, with no behavior beyond the constructor.
 */
package app.resourceids;

public class IntPair {
	public int first;
	public int second;
	
	public IntPair(int first, int second) {
		this.first = first;
		this.second = second;
	}
}
