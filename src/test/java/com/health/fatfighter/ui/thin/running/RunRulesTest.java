/*
 * Checks RunningTrainFactory on the backend's run-start data read from disk: oxygen-based heat by
 * speed, sex, weight and time, the phases' speed bands, and the GPS speed sampler. factory builds
 * a fresh factory per case, optionally without the server heat entries so the built-in formulas
 * apply.
 */
package com.health.fatfighter.ui.thin.running;

import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSON;
import com.health.fatfighter.AppTestCase;
import com.health.fatfighter.ui.thin.r15.RunStartModel;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

/** The speed and heat rules of the run, on the run-start data the backend gives. */
public class RunRulesTest extends AppTestCase {

    RunningTrainFactory factory(boolean withHeatParams) throws Exception {
        // The path is relative to the directory the tests run in; the JSON is parsed straight into
        // RunStartModel.
        RunStartModel m = JSON.parseObject(new String(Files.readAllBytes(Paths.get(
                "stubs/backend/data/app/3030000/thin/course/sport/run/start.do.json")), "UTF-8"), RunStartModel.class);
        if (!withHeatParams) {
            // Nulling heatParam forces the fallback formulas.
            m.heatParam = null;
        }
        return new RunningTrainFactory(m, RuntimeEnvironment.getApplication());
    }

    static LocationPoint at(long ms, double metresNorth, float speed) {
        // Longitude stays 120 and latitude starts at 30 degrees; one degree of latitude is
        // 111194.93 m on a 6371 km sphere, so the fix moves metresNorth metres north.
        return new LocationPoint(ms, 120.0, 30.0 + metresNorth / 111194.93, speed, 1);
    }

    @Test
    public void heatFollowsTheNearestSpeedEntrySexAndTime() throws Exception {
        // 8.3 km/h takes the nearest entry, 8: for sex 2, 27 x 60 kg x 10 min = 16.2 l, x 4.9238 =
        // 79.77 kcal.
        RunningTrainFactory f = factory(true);
        // 8 km/h entry: woman 27, man 29 ml/kg/min O2; 60 kg, 10 min; (3.815 + 1.232 x 0.9) kcal/l
        assertEquals(27 * 60 * 10 / 1000d * 4.9238, f.calculateConsumeHeat(60, 2, 8.3f, 600), 1e-6);
        // Sex 1 takes the man's 29: 17.4 l, 85.67 kcal; zero speed gives zero heat.
        assertEquals(29 * 60 * 10 / 1000d * 4.9238, f.calculateConsumeHeat(60, 1, 8.3f, 600), 1e-6);
        assertEquals(0, f.calculateConsumeHeat(60, 2, 0, 600), 0);
        // Without server entries: ACSM walking below 8 km/h (6 km/h = 100 m/min: 13.5 ml/kg/min),
        // running from 8 km/h (8 km/h = 133.3 m/min: 30.17 ml/kg/min), 5 kcal per litre.
        RunningTrainFactory plain = factory(false);
        // 13.5 x 60 x 10 / 1000 = 8.1 l, x 5 = 40.5 kcal; the 8 km/h case is 30.17 x 0.6 x 5,
        // about 90.5 kcal.
        assertEquals(13.5 * 60 * 10 / 1000d * 5, plain.calculateConsumeHeat(60, 2, 6f, 600), 1e-6);
        assertEquals((3.5 + 0.2 * 8000 / 60d) * 60 * 10 / 1000d * 5, plain.calculateConsumeHeat(60, 2, 8f, 600), 1e-4);
        // The phases' bands: walk 4-5.5, jog 7-9.5 km/h.
        RunningTrainModel train = f.getRunningTrainModel();
        // States: 1 below the band, 2 inside it with the upper edge 5.5 included, 3 above.
        assertEquals(1, train.phaseList.get(0).getSpeedState(3.9f));
        assertEquals(2, train.phaseList.get(0).getSpeedState(5.5f));
        assertEquals(3, train.phaseList.get(1).getSpeedState(9.6f));
    }

    @Test
    public void speedIsDistanceOverTimeLeavingOutGpsJumps() throws Exception {
        RunningTrainFactory f = factory(true);
        // 20 m over the 11 s of fixes; the 200 m jump in one second is left out
        assertEquals(20 / 11f * 3.6f, f.processDatasAndCalculateSpeed(Arrays.asList(
                at(0, 0, 0), at(5000, 10, 0), at(6000, 210, 0), at(11000, 220, 0))), 0.01f);
        // Fixes at 0, 5, 6 and 11 s sit 0, 10, 210 and 220 m north; dropping the 5-6 s step leaves
        // 10 + 10 = 20 m, 1.82 m/s or 6.55 km/h, and the model's total keeps the same 20 m.
        assertEquals(20f, f.getRunningTrainModel().totalDistance, 0.01f);
        // Less than a second of fixes: their own speeds (m/s) averaged
        assertEquals(3.6f * 1.5f, f.processDatasAndCalculateSpeed(Arrays.asList(at(0, 0, 1f), at(500, 1, 2f))), 0.01f);
        // An empty list returns 0.
        assertEquals(0f, f.processDatasAndCalculateSpeed(Arrays.asList()), 0);
    }
}
