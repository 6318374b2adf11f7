// Part of the API server stand-in (see StubServer).
package stubserver;

/** An answer with a failure code: {"code":code,"msg":msg,"data":null}. */
public class ApiError extends Exception {
    public final int code;

    public ApiError(int code, String msg) {
        super(msg);
        this.code = code;
    }
}
