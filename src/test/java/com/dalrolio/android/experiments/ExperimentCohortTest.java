package com.dalrolio.android.experiments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dalrolio.android.random.WeightedRandomSelector;
import com.dalrolio.bunsen.BunsenService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.junit.After;
import org.junit.Test;

/**
 * Which cohort an experiment gives: a local one by its own weighted draw, a remote one by the
 * experiment service's assignment or its default, a control switch on or off.
 */
public class ExperimentCohortTest {

    @After
    public void clearAssignments() {
        BunsenService.getInstance().updateAssignments(Collections.<String, String>emptyMap());
    }

    private static void assign(String experiment, String cohort) {
        BunsenService.getInstance().updateAssignments(Collections.singletonMap(experiment, cohort));
    }

    @Test
    public void weightedSelector_seededDrawsFollowTheWeights() {
        Map<NearbyV2LocalExperiment.Cohort, Integer> weights = new HashMap<>();
        weights.put(NearbyV2LocalExperiment.Cohort.status_quo, 1);
        weights.put(NearbyV2LocalExperiment.Cohort.enabled, 3);

        List<NearbyV2LocalExperiment.Cohort> first = draws(weights, 42, 4000);
        assertEquals(first, draws(weights, 42, 4000));
        int enabled = Collections.frequency(first, NearbyV2LocalExperiment.Cohort.enabled);
        assertTrue("enabled drawn " + enabled + " of 4000", enabled > 2800 && enabled < 3200);

        weights.put(NearbyV2LocalExperiment.Cohort.status_quo, 0);
        assertFalse(draws(weights, 7, 500).contains(NearbyV2LocalExperiment.Cohort.status_quo));
    }

    private static List<NearbyV2LocalExperiment.Cohort> draws(
            Map<NearbyV2LocalExperiment.Cohort, Integer> weights, long seed, int count) {
        WeightedRandomSelector<NearbyV2LocalExperiment.Cohort> selector =
                new WeightedRandomSelector<>(weights, new Random(seed));
        List<NearbyV2LocalExperiment.Cohort> picks = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            picks.add(selector.select());
        }
        return picks;
    }

    @Test
    public void localExperiment_takesItsOwnDrawOverAnAssignment() {
        assign("nearby_v2_local_experiment_rollout4", "status_quo");
        NearbyV2LocalExperiment experiment = new NearbyV2LocalExperiment();

        assertEquals(NearbyV2LocalExperiment.Cohort.enabled, experiment.getCohort());
        assertTrue(experiment.isLocalRolloutEnabled());
    }

    @Test
    public void remoteExperiment_assignedCohortElseDefault() {
        NoDraftDialogExperiment experiment = new NoDraftDialogExperiment();
        assertEquals(NoDraftDialogExperiment.Cohort.status_quo, experiment.getCohort());

        assign("contributions.android.no_draft_dialog", "whitelist");
        assertTrue(experiment.isInCohort(NoDraftDialogExperiment.Cohort.whitelist));

        assign("contributions.android.no_draft_dialog", "no_such_cohort");
        assertEquals(NoDraftDialogExperiment.Cohort.status_quo, experiment.getCohort());

        assign("contributions.android.business_question_and_answer_pilot", "pilot_on");
        assertEquals(BusinessQuestionAndAnswerExperiment.Cohort.enabled,
                new BusinessQuestionAndAnswerExperiment().getCohort());
    }

    @Test
    public void controlSwitch_offByDefaultOnWhenAssignedEnable() {
        LogUserAttributesExperimentSwitch controlSwitch = new LogUserAttributesExperimentSwitch();
        assertFalse(controlSwitch.isEnabled());

        assign("growth.segex.android.log_user_attributes_experiment_switch_v1", "Enable");
        assertTrue(controlSwitch.isEnabled());
    }
}
