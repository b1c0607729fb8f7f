/*
 * Part of the backend stand-in (see Server).
 */
package server;

public class Messages {
    static void register() {
    }
}
