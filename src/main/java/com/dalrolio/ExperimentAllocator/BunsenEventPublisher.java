package com.dalrolio.ExperimentAllocator;

/**
 * A convenience class for publishing events to the Bunsen backend
 */
public class BunsenEventPublisher {
    private BunsenInterfacer interfacer;

    public BunsenEventPublisher(BunsenInterfacer interfacer) {
         this.interfacer = interfacer;
    }

    /**
     * Publish an event to Bunsen's backend
     *
     * @param eventMetadata a string that contains metadata about the event
     * @param eventId the event's ID
     */
    public void publish(String eventMetadata, int eventId) throws BunsenInteractionException {
        // Every event published here goes out at NORMAL priority, which passes 5 to the native
        // layer.
        interfacer.logEvent(eventId, eventMetadata, EventPriority.NORMAL);
    }

    /**
     * The priorities of events, which are passed down
     */
    public enum EventPriority {
        /**
         * The number passed down is the priority value, not the ordinal, so NORMAL sends 5 rather
         * than 2.
         */
        LOWEST(1), LOW(3), NORMAL(5), HIGH(7), HIGHEST(10);

        public int getPriorityValue() {
            return priorityValue;
        }

        int priorityValue;
        EventPriority(int priorityValue) {
            this.priorityValue = priorityValue;
        }
    }
}
