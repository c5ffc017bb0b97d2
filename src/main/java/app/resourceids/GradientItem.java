package app.resourceids;

/**
 * One gradient preset: a start and an end colour and a direction type (0 to 7, see GradientAdapter).
 */
public class GradientItem {
	public int startColor;
	public int endColor;
	public int type;

	public GradientItem(int startColor, int endColor, int type) {
		this.startColor = startColor;
		this.endColor = endColor;
		this.type = type;
	}
}
