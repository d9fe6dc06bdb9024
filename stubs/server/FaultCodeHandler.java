// Stand-in for the app's backend server (which can't be had): the fault-code servlet (codeweb/MessageServlet).
package server;

/**
 * The fault-code servlet (http://codes.example:8080/codeweb/MessageServlet and its other hosts):
 * SERVICE=3 (one DTC: USER, SYSTEM, DTC, CARMODELID) and SERVICE=4 (USER, CARMODELID, JSONARRAY).
 * Replies use the platform envelope {"RESULT":"1000", ...}. Not served yet: both answer 9998
 * (see Dispatcher); the diagnosis part registers them here with a fault-code catalogue in the seed.
 */
public final class FaultCodeHandler {
    private FaultCodeHandler() {
    }

    public static void register(Dispatcher d) {
        // d.register(Dispatcher.FAULTCODE, "3", FaultCodeHandler::dtcDetail);
    }
}
