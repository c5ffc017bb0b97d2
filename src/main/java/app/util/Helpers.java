/*
 * Static one-line helpers that remap a float linearly, build strings by concatenation or
 * StringBuilder appends, apply resource colors to views and inflate layouts. The methods share no
 * state and none calls another, so each can be changed on its own; a null String, Uri or Fragment
 * argument appends as the text "null" under Java string conversion rather than throwing.
 */
package app.util;

import android.content.res.ColorStateList;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.brivirix.logoart.Main_Working.Main_Working;

import org.xmlpull.v1.XmlPullParser;

public class Helpers {

    /**
     * Shifts value by minInput, multiplies by scale, then offsets by minOutput; for example value
     * 5, minInput 2, scale 10 and minOutput 1 give (5 - 2) * 10 + 1 = 31, and scale is a ratio
     * applied directly, not the end of a range.
     */
    public static float mapRange(float value, float minInput, float scale, float minOutput) {
        return (value - minInput) * scale + minOutput;
    }

    /**
     * Goes through String.valueOf, so a null value counts as the four characters of "null" instead
     * of throwing; "abc" with plus 2 yields 5.
     */
    public static int lengthPlus(String value, int plus) {
        return String.valueOf(value).length() + plus;
    }

    public static String concatInt(String prefix, int value) {
        return prefix + value;
    }

    public static String concatIntBetween(String prefix, int value, String suffix) {
        return prefix + value + suffix;
    }

    public static String concatUri(String prefix, Uri uri) {
        return prefix + uri;
    }

    public static String concatObject(String prefix, Fragment fragment, String suffix) {
        return prefix + fragment + suffix;
    }

    public static String concatPair(String first, String second) {
        return first + second;
    }

    public static String concatTriple(String first, String second, String third) {
        return first + second + third;
    }

    /**
     * Appends to the caller's builder, so the builder keeps both pieces afterwards and the
     * returned string is its whole content, including anything appended before this call.
     */
    public static String appendPair(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }

    /**
     * Like appendPair, this mutates the passed builder, and the parser's current position
     * description is appended before the suffix.
     */
    public static String appendPositionDescription(XmlPullParser parser, StringBuilder builder, String suffix) {
        return builder.append(parser.getPositionDescription()).append(suffix).toString();
    }

    /**
     * capacity only sizes the initial buffer; appends that exceed it grow the builder, so a wrong
     * guess costs reallocation, not data.
     */
    public static StringBuilder newBuilderAppendFour(int capacity, String first, String second, String third, String fourth) {
        return new StringBuilder(capacity).append(first).append(second).append(third).append(fourth);
    }

    public static StringBuilder newBuilderWith(String prefix) {
        return new StringBuilder().append(prefix);
    }

    public static StringBuilder newBuilderConcat(String first, String second) {
        return new StringBuilder().append(first).append(second);
    }

    public static StringBuilder newBuilderConcatThree(String first, String second, String third) {
        return new StringBuilder().append(first).append(second).append(third);
    }

    /**
     * Sets the view's background tint list, not its image drawable tint, from one color looked up
     * through the context's resources.
     */
    public static void setImageTintFromResource(Main_Working context, int resourceId, ImageView view) {
        view.setBackgroundTintList(ColorStateList.valueOf(context.getResources().getColor(resourceId)));
    }

    public static void setTextColorFromResource(Main_Working context, int resourceId, TextView view) {
        view.setTextColor(context.getResources().getColor(resourceId));
    }

    /**
     * Only the parent's context is used; root and attachToRoot pass to inflate unchanged, so with
     * attachToRoot true the returned view is root rather than the inflated layout.
     */
    public static View inflateLayout(ViewGroup parent, int resourceId, ViewGroup root, boolean attachToRoot) {
        return LayoutInflater.from(parent.getContext()).inflate(resourceId, root, attachToRoot);
    }

    public static String buildStringWithInt(int capacity, String polderPath, int branchId) {
        return new StringBuilder(capacity).append(polderPath).append(branchId).toString();
    }

    /**
     * Parts append in argument order, so "a", 3, "b", 7 produce "a3b7".
     */
    public static String buildMixedString(int capacity, String polderPath, int branchId, String polderPath2, int polderId) {
        return new StringBuilder(capacity).append(polderPath).append(branchId).append(polderPath2).append(polderId).toString();
    }

    public static String buildStringPair(int capacity, String first, String second) {
        return new StringBuilder(capacity).append(first).append(second).toString();
    }

    public static String buildStringTriple(int capacity, String first, String second, String third) {
        return new StringBuilder(capacity).append(first).append(second).append(third).toString();
    }
}
