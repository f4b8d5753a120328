// Stand-in for the backend's routing table: each area of the app's API registers its paths on the server.
package paizhongserver;

final class Routes {
    private Routes() { }

    static void all(BackendServer s) {
        AccountRoutes.register(s);
        ProfileRoutes.register(s);
        WalletRoutes.register(s);
        AddressRoutes.register(s);
        HomeRoutes.register(s);
        OrderRoutes.register(s);
        GroupRoutes.register(s);
        PointsRoutes.register(s);
    }
}
