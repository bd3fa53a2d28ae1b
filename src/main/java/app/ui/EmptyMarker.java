/*
 * Class with no fields or behaviour beyond its public no-argument constructor.
 */
package app.ui;

public class EmptyMarker {

    public EmptyMarker() {
    }
}
