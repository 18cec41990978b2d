package stubserver;

/** Home feed, CMS articles and categories, the cart badge count (J2). */
class Home {

    static void register(StubServer s) {
    }
}
