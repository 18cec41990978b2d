package stubserver;

/** Earnings, deposit, withdrawals, pay password, bank cards, after-sales (J7). */
class Money {

    static void register(StubServer s) {
    }
}
