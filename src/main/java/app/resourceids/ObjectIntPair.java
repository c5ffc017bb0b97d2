/*
 * Pairs any object with an int index; both fields are mutable.
 */
package app.resourceids;

public class ObjectIntPair {
	public Object  value;
	public int index;
			
	public ObjectIntPair(Object  value, int index) {
		this.value = value;
		this.index = index;
	}
}
