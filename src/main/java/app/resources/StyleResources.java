/*
 * Holds one integer style constant as a compile-time public static final field.
 */
package app.resources;

public final class StyleResources{
	public static final int style_a=2131755009;
}
