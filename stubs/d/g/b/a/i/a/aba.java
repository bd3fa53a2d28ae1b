// Stand-in for the ad SDK's native ad loader builder (shrunk name d.g.b.a.i.a.aba).
package d.g.b.a.i.a;

import android.os.RemoteException;

import d.g.b.a.a.b_2;

public class aba {
    public b_2 adListener;

    /** Sets the native ad loaded listener (never called back: no ad ever loads). */
    public void a(kb listener) throws RemoteException {
    }

    /** Sets the ad listener that hears load failures. */
    public void a(Aaa listener) throws RemoteException {
        adListener = listener.listener;
    }

    /** Builds the loader. */
    public aba da() throws RemoteException {
        return this;
    }
}
