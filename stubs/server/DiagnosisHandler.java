// Stand-in for the app's backend server (which can't be had): the methods of the Bluetooth diagnosis report upload and the diagnosis resources.
package server;

/** The methods of the Bluetooth diagnosis report upload and the diagnosis resources. */
public final class DiagnosisHandler {
    private DiagnosisHandler() {
    }

    public static void register(Dispatcher d) {
    }
}
