package stubserver;

/** Goods, categories, SKUs and stock, favourites, recent buys, adding to the cart (J3). */
class Goods {

    static void register(StubServer s) {
    }
}
