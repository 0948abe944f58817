// Stand-in for the ads SDK, which no registry here serves: the listener that hears an ad close.
package b.b.b.a.a;

public abstract class b_2 {

    public void a() {
    }
}
