// Stand-in for the app's backend server (which can't be had): the bid/Service servlets (serviceno).
package server;

/**
 * The bid servlets (http://ims.example:8080/bid/Service/, api.example:8080/bid/Service/ ... and
 * HttpClientHelper / loopj callers): serviceno=n with customerno, guid and the call's fields.
 * Replies: {"result_code":"0000","message":...}; errors use the codes the app maps in
 * Config (0001 fields missing, 0002 GUID expired, 0004 nothing found, 0007 no such record,
 * 0012 bad parameter). No serviceno is served yet: every one answers 0012 (see Dispatcher);
 * the repair and DTC bidding parts register theirs here.
 */
public final class ServletHandler {
    private ServletHandler() {
    }

    public static void register(Dispatcher d) {
        // serviceno handlers are added by the parts that need them, e.g.
        // d.register(Dispatcher.SERVLET, "31", ServletHandler::shopDetail);
    }
}
