package com.dalrolio.android.ui.activities.nearby;

import com.dalrolio.android.appdata.YNDA;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public interface NearbyComponent extends YNDA {

	/**
	 * Assigned priority of the component. Components are ranked from the highest priority value to the lowest.
	 */
	enum NearbyComponentPriority {
		LOW(1),
		REGULAR(2),
		EXPERIMENT(3),
	    ;

		/**
		 * Computed once at class load, so callers share this one sorted array rather than a fresh
		 * copy.
		 */
		private final static NearbyComponentPriority[] mHighestToLowest = sortHighestToLowest();
		private final int mPriorityValue;

		private NearbyComponentPriority(int priority) {
			mPriorityValue = priority;
		}

		public static NearbyComponentPriority[] sortHighestToLowest() {
			// values() returns a new array each call, so sorting it leaves the declaration order
			// untouched.
			NearbyComponentPriority[] priority = NearbyComponentPriority.values();
			Arrays.sort(priority, new Comparator<NearbyComponentPriority>() {
				@Override
				public int compare(final NearbyComponentPriority object1, final NearbyComponentPriority object2) {
					// Reversed operands give a descending order, so EXPERIMENT (3) sorts before
					// REGULAR (2) and LOW (1); subtraction cannot overflow at these small values.
					return object2.getPriorityValue() - object1.getPriorityValue();
				}
			});
			return priority;
		}

		/**
		 * Gets the priority that follows the passed in one in the highest-to-lowest ranking. If the passed in
		 * priority is the last one in the ranking or is not ranked, null is returned.
		 *
		 * @param currPriority - priority used as a reference
		 * @return the priority that follows the passed in priority in the ranking
		 */
		public static NearbyComponentPriority getNextHighestPriority(NearbyComponentPriority currPriority) {
			List<NearbyComponentPriority> priorities = Arrays.asList(getHighestToLowest());
			int index = priorities.indexOf(currPriority);
			NearbyComponentPriority retPriority = null;
			// An unranked or null priority gives index -1, and the last entry has no successor;
			// both return null. For EXPERIMENT this returns REGULAR.
			if (index + 1 < priorities.size() && index >= 0) {
				retPriority = priorities.get(index + 1);
			}
			return retPriority;
		}

		public static NearbyComponentPriority[] getHighestToLowest() {
			return mHighestToLowest;
		}

		public int getPriorityValue() {
			return mPriorityValue;
		}
	}

	/**
	 * Returns whether or not this component is enabled.
	 *
	 * @return true if it is enabled; false otherwise
	 */
	boolean isEnabled();

	/**
	 * Getter for the priority of this component.
	 *
	 * @return the component priority
	 */
	NearbyComponentPriority getPriority();
}
