/*
 * Holds one shared INSTANCE of another empty c_2 subclass.
 */
package reflectdata;

public final class EmptyMediaCallback extends android.support.v4.media.session.c_2 {
   public static final EmptyMediaCallback INSTANCE = new EmptyMediaCallback();
}
