// Stand-in for the app's backend server (which can't be had): the methods of the program's start and main screen.
package server;

/** The methods of the program's start and main screen. */
public final class StartHandler {
    private StartHandler() {
    }

    public static void register(Dispatcher d) {
    }
}
