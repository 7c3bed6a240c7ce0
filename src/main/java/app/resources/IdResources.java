/*
 * Holds integer identifier constants as compile-time public static final fields.
 */
package app.resources;

public final class IdResources{
	public static final int id_a=2131361794;
	public static final int id_b=2131361810;
}
