// Stand-in for the ads SDK, which no registry here serves: an interstitial's delegate, whose e is
// the loaded ad, or null before loading.
package b.b.b.a.e.a;

import android.os.RemoteException;

public class a9 {
    public Ad e;

    public interface Ad {
        boolean a0() throws RemoteException;
    }
}
