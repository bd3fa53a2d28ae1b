// Stand-in for the rating dialog library's text holder (text, or a string resource id).
package d.k.a;

public class i_2 implements java.io.Serializable {
    public String a;
    public int b;
}
