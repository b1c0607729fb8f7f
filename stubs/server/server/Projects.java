/*
 * Part of the backend stand-in (see Server).
 */
package server;

public class Projects {
    static void register() {
    }
}
