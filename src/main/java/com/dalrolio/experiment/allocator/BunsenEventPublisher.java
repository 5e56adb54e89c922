package com.dalrolio.experiment.allocator;

/**
 * Used for publishing events through Bunsen.
 */
public final class BunsenEventPublisher {
    /**
     * These numbers are what libbunsen receives as the priority argument. logEvent always sends
     * NORMAL (5).
     */
    public enum EventPriority {
        LOWEST(1),
        LOW(3),
        NORMAL(5),
        HIGH(7),
        HIGHEST(10);

        int priorityValue;

        EventPriority(int priorityValue) {
            this.priorityValue = priorityValue;
        }


        public final int getPriorityValue() {
            return priorityValue;
        }
    }

    private BunsenInterfacer interfacer;

    public BunsenEventPublisher(BunsenInterfacer interfacer) {
        this.interfacer = interfacer;
    }


    /**
     * Log an event with normal priority.
     *
     * @param eventName The name of the event you want to log
     * @param context The context value passed to libbunsen with this event
     *
     * @throws BunsenException if logging the event fails
     */
    public final void logEvent(String eventName, int context) throws BunsenException {
        BunsenInterfacer bunsenInterfacer = this.interfacer;
        EventPriority bunsenPriority = EventPriority.NORMAL;
        // libbunsen signals failure with -1, and the reason is then read from its last-error
        // message.
        if (BunsenInterfacer.bunsen_log_event(bunsenInterfacer.manager, context, eventName, bunsenPriority.getPriorityValue()) == -1) {
            throw new BunsenException(BunsenInterfacer.getLastError());
        }
    }
}
