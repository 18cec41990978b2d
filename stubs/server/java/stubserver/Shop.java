package stubserver;

/** Dealer centre: profiles, shop settings and images, QR code, invitations, account settings (J6). */
class Shop {

    static void register(StubServer s) {
    }
}
