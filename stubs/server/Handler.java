// Stand-in for the app's backend server (which can't be had): one served method of a family.
package server;

/**
 * One served method: computes its reply from the request and the server state.
 * Handlers run one at a time (the dispatcher holds the state's lock).
 */
public interface Handler {
    Reply handle(Req req, State state);
}
