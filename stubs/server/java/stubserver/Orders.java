package stubserver;

/** Purchase orders and retail trades: lists, actions, delivery, replenishment, logistics (J5). */
class Orders {

    static void register(StubServer s) {
    }
}
