/*
 * Stand-in for RxHttp (its shrunk form-request class), which is not served: what p.q gives, a
 * form POST whose field calls keep this type.
 */
package f.f.i;

public class r extends p {
    r(String url) {
        super(url, true);
    }

    @Override
    public r g(String key, Object value) {
        super.g(key, value);
        return this;
    }
}
