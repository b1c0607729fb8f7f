/*
 * Part of the backend stand-in (see Server).
 */
package server;

public class Home {
    static void register() {
    }
}
