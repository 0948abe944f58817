// Stand-in for the ads SDK, which no registry here serves: an ad request, which carries nothing.
package b.b.b.a.a;

public class d {

    public static class a_2 {
        public d a() {
            return new d();
        }
    }
}
