// Stand-in for the ads SDK, which no registry here serves: an interstitial. No ad server is
// reached, so loading makes it ready at once, and showing it shows nothing and tells its listener
// that the ad closed.
package b.b.b.a.a;

import android.content.Context;

import b.b.b.a.e.a.a9;

public class j {
    public final a9 a_5 = new a9();
    private b_2 listener;

    public j(Context context) {
    }

    public void c(String adUnitId) {
    }

    public void a(d request) {
        a_5.e = () -> true;
    }

    public void b(b_2 listener) {
        this.listener = listener;
    }

    public void e() {
        listener.a();
    }
}
