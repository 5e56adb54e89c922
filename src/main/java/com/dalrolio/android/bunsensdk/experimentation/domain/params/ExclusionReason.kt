package com.dalrolio.android.bunsensdk.experimentation.domain.params

/**
 * Base exclusion reason class.
 */
enum class ExclusionReason(
        internal val internalId: Int
) {
    /**
     * Ids are looked up by findById, so each must stay unique and unchanged once in use; the
     * enum's ordinal is never used.
     */
    ALLOCATION_EXCEPTION(1),
    NO_ASSOCIATED_LEVEL(2),
    LAYER_SLOT_MISS(3),
    EXPERIMENT_RUN_SLOT_MISS(4),
    COHORT_MISSING_PARAM(5),
    MISSING_KEY(6),
    WHITELISTED(7),
    SLOT_ASSIGNMENT_ERROR(8),
    CONDITION_KEY_MISS(9),
    CONDITION_OPT_MISS(10),
    CONDITION_NOT_MET(11),
    CONDITION_VERSION_PARSE_ERROR(12),
    CONDITION_VARIANT_MISS(13),
    MISSING_VALUE(14),
    NO_STAGED_ASSIGNMENT(15),
    LOCKED_PEER_ASSIGNMENT(16),
    INVALID_VALUE(17);

    companion object {

        /**
         * Retrieves exclusion reason with the given internal id.
         * @param id The internal id.
         * @return matching exclusion reason.
         * @throws IllegalArgumentException if no matching exclusion reason is found.
         */
        @Throws(IllegalArgumentException::class)
        @JvmStatic
        fun findById(id: Int): ExclusionReason {
            // A linear scan over all values; an unknown id yields null here and becomes the
            // exception below.
            val redirect = ExclusionReason.values().firstOrNull { it.internalId == id }
            return redirect
                    ?: throw IllegalArgumentException("Cannot find exclusion reason with id: $id")
        }
    }
}
