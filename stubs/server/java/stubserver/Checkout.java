package stubserver;

/** Cart lines, addresses, the member invoice, placing and paying orders (J4). */
class Checkout {

    static void register(StubServer s) {
    }
}
