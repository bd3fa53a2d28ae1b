// Stand-in for the ad SDK's native ad loader builder (shrunk name d.g.b.a.i.a.aba).
package d.g.b.a.i.a;

import android.os.RemoteException;

import com.google.android.gms.ads.AdListener;

public class aba {
    public AdListener adListener;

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
