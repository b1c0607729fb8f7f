/*
 * Part of the backend stand-in (see Server).
 */
package server;

public class Wallet {
    static void register() {
    }
}
