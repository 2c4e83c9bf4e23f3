// Stand-in for the Leadbolt SDK (an ad service that can't be had here): no ad ever fills.
package d.c.a.c;

/** The callbacks of the ad module; the stand-in only ever calls a(String, String, boolean). */
public interface c_2 {
    void a(String placement);

    void a(String placement, boolean completed);

    void b(String placement);

    /** A placement failed to cache. */
    void a(String placement, String message, boolean failed);

    void c(String placement);
}
