/*
 * Part of the backend stand-in (see Server).
 */
package server;

public class Attendance {
    static void register() {
    }
}
