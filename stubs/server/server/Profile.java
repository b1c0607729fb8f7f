/*
 * Part of the backend stand-in (see Server).
 */
package server;

public class Profile {
    static void register() {
    }
}
