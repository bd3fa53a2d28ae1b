// Stand-in for the string-builder helper (shrunk name d.c.a.a.a_2): a(s) is new StringBuilder(s).
package d.c.a.a;

public class a_2 {
    public static StringBuilder a(String s) {
        return new StringBuilder(s);
    }
}
