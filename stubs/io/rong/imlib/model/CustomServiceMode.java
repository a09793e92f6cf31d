// Stand-in for the Rong Cloud IM SDK (not served by any registry): the customer-service input modes.
package io.rong.imlib.model;

public enum CustomServiceMode {
    /**
     * Only the human-first mode is declared; the SDK also has no-service, robot, human and
     * robot-first modes.
     */
    CUSTOM_SERVICE_MODE_HUMAN_FIRST
}
