// Stand-in for the Baidu Map SDK's RoutePlanSearch (com.baidu.mapapi.search.route): only creation
// and release are used by the app.
package com.baidu.mapapi.search.route;

public class RoutePlanSearch {

    private RoutePlanSearch() {
    }

    public static RoutePlanSearch newInstance() {
        return new RoutePlanSearch();
    }

    /**
     * Does nothing here; the SDK's destroy releases the search.
     */
    public void destroy() {
    }
}
