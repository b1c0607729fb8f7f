/*
 * Part of the backend stand-in (see Server).
 */
package server;

public class Loans {
    static void register() {
    }
}
