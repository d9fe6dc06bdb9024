// Stand-in for the app's backend server (which can't be had): the methods of the car-link device readings, checks, trips and speed tests.
package server;

/** The methods of the car-link device readings, checks, trips and speed tests. */
public final class CarLinkHandler {
    private CarLinkHandler() {
    }

    public static void register(Dispatcher d) {
    }
}
