/*
 * Built from one RunStartModel: the constructor turns its nodes into a linked chain of
 * PhaseInfoModel objects inside a RunningTrainModel, and the running screen then calls the other
 * methods during the run. Heat uses the model's heatParam list, speed adds to the train model's
 * totalDistance, and the media methods only build asset paths, leaving playback to the caller
 * except for play54321, which schedules its own player on the main looper. The static helpers hold
 * the arithmetic and need no instance.
 */
package com.health.fatfighter.ui.thin.running;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.model.LatLng;
import com.health.fatfighter.ui.thin.course.MediaPlayerHelper;
import com.health.fatfighter.ui.thin.r15.RunStartModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Turns the run start data into the phases the runner goes through and supplies what the running
 * screen needs while it runs: the heat burnt at a speed, the speed from the recent location
 * fixes, and the voice prompts as lists of audio files under assets/run/.
 * <p>
 * Each RunNodeAxis entry is one phase: runKind is the speed type + 1 (1 walk, 2 brisk walk,
 * 3 jog) and runPhase the phase type + 1 (1 warm-up, 2 training, 3 cool-down).
 * timeLen is in milliseconds, either the length of each phase or, when the values rise to
 * totalTimeLen, the end of each phase on the course's time axis.
 */
public class RunningTrainFactory {

    /**
     * Name and speed range (km/h) of each speed type, indexed by speedType: the bands between the
     * speed lines the result chart draws (SpeedChartView: 4, 5.5, 7, 9.5).
     */
    static final String[] SPEED_NAMES = {"健走", "快走", "慢跑"};
    /**
     * Indexed like SPEED_NAMES; each pair goes to PhaseInfoModel as the phase's lower and upper
     * speed.
     */
    static final float[][] SPEED_RANGES = {{4.0f, 5.5f}, {5.5f, 7.0f}, {7.0f, 9.5f}};

    /**
     * Consecutive slow samples after which the slow prompt turns into a stronger push.
     */
    static final int SLOW_TIMES_FOR_PUSH = 3;

    /**
     * A stretch between two fixes faster than this (km/h) is a GPS jump and is left out.
     */
    static final float MAX_PLAUSIBLE_SPEED = 30f;

    /**
     * Asset folders of the prompts: every path built below is one of these plus a file name,
     * relative to the assets root as getMediaDuration opens it.
     */
    private static final String NUM = "run/num/";
    private static final String SPEED = "run/speed/";
    private static final String PHASE = "run/phase/";
    private static final String COURSE = "run/course/";
    private static final String KIND = "run/kind/";

    /**
     * Kept for its heatParam list, read on every calculateConsumeHeat call.
     */
    private final RunStartModel mModel;
    private final Context mContext;
    /**
     * processDatasAndCalculateSpeed adds to its totalDistance, and the start prompt reads its
     * first phase.
     */
    private final RunningTrainModel mTrainModel;
    /**
     * Created on the first countdown and reused for later ones.
     */
    private MediaPlayerHelper mCountDownPlayer;
    /**
     * Bound to the main looper, so the countdown steps run on the main thread whichever thread
     * calls play54321.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public RunningTrainFactory(RunStartModel model, Context context) {
        mModel = model;
        mContext = context;
        // Built once here, so getRunningTrainModel always returns the same object.
        mTrainModel = buildTrainModel(model);
    }

    public RunningTrainModel getRunningTrainModel() {
        return mTrainModel;
    }

    /**
     * Each phase length is the node's duration rounded to whole seconds (at least 1), moved by
     * exactSeconds and stored as minutes; runKind outside 1 to 3 is clamped to the nearest speed
     * type and runPhase below 1 counts as 0. Example: a node of 300000 ms with runKind 3 gives 300
     * seconds, already exact at 5 minutes, speed type 2 and a band of 7 to 9.5 km/h.
     */
    static RunningTrainModel buildTrainModel(RunStartModel model) {
        RunningTrainModel train = new RunningTrainModel();
        train.trainId = model.courseId;
        train.trainName = model.courseName;
        train.phaseList = new ArrayList<>();

        List<RunStartModel.RunNodeAxis> nodes = model.RunNodeAxis;
        if (nodes == null || nodes.isEmpty()) {
            // Without nodes the whole course is one brisk-walk training phase.
            RunStartModel.RunNodeAxis only = new RunStartModel.RunNodeAxis();
            only.timeLen = model.totalTimeLen;
            only.runKind = 2;
            only.runPhase = 2;
            nodes = Arrays.asList(only);
        }
        long[] durationsMs = phaseDurationsMs(nodes, model.totalTimeLen);
        int totalSeconds = 0;
        PhaseInfoModel previous = null;
        for (int i = 0; i < nodes.size(); i++) {
            RunStartModel.RunNodeAxis node = nodes.get(i);
            // Math.round of a double returns a long, hence the cast; a node of zero or negative
            // length still starts from one second.
            int seconds = exactSeconds((int) Math.max(1, Math.round(durationsMs[i] / 1000d)));
            int speedType = clamp(node.runKind - 1, 0, SPEED_NAMES.length - 1);
            // Clamped only from below: a runPhase above 3 yields a phaseType above 2.
            int phaseType = Math.max(0, node.runPhase - 1);
            PhaseInfoModel phase = new PhaseInfoModel(speedType, phaseType, SPEED_NAMES[speedType],
                    node.bgAudioUrl, minutesOf(seconds), SPEED_RANGES[speedType][0], SPEED_RANGES[speedType][1]);
            // Each phase links to the one after it; the last gets no next model here.
            if (previous != null) {
                previous.setNextModel(phase);
            }
            train.phaseList.add(phase);
            previous = phase;
            totalSeconds += seconds;
        }
        // phaseList always has an entry here, since empty nodes were replaced by the single
        // default phase.
        train.currentModel = train.phaseList.get(0);
        // currentPhase counts from 1, while phaseList indexes from 0.
        train.currentPhase = 1;
        train.pastPhaseTotalTimeLength = 0;
        // The sum of the phases, so the last phase ends exactly on the last second.
        train.totalTimeLength = totalSeconds;
        return train;
    }

    /**
     * timeLen as phase lengths, or as phase ends when the values rise and the last one is the
     * course length. Example: 300000, 900000, 1200000 with totalTimeLen 1200000 are ends and give
     * phases of 5, 10 and 5 minutes.
     */
    static long[] phaseDurationsMs(List<RunStartModel.RunNodeAxis> nodes, int totalTimeLen) {
        long[] durations = new long[nodes.size()];
        boolean rising = true;
        long sum = 0;
        for (int i = 0; i < nodes.size(); i++) {
            // The sum is kept in a long so adding many millisecond values cannot overflow an int.
            sum += nodes.get(i).timeLen;
            if (i > 0 && nodes.get(i).timeLen <= nodes.get(i - 1).timeLen) {
                rising = false;
            }
        }
        // Read as ends only with at least two nodes, strictly rising values, the last equal to
        // totalTimeLen and a sum that differs from it; a list whose sum equals the total is taken
        // as lengths. Example: 600000, 600000 with total 1200000 are lengths, since they do not
        // rise.
        boolean cumulative = nodes.size() > 1 && rising && sum != totalTimeLen
                && nodes.get(nodes.size() - 1).timeLen == totalTimeLen;
        long last = 0;
        for (int i = 0; i < nodes.size(); i++) {
            long value = nodes.get(i).timeLen;
            // For ends, each duration is the gap to the previous end, the first measured from 0.
            durations[i] = cumulative ? value - last : value;
            last = value;
        }
        return durations;
    }

    /**
     * Minutes as a float whose product with 60 gives the seconds back exactly, since the screen
     * compares phaseLength * 60 with whole seconds. Not every second count has such a float
     * (63 has none); exactSeconds picks a count that has.
     */
    static float minutesOf(int seconds) {
        // Starts from plain division and nudges by one float step at a time toward the exact
        // value, at most 8 times; if none matches, the last try is returned.
        float minutes = seconds / 60f;
        for (int i = 0; i < 8 && minutes * 60 != seconds; i++) {
            minutes = minutes * 60 < seconds ? Math.nextUp(minutes) : Math.nextAfter(minutes, 0d);
        }
        return minutes;
    }

    /**
     * The nearest second count (trying +1, -1, +2, ...) whose minutes minutesOf gives exactly.
     * Whole minutes always qualify, so a phase moves by a few seconds at most.
     */
    static int exactSeconds(int seconds) {
        // Tries offsets 0 to 59, the higher candidate first at each offset, never a count below 1;
        // if nothing qualifies the count is rounded to whole minutes, at least one. Example: 63
        // fails, so 64 is tried next, then 62.
        for (int d = 0; d < 60; d++) {
            int up = seconds + d;
            if (minutesOf(up) * 60 == up) {
                return up;
            }
            int down = seconds - d;
            if (down > 0 && minutesOf(down) * 60 == down) {
                return down;
            }
        }
        return Math.max(60, Math.round(seconds / 60f) * 60);
    }

    private static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }

    /**
     * Heat in kcal burnt in the given seconds at speed km/h. With heat parameters from the server
     * the entry of the nearest runSpeed is used: oxygen uptake (ml/kg/min, by sex: 1 male, else
     * female) times weight and minutes gives litres of oxygen, each worth 3.815 + 1.232 × RER
     * kcal; an entry without uptake uses its METs (kcal = METs × kg × hours). Without parameters
     * the ACSM walking (below 8 km/h) or running equation is used at 5 kcal per litre. A speed of
     * 0 or less burns nothing.
     */
    public double calculateConsumeHeat(float weight, int sex, float speed, float seconds) {
        // Zero or negative weight or time also burns nothing.
        if (speed <= 0 || seconds <= 0 || weight <= 0) {
            return 0;
        }
        float minutes = seconds / 60f;
        RunStartModel.RunHeatParams param = nearestParam(speed);
        if (param != null) {
            double uptake = sex == 1 ? param.uptakeOxyMale : param.uptakeOxyFemale;
            if (uptake > 0) {
                // RER defaults to 0.85 when the entry has none. Example: uptake 20 ml/kg/min, 60
                // kg and 10 minutes give 12 litres; at RER 0.85 that is 12 × 4.8622 ≈ 58.3 kcal.
                double rer = param.rer > 0 ? param.rer : 0.85;
                double litres = uptake * weight * minutes / 1000d;
                return litres * (3.815 + 1.232 * rer);
            }
            if (param.mets > 0) {
                // Example: METs 4, 60 kg and 1800 seconds give 4 × 60 × 0.5 = 120 kcal.
                return param.mets * weight * seconds / 3600d;
            }
        }
        // Reached when there are no parameters or the nearest entry has neither uptake nor METs.
        // Example: 6 km/h is 100 m/min, so walking gives 3.5 + 10 = 13.5 ml/kg/min; 60 kg for 10
        // minutes is 8.1 litres, or 40.5 kcal.
        double metresPerMinute = speed * 1000d / 60d;
        double vo2 = speed < 8f ? 3.5 + 0.1 * metresPerMinute : 3.5 + 0.2 * metresPerMinute;
        return vo2 * weight * minutes / 1000d * 5d;
    }

    /**
     * Null entries are skipped, and on a tie the earliest entry wins since only a strictly smaller
     * difference replaces it; null comes back when the list is empty or holds only nulls.
     */
    private RunStartModel.RunHeatParams nearestParam(float speed) {
        List<RunStartModel.RunHeatParams> params = mModel.heatParam;
        if (params == null || params.isEmpty()) {
            return null;
        }
        RunStartModel.RunHeatParams best = null;
        float bestDiff = Float.MAX_VALUE;
        for (RunStartModel.RunHeatParams p : params) {
            if (p == null) {
                continue;
            }
            float diff = Math.abs(p.runSpeed - speed);
            if (diff < bestDiff) {
                bestDiff = diff;
                best = p;
            }
        }
        return best;
    }

    /**
     * Speed in km/h over the given fixes, oldest first: the distance between consecutive fixes
     * over the time from the first to the last, leaving out GPS jumps. With fewer than two fixes,
     * or no time between them, the fixes' own reported speed is averaged; with none it is 0. The
     * distance counted is added to the run's total distance (metres).
     */
    public float processDatasAndCalculateSpeed(List<LocationPoint> points) {
        if (points == null || points.isEmpty()) {
            return 0f;
        }
        double metres = 0;
        for (int i = 1; i < points.size(); i++) {
            LocationPoint a = points.get(i - 1);
            LocationPoint b = points.get(i);
            double d = distanceMetres(a.latitude, a.longitude, b.latitude, b.longitude);
            long ms = b.locationTime - a.locationTime;
            // A stretch whose implied speed exceeds MAX_PLAUSIBLE_SPEED is left out of the
            // distance, while the time span below still includes it; pairs with no time between
            // them are always kept.
            if (ms > 0 && d / (ms / 1000d) * 3.6 > MAX_PLAUSIBLE_SPEED) {
                continue;
            }
            metres += d;
        }
        long span = points.get(points.size() - 1).locationTime - points.get(0).locationTime;
        // Example: two fixes 500 ms apart fall back to averaging their reported speeds, multiplied
        // by 3.6 like metres per second; this branch adds nothing to totalDistance.
        if (points.size() < 2 || span < 1000) {
            float sum = 0;
            for (LocationPoint p : points) {
                sum += p.speed;
            }
            return sum / points.size() * 3.6f;
        }
        // Example: 50 m over fixes 10 seconds apart adds 50 m and gives 50 / 10 × 3.6 = 18 km/h.
        mTrainModel.totalDistance += (float) metres;
        return (float) (metres / (span / 1000d) * 3.6);
    }

    /**
     * Great-circle distance in metres (haversine, earth radius 6371 km).
     */
    static double distanceMetres(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        // Math.min keeps a rounding excess above 1 away from asin, which would return NaN for it.
        return 2 * 6371000d * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    /**
     * The south-west and north-east corners of the box around the route, for fitting the map to
     * it. An empty route gives two points at 0, 0.
     */
    public static LatLng[] getCornerLatLngs(List<LatLng> points) {
        if (points == null || points.isEmpty()) {
            return new LatLng[]{new LatLng(0, 0), new LatLng(0, 0)};
        }
        // Starting from the extremes lets the first point set all four bounds.
        double minLat = Double.MAX_VALUE;
        double minLng = Double.MAX_VALUE;
        double maxLat = -Double.MAX_VALUE;
        double maxLng = -Double.MAX_VALUE;
        for (LatLng p : points) {
            minLat = Math.min(minLat, p.latitude);
            minLng = Math.min(minLng, p.longitude);
            maxLat = Math.max(maxLat, p.latitude);
            maxLng = Math.max(maxLng, p.longitude);
        }
        return new LatLng[]{new LatLng(minLat, minLng), new LatLng(maxLat, maxLng)};
    }

    /**
     * The spoken number, e.g. "8.5" as 8, point, 5 and "12.3" as 10, 2, point, 3 (digits 0 to 10
     * under run/num/). Whole numbers from 0 to 99 are read in Chinese order.
     */
    static List<String> numberMedia(String number) {
        List<String> list = new ArrayList<>();
        if (number == null || number.isEmpty()) {
            return list;
        }
        // Only the part before the first dot is read as a whole number; a non-number there yields
        // an empty list, and the whole part is clamped to 0..99, so 150 is spoken as 99.
        String[] parts = number.split("\\.");
        int whole;
        try {
            whole = Integer.parseInt(parts[0]);
        } catch (NumberFormatException e) {
            return list;
        }
        whole = clamp(whole, 0, 99);
        int tens = whole / 10;
        int units = whole % 10;
        // Chinese order: 7 is 7; 10 to 19 drop the leading one, e.g. 15 is 10, 5; from 20 the tens
        // are named, e.g. 40 is 4, 10 and 42 is 4, 10, 2.
        if (tens == 0) {
            list.add(NUM + units + ".mp3");
        } else {
            if (tens > 1) {
                list.add(NUM + tens + ".mp3");
            }
            list.add(NUM + "10.mp3");
            if (units > 0) {
                list.add(NUM + units + ".mp3");
            }
        }
        if (parts.length > 1 && !parts[1].isEmpty()) {
            list.add(NUM + "point.mp3");
            // Decimal digits are read one by one; anything that is not a digit is skipped.
            for (char c : parts[1].toCharArray()) {
                if (Character.isDigit(c)) {
                    list.add(NUM + c + ".mp3");
                }
            }
        }
        return list;
    }

    /**
     * Prompt after a speed sample: the current speed, then by level 1 slow (after
     * SLOW_TIMES_FOR_PUSH slow samples in a row a stronger push), 2 in range, 3 fast. speedType
     * is the phase's kind, named when the runner is out of range.
     */
    public List<String> getSpeedLevelMedia(int speedLevel, String speed, int speedSlowTimes, int speedType) {
        List<String> list = new ArrayList<>();
        list.add(SPEED + "current_speed.mp3");
        list.addAll(numberMedia(speed));
        list.add(SPEED + "km_per_hour.mp3");
        if (speedLevel == 1) {
            // speedSlowTimes is the caller's count of slow samples in a row; from 3 on the push
            // replaces the plain slow prompt.
            list.add(speedSlowTimes >= SLOW_TIMES_FOR_PUSH ? SPEED + "slow_push.mp3" : SPEED + "slow.mp3");
        } else if (speedLevel == 3) {
            list.add(SPEED + "fast.mp3");
        } else {
            // Any level other than 1 or 3 counts as in range and ends without naming a kind.
            list.add(SPEED + "ok.mp3");
            return list;
        }
        // Out of range, the prompt ends by asking to keep the phase's kind, named through
        // kindMedia.
        list.add(SPEED + "keep_kind.mp3");
        list.add(kindMedia(speedType));
        return list;
    }

    public List<String> getGpsSignalWeakMedia() {
        List<String> list = new ArrayList<>();
        list.add(SPEED + "gps_weak.mp3");
        return list;
    }

    /**
     * true for the pause prompt, false for the resume prompt.
     */
    public List<String> getPauseOrResumeMedia(boolean isPause) {
        List<String> list = new ArrayList<>();
        list.add(isPause ? COURSE + "pause.mp3" : COURSE + "resume.mp3");
        return list;
    }

    /**
     * Opening prompt for the course level (0-based, courseLevel - 1; clamped to 0..2), followed by
     * the first phase: its length and kind.
     */
    public List<String> getCourseStartMedia(int levelIndex) {
        List<String> list = new ArrayList<>();
        // Example: index 1 gives start_2.mp3, -1 gives start_1.mp3 and 5 gives start_3.mp3.
        list.add(COURSE + "start_" + (clamp(levelIndex, 0, 2) + 1) + ".mp3");
        PhaseInfoModel first = mTrainModel.phaseList.get(0);
        list.add(PHASE + "first.mp3");
        // The first phase's minutes are truncated, so a phase of 5.5 minutes is announced as 5.
        list.addAll(numberMedia(String.valueOf((int) first.phaseLength)));
        list.add(PHASE + "minute.mp3");
        list.add(kindMedia(first.speedType));
        return list;
    }

    /**
     * Prompt played so that it ends as the phase ends. nextPhaseType -2 means the last phase is
     * ending; -1 means the next phase is of the same type, so its type is not named. direction 1
     * asks to speed up, 2 to slow down or keep the pace. Example: next phase 5 minutes of jogging
     * in the cool-down: end, cool-down, next, 5, minutes, jog, slow down.
     */
    public List<String> getPhaseEndMedia(int nextSpeedType, int nextPhaseLength, int nextPhaseType, int direction) {
        List<String> list = new ArrayList<>();
        if (nextPhaseType == -2) {
            list.add(PHASE + "last_end.mp3");
            return list;
        }
        list.add(PHASE + "end.mp3");
        // Below 0 the phase type is left out; 0 and up name type_1 onward.
        if (nextPhaseType >= 0) {
            list.add(PHASE + "type_" + (nextPhaseType + 1) + ".mp3");
        }
        list.add(PHASE + "next.mp3");
        list.addAll(numberMedia(String.valueOf(nextPhaseLength)));
        list.add(PHASE + "minute.mp3");
        list.add(kindMedia(nextSpeedType));
        // Any direction other than 1 gets the slow-down prompt.
        list.add(direction == 1 ? PHASE + "speed_up.mp3" : PHASE + "slow_down.mp3");
        return list;
    }

    /**
     * Closing prompt: finished when the heat target was beaten, otherwise the encouraging one.
     */
    public List<String> getCourseEndMedia(boolean isFinish) {
        List<String> list = new ArrayList<>();
        list.add(isFinish ? COURSE + "end_finish.mp3" : COURSE + "end_unfinish.mp3");
        return list;
    }

    private static String kindMedia(int speedType) {
        // Out-of-range types are clamped, so the file is always kind_1 to kind_3.
        return KIND + "kind_" + (clamp(speedType, 0, SPEED_NAMES.length - 1) + 1) + ".mp3";
    }

    /**
     * Total length in ms of the listed asset files; a file that cannot be read counts 0.
     */
    public long getMediaDuration(List<String> mediaList, Context context) {
        long sum = 0;
        if (mediaList == null) {
            return 0;
        }
        for (String media : mediaList) {
            // A fresh player per file, released in finally whether or not the file could be read.
            MediaPlayer player = new MediaPlayer();
            AssetFileDescriptor afd = null;
            try {
                afd = context.getAssets().openFd(media);
                player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                player.prepare();
                // A negative duration adds 0.
                sum += Math.max(0, player.getDuration());
            } catch (IOException | RuntimeException e) {
                // Missing or unreadable prompt: it adds nothing.
            } finally {
                if (afd != null) {
                    try {
                        afd.close();
                    } catch (IOException ignored) {
                    }
                }
                player.release();
            }
        }
        return sum;
    }

    /**
     * Counts down the course's last five seconds: "5" now, then 4, 3, 2 and 1 one second apart.
     */
    public void play54321() {
        if (mCountDownPlayer == null) {
            mCountDownPlayer = new MediaPlayerHelper(mContext, MediaPlayerHelper.MediaPlayerType.TYPE_COACH_PLAYER);
            mCountDownPlayer.setPlayerVolume(1f);
        }
        for (int i = 5; i >= 1; i--) {
            final String media = NUM + i + ".mp3";
            // All five steps are posted at once, with delays of 0, 1000, 2000, 3000 and 4000 ms
            // for 5 down to 1.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mCountDownPlayer.playAssetMedia(media);
                }
            }, (5 - i) * 1000L);
        }
    }
}
